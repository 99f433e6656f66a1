package com.telnevik.xunta.viewmodel.login

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : LoginHomeViewModel
 * 功能描述 : MVVM ViewModel
 **/
class LoginHomeViewModel : BaseViewModel() {
}
