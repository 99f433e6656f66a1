/*
 * Holds the analytics event names and the parameter codes sent with them, grouped by login,
 * registration, profile completion, wallet and tourist flows. The event names go to
 * FirebaseEventManger.event as the first argument, and a Code string can go as the second, where
 * it becomes both the key and the value of the single bundle entry. Each constant is a
 * compile-time string, so a changed value shows up as a different event or parameter in the
 * analytics reports.
 */
package com.telnevik.xunta.app.third.firebase

object FirebaseEvent {
    /**
     * Every event name in this object starts with the prefix V101_, so events from this set can be
     * grouped together.
     */
    const val EVENT_LOGIN_PSW = "V101_register_password"
    const val EVENT_LOGIN_SUCCESS = "V101_login_success"            //  EVENT_LOGIN_SUCCESS  登录成功
    const val EVENT_LOGIN_FAIL = "V101_login_fail"                  //  EVENT_LOGIN_FAIL     登录失败

    const val EVENT_REGISTER_GOOGLE_CLICK = "V101_register_googleclick"         //  EVENT_REGISTER_GOOGLE_CLICK     GOOGLE登录
    const val EVENT_REGISTER_FACEBOOK_CLICK = "V101_register_FBclick"            //  EVENT_REGISTER_FACEBOOK_CLICK   FACEBOOK登录
    const val EVENT_REGISTER_PHONE_CLICK = "V101_register_phoneclick"            //  EVENT_REGISTER_PHONE_CLICK      手机登录
    const val EVENT_REGISTER_TIPS = "V101_register_Tips"                        //  EVENT_REGISTER_TIPS   切换隐私条款
    const val EVENT_REGISTER_GENDERSHOW = "V101_register_Gendershow"
    const val EVENT_REGISTER_CODE = "V101_register_phone_fail"
    const val EVENT_REGISTER_PAGE = "V101_register_show"                         //  EVENT_REGISTER_PAGE             进入页面
    const val EVENT_REGISTER_MAN = "V101_register_man"                           //  EVENT_REGISTER_MAN             点击性别MAN
    const val EVENT_REGISTER_FEMALE = "V101_register_female"                          //  EVENT_REGISTER_FEMALE          点击性别FEMALE
    const val EVENT_REGISTER_SUCCESS = "V101_register_success"                          //  EVENT_REGISTER_SUCCESS         注册成功
    const val EVENT_REGISTER_FAIL = "V101_register_fail"                            //  EVENT_REGISTER_FAIL            注册失败

    const val EVENT_IMPROVEMENT_CLICK = "V101_Dataimprovement_click"                     // EVENT_IMPROVEMENT_CLICK    点击
    const val EVENT_IMPROVEMENT_SHOW = "V101_Dataimprovement_show"                       // EVENT_IMPROVEMENT_SHOW     进入页面

    //pay
    const val EVENT_OPEN_WALLET = "V101_wallet_show"                               //  EVENT_OPEN_WALLET     进入页面
    /**
     * Wallet click and payment result events; the detail comes from the CODE_PAY_* values in Code.
     */
    const val EVENT_PAY_CLICK = "V101_wallet_Statistics"
    const val EVENT_PAY_RESULT = "V101_wallet_payment"

    const val EVENT_TO_TOURIST = "V101_tourist_show"                               //  EVENT_TO_TOURIST     游客身份点击跳转


    /**
     * Parameter strings that describe which variant of an event happened, such as the login method
     * or the payment outcome.
     */
    object Code {
        const val CODE_LOGIN_PSW = "login_type1"
        const val CODE_LOGIN_GOOGLE = "login_type2"
        const val CODE_LOGIN_FACEBOOK = "login_type3"
        const val CODE_LOGIN_SMS = "login_type3"
        const val CODE_REGISTER_GOOGLE = "register_type2"
        const val CODE_REGISTER_FACEBOOK = "register_type3"
        const val CODE_REGISTER_PHONE = "register_type1"
        const val CODE_REGISTER_PAGE = "register_choose"
        const val CODE_REGISTER_NUM = "register_Gender"


        /**
         * Holds the same string as FirebaseType.WALLET_TYPE.
         */
        const val CODE_OPEN_WALLET_TYPE = "wallet_type"
        const val CODE_PAY_CANCEL = "wallet_payment_cancel"
        const val CODE_PAY_SUCESS = "wallet_payment_success"
        const val CODE_PAY_FAIL = "wallet_payment_fail"
        /**
         * Six recharge click codes that differ only in their numeric suffix; the caller picks the
         * one that matches the clicked option.
         */
        const val CODE_PAY_CLICK_1 = "Recharg_payment_click_type1"
        const val CODE_PAY_CLICK_2 = "Recharg_payment_click_type2"
        const val CODE_PAY_CLICK_3 = "Recharg_payment_click_type3"
        const val CODE_PAY_CLICK_4 = "Recharg_payment_click_type4"
        const val CODE_PAY_CLICK_5 = "Recharg_payment_click_type5"
        const val CODE_PAY_CLICK_6 = "Recharg_payment_click_type6"
    }
}
