/*
 * Logs the current user into the IM UI kit and logs out of the IM manager. Login pairs the stored
 * user number with a signature generated from that same number.
 */
package com.telnevik.xunta.ui.third.im

import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.demo.signature.GenerateTestUserSig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

/**
 * @Describe 腾讯IM
 */
object IMHelper {
    //登录IM
    fun login(loginCallBack: IUIKitCallBack) {
        val userId = UserDataSaveUtil.getUserNo()
        // The caller's callback receives the login outcome.
        TUIKit.login(userId, GenerateTestUserSig.genTestUserSig(userId), loginCallBack)
    }
    
    //登出IM
    fun logout() {
        // Both callback bodies are empty, so logout success and failure are both ignored.
        TIMManager.getInstance().logout(object : TIMCallBack {
            override fun onSuccess() {

            }
            
            override fun onError(code: Int, desc: String?) {
                
            }
        })
    }
}
