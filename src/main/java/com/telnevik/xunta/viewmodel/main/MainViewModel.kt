package com.telnevik.xunta.viewmodel.main

import com.telnevik.xunta.model.member.UserDetailResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : MainViewModel
 * 功能描述 : MVVM ViewModel
 **/
class MainViewModel : BaseViewModel() {
    /**
     * Null until a result is assigned, so readers must handle null.
     */
    var userDetailResult: UserDetailResult? = null
}
