/*
 * Reacts to a failed home list request. The first page falls back to the empty view with the
 * no-content text, while a later page sets the load-more footer to failed. A centred toast then
 * shows ErrorUtil's tip for the error message in the current language, and the refresh spinner is
 * stopped.
 */
package com.telnevik.xunta.ui.fragment.home

import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import me.hgj.jetpackmvvm.network.AppException
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class HomeListErrorObserver(private val fragment: HomeListFragment) : Lambda<Unit>(1),
    Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        if (fragment.pageNo == fragment.PAGE_NUM_FIRST) {
            fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.isVisible = true
            fragment.view?.findViewById<HtmlTextView>(R.id.tv_error_tips)
                ?.setText(fragment.appViewModel.language.value?.universal?.noContent)
        } else {
            // Rows already loaded stay visible.
            fragment.baseQuickAdapter?.loadMoreModule?.loadMoreFail()
        }
        ToastUtils.toastCenter(
            ErrorUtil.getErrorTips(
                it.errorMsg,
                fragment.appViewModel.language.value?.errorTips
            )
        )
        // Skipped once the fragment has no view.
        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        }
    }
}
