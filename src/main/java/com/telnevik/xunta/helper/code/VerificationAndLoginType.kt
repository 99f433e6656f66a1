/*
 * String constants for verification purposes, the key holding a login type, and the value for each
 * supported login method.
 */
package com.telnevik.xunta.helper.code

object VerificationAndLoginType {
    const val VERIFICATION_REGISTER = "register"
    const val VERIFICATION_RESET_PASSWORD = "reset_password"
    const val VERIFICATION_LOGIN = "login"

    val LOGIN_TYPE = "login_type"

    val SMS_LOGIN = "sms"
    val PASSWORD_LOGIN = "password"

    val PHONE_AUTH_LOGIN = "acs"


    val GOOGLE_LOGIN = "oauth_google"
    val FaceBook_LOGIN = "oauth_facebook"

}
