/*
 * Runs a search screen with two paged grids: a hot list that loads first and a keyword result list
 * that loads as the user types. lazyLoadData builds both adapters and wires their pull-to-refresh
 * and load-more hooks to onRequest and onRequestSearch. Results come back through the view model's
 * LiveData into the observers set up in createObserver. Each list keeps its own page counter: page
 * one replaces the rows, later pages add to them, and a failed later page steps the counter back.
 * Collect taps also go through the view model, and the result is written back into the keyword
 * adapter.
 */
package com.telnevik.xunta.ui.fragment.home

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.listener.CollectOrBlackListListener
import com.telnevik.xunta.ui.adapter.home.SearchListAdapter
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestHomeListDateViewModel
import com.telnevik.xunta.weight.AdapterInlandLoadMoreView
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.screen.ScreenUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * The fragment is handed to both SearchListAdapter instances, and collect taps from them reach
 * onCollectClick.
 */
class SearchFragment : BaseFragment<EmptyViewModel>(), View.OnClickListener, CollectOrBlackListListener {

    /**
     * Both adapters stay null until lazyLoadData runs, so the !! uses in the observers and the
     * text watcher need that method to run first.
     */
    var searchHotAdapter: SearchListAdapter? = null
    var searchKeyWordAdapter: SearchListAdapter? = null
    val requestHomeListDataViewModel: RequestHomeListDateViewModel by viewModels()

    var keyWord = ""
    /**
     * key starts empty and is sent with every hot-list request; only responses for pages after the
     * first overwrite it, and a refresh does not clear it.
     */
    var key = ""
    val PAGE_NUM_FIRST = 1
    /**
     * Page counters go up on load-more, go back to PAGE_NUM_FIRST on refresh, and go down by one
     * when a later page fails.
     */
    var hotpageNo = PAGE_NUM_FIRST
    var searchpageNo = PAGE_NUM_FIRST
    var searchType ="" //大类型，分男/女端

    override fun layoutId(): Int = R.layout.fragment_search

    override fun initView(savedInstanceState: Bundle?) {
        initUI()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // 设置搜索提示语
        view?.findViewById<EditText>(R.id.edt_search)?.hint = appViewModel.language.value?.universal?.searchHint
        // 设置热门搜索标题
        view?.findViewById<TextView>(R.id.tv_hot_title)?.text = appViewModel.language.value?.universal?.searchHot
        // 设置取消按钮文字
        view?.findViewById<TextView>(R.id.tv_cancel_search)?.text = appViewModel.language.value?.universal?.cancel

        UserDataSaveUtil.getGender()
        searchType = "male_side"

        // 从传递的值得到目标值
        searchType = arguments?.getString("SEARCH_TYPE").toString()

        // The two adapters share one item layout and differ only by the type string passed to
        // them.
        searchHotAdapter = SearchListAdapter(R.layout.item_search_hot_list, appViewModel, this, "TYPE_HOT", this)
        searchKeyWordAdapter =
            SearchListAdapter(R.layout.item_search_hot_list, appViewModel, this, "TYPE_KEYWORD", this)
        //设置管理者
        val manager = GridLayoutManager(requireContext(), 2)
        // Each RecyclerView needs its own GridLayoutManager, because one manager instance cannot
        // be attached to two RecyclerViews at once.
        val manager1 = GridLayoutManager(requireContext(), 2)

        requireView().findViewById<RecyclerView>(R.id.rv_search_hot).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_search_keyword).layoutManager = manager1
        requireView().findViewById<RecyclerView>(R.id.rv_search_hot).adapter = searchHotAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_search_keyword).adapter = searchKeyWordAdapter

        //设置间距
        requireView().findViewById<RecyclerView>(R.id.rv_search_hot).setPadding(ScreenUtil.dp2px(20), 0, ScreenUtil.dp2px(15), 0)
        requireView().findViewById<RecyclerView>(R.id.rv_search_keyword).setPadding(ScreenUtil.dp2px(20), 0, ScreenUtil.dp2px(15), 0)

        //设置加载更多
        val searchHotAdapterModule = searchHotAdapter?.loadMoreModule
        searchHotAdapterModule?.loadMoreView = AdapterInlandLoadMoreView("", appViewModel.language.value?.universal?.theBottom.toString())
        // With this off, load-more does not fire when the first page is too short to fill the
        // list.
        searchHotAdapterModule?.isEnableLoadMoreIfNotFullPage = false
        // The counter is raised before the request goes out, so the observer sees a page above one
        // and appends. If page 2 fails, the error branch brings the counter back to 1 and the next
        // scroll asks for page 2 again.
        searchHotAdapterModule?.setOnLoadMoreListener {
            hotpageNo++
            onRequest()
        }

        val searchKeyWordAdapterModule = searchKeyWordAdapter?.loadMoreModule
        searchKeyWordAdapterModule?.loadMoreView = AdapterInlandLoadMoreView("", appViewModel.language.value?.universal?.theBottom.toString())
        searchKeyWordAdapterModule?.isEnableLoadMoreIfNotFullPage = false
        // This mirrors the hot list, but it drives the keyword request with searchpageNo.
        searchKeyWordAdapterModule?.setOnLoadMoreListener {
            //上拉加载更多
            searchpageNo++
            onRequestSearch()
        }

        context?.let {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_hot)
                .setRefreshHeader(RefreshHeader(it))
        }

        //下拉更新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_hot).setOnRefreshListener {
            // Going back to the first page makes the observer replace the rows instead of
            // appending to them.
            hotpageNo = PAGE_NUM_FIRST
            onRequest()
        }

        context?.let {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_keyword)
                .setRefreshHeader(RefreshHeader(it))
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_keyword).setOnRefreshListener {
            searchpageNo = PAGE_NUM_FIRST
            onRequestSearch()
        }

        requireView().findViewById<EditText>(R.id.edt_search).addTextChangedListener(textWatcher)
        // The listener returns true, consuming the action, only for IME_ACTION_UNSPECIFIED; any
        // other editor action gets the default handling.
        requireView().findViewById<EditText>(R.id.edt_search).setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_UNSPECIFIED
        }
        // The first load asks for hot-list page 1 with the empty key.
        onRequest()
    }

    fun onRequest() {
        // The result arrives in the searchHotList observer, not as a return value.
        requestHomeListDataViewModel.requireSearchHotList(searchType, key, hotpageNo)
    }

    fun onRequestSearch() {
        // The result arrives in the searchKeyWordList observer.
        requestHomeListDataViewModel.requireSearchKeyWordList(searchType, keyWord, searchpageNo)
    }

    override fun createObserver() {
        super.createObserver()
        requestHomeListDataViewModel.searchHotList.observe(this) { resultState ->
            parseState(resultState, {
                // A null success payload returns here, before finishRefresh, so the refresh header
                // is not stopped for that result.
                val searchHotListDomainObject = it ?: return@parseState

                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_hot)?.finishRefresh()
                // The key for the next request is taken only from pages after the first.
                if (hotpageNo > PAGE_NUM_FIRST) {
                    key = searchHotListDomainObject.key ?: ""
                }
                val hotList = searchHotListDomainObject.list
                // Rows change here only for a non-empty list; the when below may still clear them.
                if (hotList != null && hotList.size > 0) {
                    if (hotpageNo == PAGE_NUM_FIRST) {
                        searchHotAdapter!!.setNewInstance(hotList)
                    } else {
                        searchHotAdapter!!.addData(hotList)
                    }
                }
                // 处理loadMoreModule显示的内容
                when {
                    // A null list clears every row, even during a later page, and leaves load-more
                    // able to fire again.
                    hotList == null -> {
                        // 返回数据出问题
                        searchHotAdapter!!.setNewInstance(null)
                        searchHotAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // An empty page that is not marked as the end also clears all rows. An empty
                    // page marked as the end falls to the next branch and keeps the rows already
                    // shown.
                    hotList.size == 0 && !searchHotListDomainObject.end -> {
                        searchHotAdapter!!.setNewInstance(null)
                        searchHotAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // The false argument keeps the end footer visible instead of hiding it.
                    searchHotListDomainObject.end -> {
                        // 滑到底部了
                        searchHotAdapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                    else -> {
                        // 数据没取完
                        searchHotAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                }
            }, {
                // 请求数据异常
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_hot)?.finishRefresh()
                // A first-page failure only stops the refresh. A later-page failure rolls the
                // counter back so that the same page is asked for again.
                if (hotpageNo > PAGE_NUM_FIRST) {
                    hotpageNo--
                    searchHotAdapter?.loadMoreModule?.loadMoreFail()
                }
            })
        }
        requestHomeListDataViewModel.searchKeyWordList.observe(this) { resultState ->
            parseState(resultState, {
                val searchKeyWordListDomainObject = it ?: return@parseState
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_keyword)?.finishRefresh()
                // Any keyword result hides the hot section and loads the no-content text into the
                // error tips view.
                requireView().findViewById<LinearLayout>(R.id.ll_search_hot).visibility = View.GONE
                requireView().findViewById<HtmlTextView>(R.id.tv_error_tips).text = appViewModel.language.value?.universal?.noContent
                val keywordList = searchKeyWordListDomainObject.list

                when {
                    keywordList == null -> {
                        // 返回数据出问题
                        searchKeyWordAdapter!!.setNewInstance(null)
                        searchKeyWordAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // When this branch does not match, an empty list can reach the else branch
                    // only with end set.
                    keywordList.size == 0 && !searchKeyWordListDomainObject.end -> {
                        searchKeyWordAdapter!!.setNewInstance(null)
                        searchKeyWordAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    else -> {
                        // An empty final first page hides the grid and shows the empty view. An
                        // empty final later page leaves the visibility as it is.
                        if (keywordList.size <= 0) {
                            if (searchpageNo == PAGE_NUM_FIRST) {
                                searchKeyWordAdapter!!.setNewInstance(null)
                                requireView().findViewById<RecyclerView>(R.id.rv_search_keyword).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.VISIBLE
                            }
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.rv_search_keyword).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
                        }
                        // Page 1 replaces the rows and later pages append. The end check runs
                        // after this, so an end page gets its rows and keeps its end state.
                        if (searchpageNo == PAGE_NUM_FIRST) {
                            searchKeyWordAdapter!!.setNewInstance(keywordList)
                        } else {
                            searchKeyWordAdapter!!.addData(keywordList)
                        }
                        if (searchKeyWordListDomainObject.end) {
                            // 滑到底部了
                            searchKeyWordAdapter?.loadMoreModule?.loadMoreEnd(false)
                        } else {
                            searchKeyWordAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }, {
                // 请求数据异常
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout_keyword)?.finishRefresh()
                // The keyword list rolls back the same way the hot list does.
                if (searchpageNo > PAGE_NUM_FIRST) {
                    searchpageNo--
                    searchKeyWordAdapter?.loadMoreModule?.loadMoreFail()
                }
            })
        }
        // Only the keyword adapter is updated. The item changed is the one at
        // getTheClickItemPosition(), and the adapter's collectEntity is then published together
        // with a member-info refresh flag.
        requestHomeListDataViewModel.collectResult.observe(this) {
            parseState(it, {
                val domainObject = it ?: return@parseState
                searchKeyWordAdapter?.apply {
                    this.setCollect(getTheClickItemPosition(), domainObject.info)
                }
                eventViewModel.searchCollectResult.value = searchKeyWordAdapter?.collectEntity
                eventViewModel.refreshMemberInfo.value = true
            })
        }
    }

    override fun initViewEvent() {
        // The click extension routes the cancel tap into onClick.
        requireView().findViewById<View>(R.id.tv_cancel_search).click {
            onClick(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The id is compared with the cancel view's id, which is read from the view on every
            // call.
            requireView().findViewById<TextView>(R.id.tv_cancel_search).id -> {
                nav().navigateUp()
            }
        }
    }

    /**
     * The watcher is built with the fragment but is attached in lazyLoadData, so its requireView
     * calls run only while a view exists.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // This runs after each edit. Text that is blank after trimming characters up to space
        // shows the hot section again and resets the keyword page. Any other text is sent as the
        // query.
        override fun afterTextChanged(s: Editable) {
            Log.e(
                "Header-Search-Text",
                "onTextChanged: " + requireView().findViewById<EditText>(R.id.edt_search).text
            )

            //当搜索框关键字为空时，显示热搜列表
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edt_search).text.toString().trim { it <= ' ' })
                && TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edt_search).text.toString().trim { it <= ' ' })
            ) {
                // Clearing the rows and going back to the first page means the next query starts
                // fresh.
                searchKeyWordAdapter!!.setNewInstance(null)
                requireView().findViewById<LinearLayout>(R.id.ll_search_hot).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_search_keyword).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
                searchpageNo = PAGE_NUM_FIRST
                requireView().findViewById<EditText>(R.id.edt_search).clearFocus()
            } else {
                //搜索关键字列表
                keyWord = requireView().findViewById<EditText>(R.id.edt_search).text.toString()
                // The untrimmed field text is the query, and each edit sends a new request.
                onRequestSearch()
            }
        }
    }


    /**
     * Only targetMemberNo is sent, and type is not used. The reply comes back through the
     * collectResult observer.
     */
    override fun onCollectClick(targetMemberNo: String, type: Int) {
        //点击收藏/取消收藏
        requestHomeListDataViewModel.requireCollect(targetMemberNo)
    }

    fun initUI() {

    }
}
