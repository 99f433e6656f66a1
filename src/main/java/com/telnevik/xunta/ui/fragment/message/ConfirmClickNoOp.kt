/*
 * Click callback that ignores its view, given to a confirm button that needs no action.
 */
package com.telnevik.xunta.ui.fragment.message

import android.view.View

/**
 * 确认按钮的空点击事件
 */
object ConfirmClickNoOp : Function1<View, Unit> {
    override fun invoke(p1: View) {
    }
}
