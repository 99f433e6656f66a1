/*
 * Confirm-click callback for a centered tips window that does nothing.
 */
package com.telnevik.xunta.ui.fragment.message

import android.view.View

/*
 * @Title：CenterTipsConfirmHandler
 * @Describe：提示弹窗确认点击回调，不做处理
 */
internal object CenterTipsConfirmHandler : (View) -> Unit {
    override fun invoke(it: View) {

    }
}
