/*
 * Implementers must supply both callbacks, since neither has a default body.
 */
package com.telnevik.xunta.service.connection

//语音通话接口被call层进行回调
interface OnAudioCallOperator {
    fun onShowAudioAnswerWindow()//显示语音电话接听窗口
    fun onDismissAudioAnswerWindow() //在接收的方消失语音电话接听窗口
}
