/*
 * Click callback from a custom view inside a fragment, where view may be null.
 */
package com.telnevik.xunta.listener

import android.view.View

/**
 * 自定义view Fragment 内点击事件
 */
interface ViewFragmentClickEvent {
    fun onClickEvent(view: View?, position: Int)
}
