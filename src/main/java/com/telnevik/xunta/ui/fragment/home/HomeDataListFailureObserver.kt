/*
 * Handles a failed home-list request for HomeListFragment. It stops the pull-to-refresh and
 * load-more indicators. It then shows either the empty view or a load-more failure, depending on
 * the page. Finally it shows a toast built from the exception message and the current language's
 * error tips.
 */
package com.telnevik.xunta.ui.fragment.home

import android.view.View
import android.widget.LinearLayout
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.network.AppException
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class HomeDataListFailureObserver(private val fragment: HomeListFragment) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

        fragment.baseQuickAdapter?.loadMoreModule?.loadMoreComplete()
        // Only a failure on the first page replaces the list with the empty panel and the
        // language's no-content text; on later pages the loaded items stay and load-more is marked
        // as failed.
        if (fragment.pageNo == fragment.PAGE_NUM_FIRST) {
            fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
            val tvErrorTips = fragment.view?.findViewById<HtmlTextView>(R.id.tv_error_tips)
            tvErrorTips!!.text = fragment.appViewModel.language.value?.universal?.noContent
        } else {
            //请求失败，就展示失败
            fragment.baseQuickAdapter?.loadMoreModule?.loadMoreFail()
        }
        ToastUtils.toastCenter(
            ErrorUtil.getErrorTips(
                it.errorMsg, fragment.appViewModel.language.value?.errorTips
            )
        )
        if (fragment.view?.findViewById<View>(R.id.refreshLayout) != null) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }


    }

}
