/*
 * Holds one recording screen's state as plain fields: status codes, a touch timestamp, elapsed and
 * remaining counters, and the recorded file's name and path.
 */
package com.telnevik.xunta.viewmodel.record

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AudioRecordViewModel : BaseViewModel() {
    val STATUS_RECORDING = 1
    val STATUS_RECORD_END = 2
    val STATUS_AUDIO_PLAYING = 3
    var STATUS_RECROD_PRE = 0
        private set
    var currentRecordStatus = STATUS_RECROD_PRE
    var lastTouchTime: Long = 0L

    val RECROD_LIMITED = 60
    val RECORD_LESS_LIMITED = 5

    var currentRecordTime: Int = 0
    /**
     * Starts at RECROD_LIMITED, 60.
     */
    var leftRecordTime: Int = RECROD_LIMITED

    var recordFileName = ""
    var recordFilePath = ""

}
