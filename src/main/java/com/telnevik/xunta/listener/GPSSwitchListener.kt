/*
 * Callback reporting whether GPS was switched on or off, via isOpen.
 */
package com.telnevik.xunta.listener

/**
 * @描述 GPS打开与关闭的回调监听器
 */
interface GPSSwitchListener {
    fun onSwitch(isOpen:Boolean)
}
