package com.telnevik.xunta.viewmodel.main

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : MainHomeViewModel
 * 功能描述 : MVVM ViewModel
 **/
class MainHomeViewModel : BaseViewModel() {
}
