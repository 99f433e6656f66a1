package com.telnevik.xunta.viewmodel.login

/**
 * 类 名 称 : InputVerificationViewModel
 * 功能描述 : 输入验证码-ViewModel
 **/
class InputVerificationViewModel : LoginDateViewModel() {
}
