package com.telnevik.xunta.viewmodel.login

import com.telnevik.xunta.helper.code.VerificationAndLoginType

/**
 * 类 名 称 : GoogleLoginViewModel
 * 功能描述 : MVVM ViewModel
 **/
class GoogleLoginViewModel : LoginDateViewModel() {

    /**
     * Runs after the base initializers, replacing loginType's empty default with Google login.
     */
    init {
        loginType.set(VerificationAndLoginType.GOOGLE_LOGIN)
    }
}
