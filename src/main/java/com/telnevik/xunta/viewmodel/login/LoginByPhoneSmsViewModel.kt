package com.telnevik.xunta.viewmodel.login

import com.telnevik.xunta.helper.code.VerificationAndLoginType

/**
 * 类 名 称 : LoginByPhoneSmsViewModel
 * 功能描述 : MVVM ViewModel
 **/
class LoginByPhoneSmsViewModel : LoginDateViewModel() {

    /**
     * Runs after the base initializers, replacing loginType's empty default with SMS login.
     */
    init {
        loginType.set(VerificationAndLoginType.SMS_LOGIN)
    }
}
