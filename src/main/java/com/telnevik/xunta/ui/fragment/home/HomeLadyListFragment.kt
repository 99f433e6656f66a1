/*
 * Shows a paged two-column grid of female member profiles for one home tab, chosen by the
 * "FragmentTag" argument, and keeps the rows in step with collect and block events. initView reads
 * the arguments, puts a LoadSir loading state over the list, wires the adapter and the refresh and
 * load-more hooks in initUI, then calls onRequest, which picks one of four request methods by tag.
 * Responses come back through the homeFemaleList observer in createObserver, which replaces the
 * list on refresh and appends on load-more. pageNo, isRefresh and key carry paging state from each
 * request to its response.
 */
package com.telnevik.xunta.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.listener.RecyclerTouchListener
import com.telnevik.xunta.ui.adapter.home.HomeListAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.telnevik.xunta.viewmodel.net.RequestHomeListDateViewModel
import com.telnevik.xunta.weight.AdapterInlandLoadMoreView
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.screen.ScreenUtil
import kotlinx.android.synthetic.main.fragment_main_lady_home_list.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class HomeLadyListFragment() : BaseFragment<MainViewModel>(), View.OnClickListener {

    /**
     * onRequest compares this to four fixed tags, and any other value sends no request at all.
     */
    private var fragmentTag: String = "FRAGMENT_RECOMMEND"
    private var areaId: String = "1"


    // 接收参数,快速实例化
    constructor(tag:String, areaId:String, sort:String) : this() {
        // The keys written here are read back in initView; storing them in arguments lets the
        // no-arg constructor used on recreation still find them.
        var bundle = Bundle()
        bundle.putString("FragmentTag", tag)
        bundle.putString("AreaId", areaId)
        bundle.putString("Sort", sort)
        arguments = bundle
    }


    override fun onClick(view: View?) {
    TODO("Not yet implemented")
    }

    private var status:Int = 1
    private var site: Int = 0
    val PAGE_NUM_FIRST = 1
    internal var loadService: LoadService<*>? = null
    protected var baseQuickAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Starts at 1 and goes back to 1 on pull-to-refresh, language change and city change.
     * Load-more and each refresh response move it up by one.
     */
    protected var pageNo = PAGE_NUM_FIRST
    private var nextRuleKey: String = ""
    private var nextRule: String = ""
    /**
     * Copied from every list response and sent back unchanged with the next request.
     */
    internal var key = ""
    private var gender = 1
    protected var sort: String = "online"
    /**
     * Row of the last tapped item or collect button; the collect result observer updates this row.
     */
    internal var ClickPostion: Int = 0

    val requestHomeListDataViewModel: RequestHomeListDateViewModel by viewModels()
    /**
     * True makes the next list response replace the adapter data, and false makes it append.
     */
    internal var isRefresh = true
    private var list = ArrayList<Int>() //列表数据

    protected var homeListAdapter: HomeListAdapter? = null

    override fun layoutId(): Int = R.layout.fragment_main_lady_home_list

    override fun initView(savedInstanceState: Bundle?) {

        fragmentTag = arguments?.getString("FragmentTag").toString()
        areaId = arguments?.getString("AreaId").toString()
        sort = arguments?.getString("Sort").toString()

        // Wraps the RecyclerView so LoadSir can show DataLoadCallback in its place until the first
        // successful response calls showSuccess.
        loadService = LoadSir.getDefault().register(rv_home_lady_list)//注册核心服务
        loadService?.showCallback(DataLoadCallback::class.java)
        initUI()
        onRequest()
    }

    /**
     * * 加入/取消我的收藏
     * *
     * * @param targetMemberNo 目标会员编号
     */
    fun onCollectClick(targetMemberNo: String) {
        requestHomeListDataViewModel.requireCollect(targetMemberNo)
    }

    fun initUI() {
        // The adapter is created only here, so the HomeListAdapter checks below and in
        // createObserver hold once this has run.
        fragmentTag?.let { tag -> baseQuickAdapter = HomeListAdapter(
            R.layout.item_home_list,
            tag,
            appViewModel
        ) }
        if (baseQuickAdapter is HomeListAdapter) {
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            //瀑布流能防止Item跳动
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            rv_home_lady_list.layoutManager = staggeredGridLayoutManager
            homeListAdapter = baseQuickAdapter as HomeListAdapter
            rv_home_lady_list.adapter = homeListAdapter
            rv_home_lady_list.setPadding(ScreenUtil.dp2px(20), 0, ScreenUtil.dp2px(15), 0)
            homeListAdapter?.addChildClickViewIds(R.id.item)
            homeListAdapter?.addChildClickViewIds(R.id.ll_collect)
            // Only the two view ids registered just above reach this listener.
            homeListAdapter?.setOnItemChildClickListener{ adapter, view, position ->
                when (view.id) {
                    R.id.item -> {
                        ClickPostion = position
                        nav()?.navigateAction(
                            R.id.action_to_user_detail_fragment, Bundle().apply {
                                // The tapped row's memberNo goes to the detail screen under the
                                // "targetNo" key.
                                putString("targetNo", homeListAdapter?.data?.get(position)?.memberNo)
                            })
                    }
                    R.id.ll_collect -> {
                        // A collect request goes out only when clickEnable(2000L) returns true,
                        // and ClickPostion is set only then, so it matches the pending request.
                        if (clickEnable(2000L)) {
                            ClickPostion = position
                            onCollectClick(
                                homeListAdapter?.data?.get(position)?.memberNo ?: ""
                            )
                        }
                    }
                }
            }
        }

        rv_home_lady_list.addOnItemTouchListener(object : RecyclerTouchListener(rv_home_lady_list, eventViewModel) {})

        context?.let { refreshLayout_lady.setRefreshHeader(RefreshHeader(it)) }
        refreshLayout_lady.setOnRefreshListener {
            // Pull-to-refresh restarts paging, so the response replaces the list with page 1.
            pageNo = PAGE_NUM_FIRST
            isRefresh = true
            onRequest()
        }
        baseQuickAdapter?.loadMoreModule?.loadMoreView =
            AdapterInlandLoadMoreView(fragmentTag, appViewModel.language.value?.universal?.theBottom.toString())
        // With these settings, load-more fires on its own when the user scrolls within 10 items of
        // the end. It does not fire while the first page fails to fill the screen, and the end
        // view ignores taps.
        baseQuickAdapter?.loadMoreModule?.isAutoLoadMore = true
        baseQuickAdapter?.loadMoreModule?.preLoadNumber = 10
        baseQuickAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
        baseQuickAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        baseQuickAdapter?.loadMoreModule?.setOnLoadMoreListener({
            // Asks for the next page with isRefresh false, so the response is appended.
            pageNo++
            isRefresh = false
            onRequest()
        })
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initViewEvent() {
        super.initViewEvent()
    }
    override fun initViewText() {
        super.initViewText()
    }

    override fun createObserver() {
        // A language change re-applies the texts and reloads from page 1, so the list shows
        // content for the new language.
        appViewModel.language.observeInFragment(this) {
            initViewText()
            pageNo = PAGE_NUM_FIRST
            isRefresh = true
            onRequest()
        }

        requestHomeListDataViewModel.homeFemaleList.observe(this) { resultState ->
            parseState(resultState, { homeListData ->
                homeListData ?: return@parseState
                loadService?.showSuccess()
                key = homeListData.key ?: ""
                // The empty view replaces the list when an empty page answers a refresh, or when
                // nothing has been loaded yet. An empty page after loaded data leaves the list
                // visible.
                if (homeListData.list?.isEmpty() == true && (isRefresh || homeListAdapter?.data?.isEmpty() == true)){
                    rv_home_lady_list.visibility = View.GONE
                    ll_empty?.visibility = View.VISIBLE
                    tv_error_tips.text =
                        appViewModel.language.value?.universal?.noContent
                }else{
                    ll_empty?.visibility = View.GONE
                    rv_home_lady_list.visibility = View.VISIBLE
                }
                val loadMoreModule = baseQuickAdapter?.loadMoreModule
                if (isRefresh) {
                    if (baseQuickAdapter is HomeListAdapter) {
                        // setNewInstance replaces all adapter data with this page.
                        homeListAdapter?.setNewInstance(homeListData.list)
                    }
                    refreshLayout_lady?.finishRefresh()

                    // A refresh answered with page 1 at once asks for page 2 as a load-more. For
                    // example, refresh gives page 1, then the request for page 2 is appended, and
                    // the next scroll load asks for page 3.
                    pageNo++//预先增加
                    isRefresh = false
                    onRequest()

                } else {
                    //设置数据
                    if (homeListData.list?.size ?: 0 > 0) {
                        if (baseQuickAdapter is HomeListAdapter) {
                            homeListAdapter?.addData(homeListData.list!!)
                        }
                        // The response's end flag decides whether the footer shows the end-of-list
                        // view or waits for more.
                        if (homeListData.end) {
                            loadMoreModule?.loadMoreEnd()
                        } else {
                            loadMoreModule?.loadMoreComplete()
                        }
                    } else {
                        loadMoreModule?.loadMoreEnd()
                    }
                    // Going back to true means the next response that load-more did not start,
                    // such as one after a city change, replaces the list instead of appending to
                    // it.
                    isRefresh = true
                }
            })
        }

        // 加入我的收藏 结果
        requestHomeListDataViewModel.collectResult.observe(this){ resultState ->
            parseState(resultState, { collectResult ->
                collectResult ?: return@parseState
                // The row is the one recorded when collect was tapped. Setting refreshMemberInfo
                // to true then signals other screens that member info changed.
                homeListAdapter?.setCollect(ClickPostion, collectResult.info)
                eventViewModel.refreshMemberInfo.value = true
            })
        }
        // @首页 我的收藏 刷新
        eventViewModel.collectResult.observeInFragment(this) { collect ->
            homeListAdapter?.setCollect(homeListAdapter?.theClickItemPosition?:0, collect)
        }
        // 拉黑 刷新
        eventViewModel.blackResult.observeInFragment(this) { blackResult ->
            homeListAdapter?.setBlack(blackResult.memberNo)
        }
        // @搜索 我的收藏 刷新
        eventViewModel.searchCollectResult.observeInFragment(this) { searchCollectResult ->
            homeListAdapter?.updateCollect(searchCollectResult)
        }
        // The new city id is used by the recommend and same-city requests. Paging restarts at page
        // 1, but key is not cleared.
        eventViewModel.eventUpdateHomeListFragment.observeInFragment(this) {_cityIdV2 ->
            val cityId = cityIdV2
            cityIdV2 = _cityIdV2
            pageNo = PAGE_NUM_FIRST
            onRequest()
        }
    }

    /**
     * Stays 0 until the first city change event arrives.
     */
    private var cityIdV2 = 0

    /**
     * 获取女士列表数据
     */
    protected fun onRequest() {
        // Nearby, recommend and same-city requests send the stored longitude and latitude, while
        // VIP sends neither. Only recommend and same-city also pass cityIdV2.
        if (fragmentTag == "NEARBY_FRAGMENT") {
            requestHomeListDataViewModel.requireHomeDateFemaleNearbyList(UserDataSaveUtil.getLocationLng(), UserDataSaveUtil.getLocationLat(), pageNo, key)
        } else if (fragmentTag == "VIP_FRAGMENT") {
            requestHomeListDataViewModel.requireHomeDateFemaleVipList(pageNo, key)
        } else if (fragmentTag == "FRAGMENT_RECOMMEND") {
            requestHomeListDataViewModel.requireHomeDateFemaleRecommendList(UserDataSaveUtil.getLocationLng(), UserDataSaveUtil.getLocationLat(), pageNo, key, cityIdV2)
        } else if (fragmentTag == "FRAGMENT_SAME_CITY") {
            requestHomeListDataViewModel.requireHomeDateFemaleSameCityList(UserDataSaveUtil.getLocationLng(), UserDataSaveUtil.getLocationLat(), pageNo, key, cityIdV2)
        }
    }
}
