/*
 * Handles a failed load of my dynamic list without showing any error message to the user.
 */
package com.telnevik.xunta.ui.fragment.mine

import me.hgj.jetpackmvvm.network.AppException

/**
 * 我的动态列表显示
 */
class MyDynamicListErrorObserver(private val fragment: MainMineFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // 失败数据问题关闭空布局
        fragment.loadSir.showSuccess()
    }
}
