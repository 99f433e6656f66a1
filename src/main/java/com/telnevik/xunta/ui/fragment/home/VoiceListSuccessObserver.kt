/*
 * Applies a successful voice-list response to HomeListFragment's card adapter. It uses the same
 * refresh-or-append split as the home-list observer, but handles the empty view and the flags in
 * its own way. Unlike the home list, the append branch leaves isRefresh false. The response key is
 * stored whatever the fragment tag.
 */
package com.telnevik.xunta.ui.fragment.home

import android.view.View
import android.widget.LinearLayout
import com.telnevik.xunta.R
import com.telnevik.xunta.model.home.HomeListResult
import com.telnevik.xunta.ui.adapter.home.HomeCardListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class VoiceListSuccessObserver(private val fragment: HomeListFragment) :
    (HomeListResult) -> Unit {
    override fun invoke(homeListData: HomeListResult) {
        fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
        fragment.isEnd = homeListData.end
        // Only a HomeCardListAdapter receives the refreshed items; an empty list leaves the
        // previous items in place.
        if (fragment.isRefresh) {
            if (fragment.baseQuickAdapter is HomeCardListAdapter) {
                if (homeListData.list?.size ?: 0 > 0)
                    fragment.homeCardListAdapter?.setNewInstance(homeListData.list)
            }
            if (fragment.view?.findViewById<View>(R.id.refreshLayout) != null)
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

            // The empty panel stays hidden for a non-empty page, or for an ended list past page 1.
            // For example, an empty response with end true at pageNo 1 shows the panel.
            if (homeListData.list?.size ?: 0 > 0)
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
            else if (fragment.isEnd && fragment.pageNo > 1)
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
            else
                fragment.view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE

            // isRefresh is cleared, so the chained request for the next page takes the append
            // branch and adds to the adapter's items.
            if (!fragment.isEnd) {
                fragment.pageNo++
                fragment.isRefresh = false
                fragment.onRequest()
            }
        } else {
            if (homeListData.list?.size ?: 0 > 0) {
                if (fragment.baseQuickAdapter is HomeCardListAdapter) {
                    fragment.homeCardListAdapter?.addData(homeListData.list!!)
                }
                if (homeListData.end) {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    fragment.baseQuickAdapter?.loadMoreModule?.loadMoreComplete()
                }
            } else {
                fragment.baseQuickAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
            fragment.isRefresh = false
        }
        // A null key is stored as the string "null" by toString.
        fragment.key = homeListData.key.toString()
    }
}
