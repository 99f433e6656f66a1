package com.telnevik.xunta.viewmodel.main

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : MainFragmentViewModel
 * 功能描述 : MVVM ViewModel
 **/
class MainFragmentViewModel : BaseViewModel() {
}
