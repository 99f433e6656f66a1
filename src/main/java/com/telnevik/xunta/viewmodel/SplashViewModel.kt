package com.telnevik.xunta.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 *
 * @Description:     启动页
 */
class SplashViewModel : BaseViewModel() {
}
