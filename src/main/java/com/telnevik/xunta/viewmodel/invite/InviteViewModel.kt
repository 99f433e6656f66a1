package com.telnevik.xunta.viewmodel.invite

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : InviteViewModel
 * 功能描述 : MVVM ViewModel
 **/
class InviteViewModel : BaseViewModel() {
}
