/*
 * Applies a successful home-list response to HomeListFragment, replacing or appending items
 * depending on the fragment's isRefresh flag. A refresh that returns items without the end flag
 * increments pageNo, clears isRefresh and calls onRequest again, so the next page comes through
 * the append branch, which sets isRefresh back to true. An empty response shows the empty panel
 * only on a first-page refresh and otherwise ends load-more. The fragment's paging fields are then
 * updated from the response according to fragmentTag.
 */
package com.telnevik.xunta.ui.fragment.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.model.home.HomeListResult
import com.telnevik.xunta.ui.adapter.home.HomeFallsListAdapter
import com.telnevik.xunta.ui.adapter.home.HomeListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class HomeDataListSuccessObserver(private val fragment: HomeListFragment) :
    (HomeListResult) -> Unit {
    override fun invoke(homeListData: HomeListResult) {
        fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        fragment.isEnd = homeListData.end
        fragment.view!!.findViewById<View>(R.id.rv_home_list).visibility = View.VISIBLE
        fragment.baseQuickAdapter?.loadMoreModule?.loadMoreComplete()
        // The check reads as (size ?: 0) <= 0, so a null list and an empty list both take this
        // branch.
        if (homeListData.list == null || homeListData.list?.size ?: 0 <= 0) {
            if (fragment.isRefresh) {
                if (fragment.pageNo == fragment.PAGE_NUM_FIRST) {
                    fragment.view!!.findViewById<RecyclerView>(R.id.rv_home_list).visibility =
                        View.GONE
                    fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility =
                        View.VISIBLE
                    val tvErrorTips =
                        fragment.view?.findViewById<HtmlTextView>(R.id.tv_error_tips)
                    tvErrorTips!!.text = fragment.appViewModel.language.value?.universal?.noContent
                } else {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else {
                fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
        } else {
            if (fragment.isRefresh) {
                // Only a HomeFallsListAdapter or a HomeListAdapter is filled; with any other
                // adapter type the items stay unchanged, but the paging steps below still run.
                if (fragment.baseQuickAdapter is HomeFallsListAdapter) {
                    if (homeListData.list?.size ?: 0 > 0) {
                        fragment.homeFallsListAdapter?.setNewInstance(homeListData.list)
                    }
                } else if (fragment.baseQuickAdapter is HomeListAdapter) {
                    if (homeListData.list?.size ?: 0 > 0) {
                        fragment.homeListAdapter?.setNewInstance(homeListData.list)
                    }
                }
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

                if (!fragment.isEnd) {
                    //还有下一页数据
                    fragment.pageNo++
                    fragment.isRefresh = false
                    fragment.onRequest()
                } else {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
                }

            } else {
                if (homeListData.list?.size ?: 0 > 0) {
                    if (fragment.baseQuickAdapter is HomeFallsListAdapter) {
                        fragment.homeFallsListAdapter?.addData(homeListData.list!!)
                    } else if (fragment.baseQuickAdapter is HomeListAdapter) {
                        fragment.homeListAdapter?.addData(homeListData.list!!)
                    }
                    if (homeListData.end) {
                        fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        fragment.baseQuickAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                } else {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
                }
                // isRefresh goes back to true after each appended page, undoing the false that the
                // refresh branch set before its chained request.
                fragment.isRefresh = true
            }
            // Engagement lists keep nextRuleKey and nextRule, and nearby lists keep key; a null
            // value would be stored as the string "null" by toString.
            if (fragment.fragmentTag == "FRAGMENT_ENGAGEMENT") {
                fragment.nextRuleKey = homeListData.nextRuleKey.toString()
                fragment.nextRule = homeListData.nextRule.toString()
            } else if (fragment.fragmentTag == "NEARBY_FRAGMENT") {
                fragment.key = homeListData.key.toString()
            }
            // A page with fewer than five items ends load-more whatever the end flag says. For
            // example, a refresh that returns 3 items with end false still issues the chained
            // request above, and this line then marks loading as finished.
            if (homeListData.list!!.size < 5) {
                //当前的数据小于PageSize就说明是最后一页数据了
                fragment.baseQuickAdapter!!.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
}
