/*
 * Shows a paged list of clubs with pull-to-refresh, load-more and an unlock flow, backed by
 * MainClubViewModel. Paging runs through loadData/loadMoreData, which set pageIndex and call
 * requestClubList; the list observer then reads that same pageIndex to decide whether to replace
 * or append. Unlocking is a chain of requests in a fixed order: equity check, confirmation popup,
 * unlock, then a detail fetch whose result replaces the row. Every step of that chain, and the
 * event-driven row updates, writes to the row stored in mPosition, which only the latest click
 * sets.
 */
package com.telnevik.xunta.ui.fragment.club

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ext.toast
import com.telnevik.xunta.listener.RecyclerTouchListener
import com.telnevik.xunta.model.ClubItemResp
import com.telnevik.xunta.ui.adapter.club.HomeClubAdapter
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.viewmodel.mine.MainClubViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.android.synthetic.main.fragment_main_club.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描述	   ：探花首页
 */
class MainClubFragment : BaseFragment<MainClubViewModel>() {

    override fun layoutId() = R.layout.fragment_main_club

    val clubViewModel: MainClubViewModel by viewModels()

    lateinit var loadService: LoadService<*>

    /**
     * Starts at 1; the list observer replaces the adapter data when this is 1 and appends when it
     * is higher.
     */
    private var pageIndex = 1

    /**
     * Lets a page-1 result trigger the automatic fetch of page 2 only once; an appended page sets
     * it back to true.
     */
    private var isRefresh = true

    /**
     * Row index of the latest click, or -1 before any click; the equity popup, detail result and
     * updateClubInfo event all write to this row.
     */
    private var mPosition = -1

    /**
     * 解锁中的俱乐部id
     */
    private var mClubId = -1

    /**
     * Set by the filter event and reused by refresh and load-more.
     */
    private var cityId: Int = 0

    private val mAdapter: HomeClubAdapter by lazy { HomeClubAdapter(appViewModel) }

    private val mPopupConfirm: PopupThemeConfirm by lazy { PopupThemeConfirm(requireContext()) }

    override fun initView(savedInstanceState: Bundle?) {
        // Wraps the recycler view so showLoading and dismissLoading can switch between the
        // DataLoadCallback page and the real content.
        loadService = LoadSir.getDefault().register(recyclerViewClub)
        showLoading()
        recyclerViewClub.addOnItemTouchListener(object : RecyclerTouchListener(
            recyclerViewClub, eventViewModel
        ) {})
        recyclerViewClub.adapter = mAdapter
        mAdapter.setEmptyView(appViewModel.language.value?.universal?.noContent)
    }

    override fun initViewText() {
    }

    /**
     * Passes 0, the same value cityId starts with, so the first load is unfiltered.
     */
    override fun lazyLoadData() {
        loadData(0)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume with the current tip text, or an empty string when no
        // language data is loaded.
        mAdapter
            .setOnLoadMoreListener(appViewModel, appViewModel.language.value?.universal?.clubTipDown
                ?: "") { loadMoreData() }
    }

    override fun initViewEvent() {
        setLayoutRefresh()
        mAdapter.addChildClickViewIds(R.id.tvClubUnlock)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tvClubUnlock) {
                val list = adapter.getItemOrNull(position) as ClubItemResp
                mPosition = position
                // Locked rows start the unlock chain with the equity check; rows that are unlocked
                // and evaluated do nothing here.
                if (!list.unlocked) {//俱乐部未解锁
                    clubViewModel.requestClubEquity()
                } else if (list.unlocked && !list.evaluated) {//已解锁，未评价
                    // The extra "evaluated" flag is sent only from this button; a plain row click
                    // opens the same screen without it.
                    nav()?.navigateAction(R.id.action_to_club_detail_fragment,
                        Bundle().apply {
                            putParcelable("club", list)
                            putBoolean("evaluated", true)
                        })
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.getItemOrNull(position) as ClubItemResp
            mPosition = position
            nav()?.navigateAction(R.id.action_to_club_detail_fragment,
                Bundle().apply {
                    putParcelable("club", list)
                })
        }
    }

    override fun createObserver() {
        clubViewModel.clubHomeListData.observe(viewLifecycleOwner) { resultState ->
            //请求成功回调
            parseState(resultState, { result ->
                dismissLoading()
                setRefreshFinish()
                // Stored before the chained loadMoreData call below, so the page-2 request is made
                // after the view model holds the new value.
                clubViewModel.lastDateTime = result.lastDateTime
                if (pageIndex == 1) {
                    result.clubInfos?.let { mAdapter.setNewInstance(it) }
                    // After a refresh, page 2 is fetched at once, e.g. page 1 returns a
                    // lastDateTime, isRefresh goes false and page 2 is requested; its result
                    // appends and sets isRefresh back to true.
                    if (result.lastDateTime != null && isRefresh) {
                        isRefresh = false
                        loadMoreData()
                    }
                } else {
                    result.clubInfos?.let { mAdapter.addData(it) }
                    isRefresh = true
                }
                //没有更多数据时结束加载
                if (result.clubInfos.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }, {
                dismissLoading()
                setRefreshFinish()
                mAdapter.loadMoreModule.loadMoreFail()
                ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips).toast()
            })
        }
        clubViewModel.clubEquityResult.observe(viewLifecycleOwner) { resultState ->
            //请求成功回调
            parseState(resultState, { result ->
                val menberIsRecharge = result.result?.payMemberIsRecharge ?: 0 == 0
                // Picks the text index: 2 when uses remain (for example 3), 0 when a result exists
                // and the member flag is 0 or null, otherwise 1 (for example a flag of 1 with 0
                // uses).
                val type = if (result.result?.remainderRightCount ?: 0 > 0) 2//判断是否有次数
                else if (result.result != null && menberIsRecharge) 0 else 1//是否充值会员
                mPopupConfirm.builder()
                    .setTitle(
                        appViewModel.language.value?.universal?.clubUnlockTitle?.getOrNull(type) ?: ""
                    )
                    .setHint(
                        (appViewModel.language.value?.universal?.clubUnlockHint?.getOrNull(type)
                            ?: "").replace("*", result.result?.remainderRightCount.toString())
                    )
                    .setTopText(
                        if (result.result?.payMemberIsRecharge == 1) appViewModel.language.value?.universal?.clubRefinance
                            ?: "" else appViewModel.language.value?.universal?.openMember ?: ""
                    )//充值续费
                    .setDownText(
                        appViewModel.language.value?.universal?.clubUnlockDown?.getOrNull(if (result.result?.remainderRightCount ?: 0 > 0) 2 else 0)
                            ?: ""
                    )
                    .setDownThemeColor()
                    .isTopVisible(result.result?.remainderRightCount ?: 0 == 0)
                    .setTopClick {
                        nav().navigateAction(R.id.action_to_member_centre_fragment)
                    }
                    .setDownClick {
                        // Reads the row saved by the unlock click and keeps its id so the detail
                        // request that follows the unlock knows which club to fetch.
                        val list = mAdapter.getItemOrNull(mPosition) as ClubItemResp
                        mClubId = list.id
                        // The second argument is true when remaining uses are above zero.
                        clubViewModel.requestClubUnlock(list.id,
                            result.result?.remainderRightCount ?: 0 > 0)
                    }.showPopupWindow()
            }, {
                ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips).toast()
            })
        }
        clubViewModel.clubUnlockResult.observe(viewLifecycleOwner) { resultState ->
            //请求成功回调
            parseState(resultState, { result ->
                clubViewModel.requestClubDetail(mClubId)
            }, {
                // This error code shows a toast and opens the wallet screen; any other error only
                // shows the tip text.
                if (it.errorMsg == "110801") {
                    errorMessageToast(it.errorMsg)
                    nav().navigateAction(R.id.action_to_wallet_fragment)//余额不足
                } else {
                    ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips).toast()
                }
            })
        }
        clubViewModel.clubDetailData.observe(viewLifecycleOwner) { resultState ->
            //请求成功回调
            parseState(resultState, { result ->
                mAdapter.setData(mPosition, result.clubDetail!!)
            }, {
                ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips).toast()
            })
        }
        //更新俱乐部数据
        eventViewModel.updateClubInfo.observeInFragment(this) {
            mAdapter.setData(mPosition, it)
        }
        //接收筛选俱乐部事件
        eventViewModel.eventUpdateHomeListFragment.observeInFragment(this) {
            val oldCityId = cityId
            cityId = it
            loadData(cityId)
        }
    }

    /**
     * 设置刷新
     */
    private fun setLayoutRefresh() {
        context?.let {
            smart_refresh_layout.setRefreshHeader(
                //自定义下拉头
                com.telnevik.xunta.weight.refresh.RefreshHeader(
                    it
                )
            )
        }
        smart_refresh_layout.setOnRefreshListener {
            // Refresh keeps the current city filter and restarts at page 1.
            loadData(cityId)
        }
    }

    private fun setRefreshFinish() {
        // The synthetic view reference can be null once the view is gone, so finishRefresh is only
        // called while it exists.
        if (smart_refresh_layout != null) smart_refresh_layout.finishRefresh()
    }

    private fun loadData(cityId: Int) {
        pageIndex = 1
        clubViewModel.requestClubList(pageIndex, cityId)
    }

    private fun loadMoreData() {
        // Incremented before the request, so the observer sees a page above 1 and appends.
        pageIndex += 1
        clubViewModel.requestClubList(pageIndex, cityId)
    }

    override fun showLoading(message: String) {
        loadService.showCallback(DataLoadCallback::class.java)
    }

    override fun dismissLoading() {
        loadService.showSuccess()
    }

}
