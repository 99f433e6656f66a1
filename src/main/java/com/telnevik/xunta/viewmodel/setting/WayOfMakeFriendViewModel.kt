/*
 * Holds the make-friend choices: flags for date, video and audio, plus each medium's duration,
 * file paths, video snapshot and audio playback state.
 */
package com.telnevik.xunta.viewmodel.setting

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WayOfMakeFriendViewModel : BaseViewModel() {
    var dateSelected = false
    var videoSelected = false
    var audioSelected = false
    var audioDuration: Int = 0
    var videoDuration: Long = 0
    var videoSnap: String? = null
    var videoPath: String? = null
    var audioPath: String? = null
    var audioIsPlaying = false
    /**
     * Starts true until a caller clears it.
     */
    var isFirstRequire = true
}
