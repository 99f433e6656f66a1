/*
 * Reacts to an AppException by finishing any refresh on the fragment's refreshLayout, skipped when
 * the view or layout is absent, then always toasting its errorMsg.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.xunta.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.network.AppException

class MainMineErrorHandler(private val fragment: MainMineFragment) : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }
        fragment.errorMessageToast(error.errorMsg)
    }
}
