/*
 * Cancel callback that only closes the fragment's confirmation popup.
 */
package com.telnevik.xunta.ui.fragment.viewer

/**
 * 取消：关闭确认弹窗。
 */
internal class DismissPopupAction(private val fragment: MediaViewerFragment) : () -> Unit {
    override fun invoke() {
        fragment.mPopupConfirm.dismiss()
    }
}
