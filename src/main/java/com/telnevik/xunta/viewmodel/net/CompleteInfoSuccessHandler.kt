/*
 * Builds the success callback for the complete-info request: it sets the login and complete-info
 * flags, stores the source type, notifies the listener, then starts IM login.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.listener.CompleteInfoListener
import com.telnevik.xunta.model.member.MemberInfo
import com.telnevik.xunta.ui.third.im.IMHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

fun completeInfoSuccessHandler(completeInfoListener: CompleteInfoListener?): (it: MemberInfo) -> Unit = {
    BaseDataSaveUtil.isLogin = true
    BaseDataSaveUtil.isCompleteInfo = true
    UserDataSaveUtil.putUserSourceType(it.sourceType ?: "1")
    completeInfoListener?.onCompleteInfoListener(true)
    IMHelper.login(ImLoginCallback())
}
