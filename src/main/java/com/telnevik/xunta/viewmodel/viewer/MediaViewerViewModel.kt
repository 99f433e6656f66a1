/*
 * Holds media viewer state: an unlocked attachment id, a position and an album-edited flag.
 */
package com.telnevik.xunta.viewmodel.viewer

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MediaViewerViewModel : BaseViewModel() {
    var unlockedAttachId: Long? = 0L
    var operatorPosition = 0
    var albumEdited = false
}
