package com.telnevik.xunta.viewmodel.main

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : MainMineViewModel
 * 功能描述 : MVVM ViewModel
 **/
class MainMineViewModel : BaseViewModel() {
    // 最新更新时间
    var myLastDateTime: Long? = null
}
