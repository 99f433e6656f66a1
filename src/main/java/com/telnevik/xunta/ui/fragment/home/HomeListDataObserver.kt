/*
 * Handles one page of home video data for HomeListFragment, driving the empty view, the refresh
 * spinner and the adapter's load-more footer. A null page ends the refresh and then either shows
 * the no-content text on the first page or completes load-more. In refresh mode the page replaces
 * the rows and, while the server has more, the next page is requested at once; otherwise rows are
 * appended. The fragment's isEnd, isRefresh, pageNo and key are read and written here, so each
 * request depends on the previous call having run.
 */
package com.telnevik.xunta.ui.fragment.home

import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.telnevik.xunta.R
import com.telnevik.xunta.model.home.HomeVideoList
import com.telnevik.xunta.ui.adapter.home.HomeVideoListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class HomeListDataObserver(private val fragment: HomeListFragment) : Lambda<Unit>(1),
    Function1<HomeVideoList?, Unit> {
    override fun invoke(it: HomeVideoList?) {
        // Hidden first so each branch below only has to show it when needed.
        fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.isVisible = false
        // A null page or a missing end flag counts as not ended.
        fragment.isEnd = it?.end ?: false
        if (it == null) {
            if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.finishRefresh()
            }
            // Only the first page shows the empty view; a null later page just completes
            // load-more.
            if (fragment.pageNo == fragment.PAGE_NUM_FIRST) {
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.isVisible =
                    true
                fragment.view?.findViewById<HtmlTextView>(R.id.tv_error_tips)!!
                    .setText(fragment.appViewModel.language.value?.universal?.noContent)
            } else {
                fragment.baseQuickAdapter?.loadMoreModule?.loadMoreComplete()
            }
            return
        }
        if (fragment.isRefresh) {
            if (fragment.baseQuickAdapter is HomeVideoListAdapter) {
                // An empty refresh page leaves the current rows in place.
                if ((it.list?.size ?: 0) > 0) {
                    (fragment.baseQuickAdapter as HomeVideoListAdapter).setNewInstance(it.list)
                }
                // After 1500 ms on the main thread, the rows are re-diffed with play state 0.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    (fragment.baseQuickAdapter as HomeVideoListAdapter).setDiffNewData((fragment.baseQuickAdapter as HomeVideoListAdapter).setDataPlayState(0))
                }
            }
            if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.finishRefresh()
            }
            if ((it.list?.size ?: 0) > 0) {
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.isVisible = false
            } else if (fragment.isEnd && fragment.pageNo > 1) {
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.isVisible =
                    false
            } else {
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.isVisible = true
            }
            // Request the next page when the server reports more are available
            if (!fragment.isEnd) {
                // isRefresh is cleared, so the next page goes through the load-more path and is
                // appended to the rows.
                fragment.pageNo++
                fragment.isRefresh = false
                fragment.onRequest()
            }
        } else {
            if ((it.list?.size ?: 0) > 0) {
                if (fragment.baseQuickAdapter is HomeVideoListAdapter) {
                    if ((it.list?.size ?: 0) > 0) (fragment.baseQuickAdapter as HomeVideoListAdapter).addData(
                        it.list!!
                    )

                }
                // A true end flag stops further load-more; otherwise the footer waits for the next
                // page.
                if (it.end == true) {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreComplete()
                }
            } else {
                // An empty appended page is treated as the end of the list.
                fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd()
            }
            // Keeps later pages on the append path.
            fragment.isRefresh = false
        }
        // Any?.toString turns a null key into the text null.
        fragment.key = it.key.toString()
    }
}
