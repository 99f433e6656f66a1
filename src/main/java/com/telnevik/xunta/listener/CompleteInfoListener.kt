package com.telnevik.xunta.listener

/**
 * @描述 完善信息回调
 */
interface CompleteInfoListener {
    //success 完成个人信息
    fun onCompleteInfoListener(success: Boolean, error: String = "")
}
