package com.telnevik.xunta.listener

/**
 * @描述 语音邀请操作监听器
 */
interface AudioCallInviteOperatorListener {
    /**
     * @param tag 用户执行的操作标记
     */
    fun onAudioCallFlowOperator(tag: String)
}
