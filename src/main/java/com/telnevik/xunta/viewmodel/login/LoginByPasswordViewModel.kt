package com.telnevik.xunta.viewmodel.login

import com.telnevik.xunta.helper.code.VerificationAndLoginType

/**
 * 类 名 称 : LoginByPasswordViewModel
 * 功能描述 : MVVM ViewModel
 **/
class LoginByPasswordViewModel : LoginDateViewModel() {

    /**
     * Runs after the base initializers, replacing loginType's empty default with password login.
     */
    init {
        loginType.set(VerificationAndLoginType.PASSWORD_LOGIN)
    }
}
