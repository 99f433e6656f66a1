package com.telnevik.xunta.viewmodel.login

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 类 名 称 : LoginDateViewModel
 * 功能描述 : MVVM ViewModel
 **/
abstract class LoginDateViewModel : BaseViewModel() {

    // 账户字符长度限制
    val accountLimitedSize = 6

    // 登录类型
    var loginType: StringObservableField = StringObservableField("")

    // 登录账户
    var loginAccount: StringObservableField = StringObservableField("")

    // 登录密码
    var loginPassword: StringObservableField = StringObservableField("")

    // 登录验证码
    var loginSmsCaptcha: StringObservableField = StringObservableField("")

    // 谷歌登录令牌
    var googleAuthToken: StringObservableField = StringObservableField("")

    // 手机登录，选择的区号
    var areaCode: StringObservableField = StringObservableField("")
}
