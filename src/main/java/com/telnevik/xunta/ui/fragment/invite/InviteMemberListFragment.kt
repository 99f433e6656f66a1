/*
 * Shows a paged list of invited members and loads more pages as the user scrolls. The first page
 * is requested on lazy load and later pages from the adapter's load-more listener, both through
 * loadData. The observer on invitedMemberResult either replaces or appends the adapter data and
 * sets the load-more state. pageNo is shared between loadData and the observer: loadData changes
 * it before each request, and the observer's error branch steps it back.
 */
package com.telnevik.xunta.ui.fragment.invite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ui.adapter.invite.InvitedMemberListAdapter
import com.telnevik.xunta.viewmodel.invite.InviteViewModel
import com.telnevik.xunta.viewmodel.net.RequestInviteViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.recyclerview.DividerItemDecoration
import kotlinx.android.synthetic.main.fragment_invited_member_list.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 已邀请人员列表
 */
class InviteMemberListFragment : BaseFragment<InviteViewModel>() {
    private val requestInviteViewModel: RequestInviteViewModel by viewModels()
    private val invitedMemberListAdapter by lazy {
        InvitedMemberListAdapter(R.layout.item_invited_member_list)
    }
    /**
     * Holds the page number of the latest request, starting at 1. The observer reads it to decide
     * between replacing and appending.
     */
    private var pageNo = 1


    override fun layoutId(): Int {
        return R.layout.fragment_invited_member_list
    }

    /**
     * Returning true defers the first request to lazyLoadData instead of running it at view
     * creation.
     */
    override fun needLazyLoad(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(
            mActivity,
            view?.findViewById(R.id.title_bar)
        )
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        loadData(true)
    }

    override fun initViewText() {
        // Each text comes from the current language value and is set to null if that value or its
        // universal block is missing.
        title_bar.titleView.text = appViewModel.language.value?.universal?.invitedList
        tv_invite_member_text.text = appViewModel.language.value?.universal?.invitedMember
        tv_invite_member_id_text.text = appViewModel.language.value?.universal?.memberID
        tv_register_time_text.text = appViewModel.language.value?.universal?.registerTime
        tv_get_reward_text.text = appViewModel.language.value?.universal?.getDivide
        tv_failure_invited_text.text = appViewModel.language.value?.universal?.unSuccessInvited
    }

    override fun initViewEvent() {
        title_bar.leftView.click {
            nav().navigateUp()
        }

        rv_invite_member_list.layoutManager = LinearLayoutManager(context)
        rv_invite_member_list.adapter = invitedMemberListAdapter

        rv_invite_member_list.addItemDecoration(
            DividerItemDecoration(
                context,
                0,
                1,
                resources.getColor(R.color.split_color)
            )
        )

        // Scrolling to the end calls loadData(false), which moves pageNo forward by one before
        // requesting.
        invitedMemberListAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun createObserver() {
        super.createObserver()

        requestInviteViewModel.invitedMemberResult.observe(this, Observer {
            parseState(it, {
                val list = it?.list
                // An empty or null list shows tv_failure_invited_text on any page, including pages
                // after the first.
                if (!list.isNullOrEmpty()) {
                    tv_failure_invited_text.visibility = View.GONE
                    // Page 1 replaces the adapter contents, for example after a refresh. Later
                    // pages are appended.
                    if (pageNo == 1) invitedMemberListAdapter.setNewInstance(list.toMutableList())
                    else invitedMemberListAdapter.addData(list)
                } else
                    tv_failure_invited_text.visibility = View.VISIBLE

                it?.pageInfo?.let {
                    // Reaching totalPage stops further load-more calls. Otherwise the adapter is
                    // ready for the next page.
                    if (it.pageNo == it.totalPage) {
                        invitedMemberListAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        invitedMemberListAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }, {
                tv_failure_invited_text.visibility = View.VISIBLE
                // On failure of page 3, pageNo drops back to 2, so the next scroll asks for page 3
                // again.
                if (pageNo > 1) {
                    pageNo--
                    invitedMemberListAdapter.loadMoreModule.loadMoreFail()
                }
            })
        })
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh resets to page 1. Any other call advances one page.
        if (isRefresh) pageNo = 1
        else pageNo++

        requestInviteViewModel.requireInviteMemberList(pageNo)
    }

}
