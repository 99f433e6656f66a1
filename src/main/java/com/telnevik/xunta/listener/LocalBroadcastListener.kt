package com.telnevik.xunta.listener

/**
 * @描述 本地广播监听器：用于监听本地广播的执行
 */
interface LocalBroadcastListener {
    /**
     * @param tag 本地广播的tag标记
     */
    fun onLocalBroadcastReceive(tag: String)
}
