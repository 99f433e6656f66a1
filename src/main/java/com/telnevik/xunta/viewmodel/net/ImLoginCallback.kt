/*
 * Receives the Tencent IM login result started by completeInfoSuccessHandler: success opens the
 * main activity, and any error sends the user to the login home screen.
 */
package com.telnevik.xunta.viewmodel.net

import android.util.Log
import com.telnevik.xunta.helper.UIHelper
import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

class ImLoginCallback : IUIKitCallBack {
    override fun onSuccess(data: Any?) {
        Log.e("Header-Login-IM", "onSuccess: 腾讯IM登陆成功")
        // Uses the application context because the callback holds no activity.
        UIHelper.intentToMainActivity(ContextUtil.getApplicationContext(), false)
    }

    /**
     * module, errCode and errMsg are ignored; every error leads to the same screen.
     */
    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        Log.e("Header-Login-IM", "onSuccess: 腾讯IM登陆失败")
        UIHelper.intentToLoginHomeActivity(ContextUtil.getApplicationContext())
    }
}
