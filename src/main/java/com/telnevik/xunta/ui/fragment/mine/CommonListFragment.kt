/*
 * Shows one paged list of member entries, and the COMMON_LIST_TYPE argument picks favorites,
 * visitors or the blacklist, with favorites as the default. On lazy load it sets the title, builds
 * the adapter, refresh header and load-more module, then requests page one. Pull-to-refresh starts
 * again from page one, and scrolling near the end asks for more. Responses arrive through LiveData
 * observers that replace the list on page one and append on later pages, so pageNo is state shared
 * by the request side and the observers. Removing a blacklist entry calls a second view model and
 * reloads page one on success.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.dynamic.ListItem
import com.telnevik.xunta.ui.adapter.complete.CommonListAdapter
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestCommonListViewModel
import com.telnevik.xunta.viewmodel.net.RequestHomeListDateViewModel
import com.telnevik.xunta.weight.AdapterInlandLoadMoreView
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class CommonListFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {
    private val requestMyFavoriteViewModel: RequestCommonListViewModel by viewModels()
    private val requestHomeListDataViewModel: RequestHomeListDateViewModel by viewModels()
    /**
     * Current page. At page one the observers replace the adapter data, and above one they append.
     * It rises before each load-more and drops back when that page fails, so a retry asks for the
     * same page.
     */
    var pageNo: Int = 1
    /**
     * Sent with each request. A response with fewer items than this is treated as the last page.
     */
    var pageSize: Int = 15
    lateinit var loadService: LoadService<*>
    /**
     * Set from the first visitor item's createDate on page one and not read elsewhere in this
     * file.
     */
    var lastItemCreateTime: Long = 0
    lateinit var commonListAdapter: CommonListAdapter
    //列表类别的值为收藏，访客，黑名单
    private var commonListType = "COMMON_LIST_TYPE_FAVORITE"
    /**
     * Adapter position of the last blacklist removal tapped. It is stored here but not read in
     * this file.
     */
    private var onCLickPostion: Int = -1

    override
    fun lazyLoadData() {
        // The string template turns a missing argument into the text "null", which matches no type
        // and so falls into the favorites branch everywhere.
        arguments?.let { commonListType = "${it.getString("COMMON_LIST_TYPE")}" }
        //显示标题
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text =
            if (commonListType== "COMMON_LIST_TYPE_BLACK")
                appViewModel.language.value?.universal?.blackList
            else if (commonListType== "COMMON_LIST_TYPE_VISTOR")
                appViewModel.language.value?.universal?.myHistory
            else
                appViewModel.language.value?.universal?.like
        // initUI must run before loadData because the observers use commonListAdapter and
        // loadService, which are both lateinit and assigned there.
        initUI()
        loadData()
        super.lazyLoadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, requireView().findViewById(R.id.title_bar))
    }

    private fun initUI() {
        requireView().findViewById<RecyclerView>(R.id.rv_my_favorite).layoutManager =
            LinearLayoutManager(activity)
        commonListAdapter = CommonListAdapter(
            R.layout.item_common_list_item,
            this,
            appViewModel,
            commonListType,
            object : CommonListAdapter.onBlackClickListener {
                // Removal goes through requestHomeListDataViewModel. The list itself is reloaded
                // later by the blackResult observer, not here.
                override fun onBlack(item: ListItem, postion: Int) {
                    Log.e("移除黑名单", "移除黑名单")
                    onCLickPostion = postion
                    requestHomeListDataViewModel.requireBlack(item.targetMemberNo.toString())
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_my_favorite).adapter = commonListAdapter
        //设置刷新框header
        context?.apply {
            val header = RefreshHeader(this)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_my_favorite)
                .setRefreshHeader(header)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_my_favorite)
            .setOnRefreshListener({
                // Reset before reloading so the observers treat the response as a fresh first page
                // and replace the data.
                pageNo = 1
                loadData()
            })
        //获取 Adapter 上绑定的 loadMoreModule
        val loadMoreModule: BaseLoadMoreModule? = commonListAdapter.loadMoreModule
        //获取自定义底部布局
        loadMoreModule?.loadMoreView = AdapterInlandLoadMoreView(
            "",
            appViewModel.language.value?.universal?.theBottom.toString()
        )
        // Loading more starts when the user scrolls within 8 items of the end. It is off while the
        // list doesn't fill the screen, and tapping the end view does nothing.
        loadMoreModule?.isAutoLoadMore = true
        loadMoreModule?.preLoadNumber = 8
        loadMoreModule?.enableLoadMoreEndClick = false
        loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        loadMoreModule?.setOnLoadMoreListener({
            // Incremented before the request so the observers see a page above one and append
            // instead of replacing.
            pageNo++
            loadMoreData()
        })
        commonListAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.tv_common_list_item_remove_black -> {
                    android.util.Log.e("小酒窝长睫毛", "迷人的无可救药")
                }
            }
        }
        // LoadSir wraps the RecyclerView so it can be swapped for the empty callback. It shows
        // success until the first response arrives.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.rv_my_favorite))
        loadService.showSuccess()
    }

    /**
     * 请求数据分多种情况
     */
    fun loadData() {
        if (commonListType == "COMMON_LIST_TYPE_BLACK") {
            requestMyFavoriteViewModel.RequestBlack(pageNo, pageSize)
        } else if (commonListType == "COMMON_LIST_TYPE_VISTOR") {
            // Visitors page by time rather than by page number, and a fresh load anchors at the
            // current time.
            requestMyFavoriteViewModel.requestVisitor(pageSize, System.currentTimeMillis())
        } else {
            requestMyFavoriteViewModel.requestFavorite(pageNo, pageSize)
        }
    }

    private fun loadMoreData() {
        when (commonListType) {
            "COMMON_LIST_TYPE_VISTOR" -> {
                // Later visitor pages use the last loaded item's createDate as the anchor, or 0
                // when nothing is loaded. pageNo still rises, so the observer appends.
                if (commonListAdapter.data != null && commonListAdapter.data.size > 0) {
                    requestMyFavoriteViewModel.requestVisitor(
                        pageSize,
                        commonListAdapter.data[commonListAdapter.data.size - 1].createDate
                    )
                } else {
                    requestMyFavoriteViewModel.requestVisitor(pageSize, 0)
                }
            }
            "COMMON_LIST_TYPE_BLACK" -> {
                requestMyFavoriteViewModel.RequestBlack(pageNo, pageSize)
            }
            else -> {
                requestMyFavoriteViewModel.requestFavorite(pageNo, pageSize)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with the fragment itself as lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        requestMyFavoriteViewModel.whiteOrBlackResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_my_favorite)
                    ?.finishRefresh()
                //设置给adapter
                if (pageNo == 1) {
                    // A null or empty first page shows the empty callback and leaves the adapter's
                    // previous data in place.
                    if (it.list == null || it.list.size == 0) {
                        loadService.showCallback(LoadEmptyCallback::class.java)
                    } else {
                        loadService.showSuccess()
                        commonListAdapter.setNewInstance(it.list)
                    }
                } else {
                    if (it.list!= null)
                        commonListAdapter.addData(it.list)
                }
                // Elvis binds tighter than >=, so a null list counts as 0. With pageSize 15, a
                // full page of 15 keeps load-more open, while a page of 7 calls loadMoreEnd(false)
                // and shows the bottom view set in initUI.
                if (it.list?.size ?: 0 >= pageSize) {
                    commonListAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    commonListAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }, {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_my_favorite)
                    ?.finishRefresh()
                // When the first page fails, the empty callback is shown. A later page rolls
                // pageNo back and marks load-more as failed so the same page can be retried.
                if (pageNo == 1) {
                    loadService.showCallback(LoadEmptyCallback::class.java)
                } else {
                    pageNo--
                    commonListAdapter.loadMoreModule.loadMoreFail()
                }
            })
        })
        // Same flow as the observer above, and it also records the newest visitor's createDate on
        // page one.
        requestMyFavoriteViewModel.visitorResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_my_favorite)
                    ?.finishRefresh()
                //设置给adapter
                if (pageNo == 1) {
                    if (it.list == null || it.list.size == 0) {
                        loadService.showCallback(LoadEmptyCallback::class.java)
                    } else {
                        loadService.showSuccess()
                        lastItemCreateTime = it.list?.get(0)?.createDate ?: 0L
                        commonListAdapter.setNewInstance(it.list)
                    }
                } else {
                    if (it.list!= null)
                        commonListAdapter.addData(it.list)
                }
                if (it.list?.size ?: 0 >= pageSize) {
                    commonListAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    commonListAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }, {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_my_favorite)
                    ?.finishRefresh()
                if (pageNo == 1) {
                    loadService.showCallback(LoadEmptyCallback::class.java)
                } else {
                    // Rolling back keeps pageNo in step with what is actually shown. A retried
                    // visitor load still anchors on the last item's createDate.
                    pageNo--
                    commonListAdapter.loadMoreModule.loadMoreFail()
                }
            })
        })
        // Only success is handled here, and it reloads the current list type from page one.
        // dismissLoading runs for every state delivered.
        requestHomeListDataViewModel.blackResult.observe(
            this,
            Observer { resultState ->
                parseState(resultState,{ result->
                    pageNo = 1
                    loadData()
                })
                dismissLoading()
            })
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(this::onClick)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The branch compares against the title bar's left view id, so only the back button
            // navigates up.
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
        }
    }

    override fun needLazyLoad(): Boolean = true

    override fun layoutId(): Int = R.layout.fragment_common_list
}
