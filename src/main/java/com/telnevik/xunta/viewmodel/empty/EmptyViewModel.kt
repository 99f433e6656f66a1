package com.telnevik.xunta.viewmodel.empty

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类 名 称 : EmptyViewModel
 * 功能描述 : BaseViewModel
 **/
class EmptyViewModel : BaseViewModel() {
}
