/*
 * Click callback for the virtual gift window, which names the action with a tag string.
 */
package com.telnevik.xunta.listener

/**
 * @描述 虚拟礼物窗口点击监听
 */
interface VirtualGiftWindowClickListener {
    fun OnClick(tag: String)
}
