/*
 * Shows anchors in a two-column grid with pull-to-refresh, paged load-more and tap-to-open
 * details. Each fetch goes through requireAnchorListData, which sets pageNo and asks
 * RequestAnchorDataViewModel for that page. The observer in createObserver gets the result and
 * uses the same pageNo to choose between replacing the list and appending to it. loadService
 * switches the list area between the loading, empty and content views. A language change reloads
 * the list from the first page.
 */
package com.telnevik.xunta.ui.fragment.home.anchor

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ui.adapter.home.anchor.AnchorListAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.listener.RecyclerTouchListener
import com.telnevik.xunta.viewmodel.anchor.AnchorListViewModel
import com.telnevik.xunta.viewmodel.net.RequestAnchorDataViewModel
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class AnchorListFragment : BaseFragment<AnchorListViewModel>() {

    /**
     * Holds the page most recently requested: it is reset to 1 on refresh, raised by one on
     * load-more and lowered again when a load-more request fails.
     */
    private var pageNo = 1

    private lateinit var loadService: LoadService<*>

    private var anchorListAdapter: AnchorListAdapter? = null

    /**
     * Copied from the end flag of each successful response; while it is true, the load-more
     * listener sends no request.
     */
    private var isEnd = false

    private val requestAnchorDataViewModel: RequestAnchorDataViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {
        // Wraps the RecyclerView so that the loading placeholder covers it until the first result
        // is shown.
        loadService = LoadSir.getDefault().register(requireView().findViewById(R.id.rv_home_list))
        loadService.showCallback(DataLoadCallback::class.java)

        requireView().findViewById<RecyclerView>(R.id.rv_home_list).layoutManager = GridLayoutManager(context, 2)

        // The calls in initViewEvent reach the adapter through ?., so they are skipped without
        // error while it is still null.
        anchorListAdapter = AnchorListAdapter(R.layout.item_anchor_list)

        requireView().findViewById<RecyclerView>(R.id.rv_home_list).addOnItemTouchListener(object :
            RecyclerTouchListener(requireView().findViewById(R.id.rv_home_list), eventViewModel) {
        })

        requireView().findViewById<RecyclerView>(R.id.rv_home_list).adapter = anchorListAdapter

        //加载头
        context?.let {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(RefreshHeader(it))
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        requireAnchorListData(true)
    }

    override fun initViewText() {
    }

    override fun initViewEvent() {
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            Log.e("刷新", pageNo.toString())
            requireAnchorListData(true)
        }


        //上拉加载
        anchorListAdapter?.loadMoreModule?.setOnLoadMoreListener {
            Log.e("加载更多", pageNo.toString())
            if (!isEnd) {
                requireAnchorListData(false)
            }
        }
        anchorListAdapter?.loadMoreModule?.preLoadNumber = 30 //距离最后几项时加载更多

        //点击
        anchorListAdapter?.setOnItemClickListener { _, _, i ->
            nav().navigateAction(R.id.action_to_anchor_info_fragment, Bundle().apply {
                // If anchorUid is null, the bundle stays empty but the navigation still happens.
                anchorListAdapter?.getItem(i)?.anchorUid?.let {
                    putInt("ANCHOR_ID", it)
                }
            })
        }
    }

    private fun requireAnchorListData(isRefresh: Boolean) {
        // For example, with pageNo at 3, load-more asks for page 4, while a refresh asks for page
        // 1.
        pageNo = if (isRefresh) 1 else pageNo + 1
        requestAnchorDataViewModel.requireAnchorList(pageNo)
    }

    override fun createObserver() {
        //语言切换
        appViewModel.language.observeInFragment(this) {
            requireAnchorListData(true)
        }

        requestAnchorDataViewModel.anchorListResult.observe(this) {
            parseState(it, { anchorList ->
                //关闭刷新
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                isEnd = anchorList.end
                // This checks the page this fragment last requested, not the page number reported
                // in the response.
                if (pageNo == 1) {
                    //第一页时并且没有数据就显示占位图
                    anchorList.list?.let { list ->
                        if (list.size == 0) {
                            loadService.showCallback(LoadEmptyCallback::class.java)
                        } else {
                            //显示成功页面
                            loadService.showSuccess()
                            //设置成功数据
                            if (list.size > 0) {
                                anchorListAdapter?.setNewInstance(list.toMutableList())
                            }
                        }
                    } ?: run {
                        loadService.showCallback(LoadEmptyCallback::class.java)
                    }
                } else {
                    anchorList.list?.let { list ->
                        anchorListAdapter?.addData(list)
                    }
                }
                // Uses the response's own paging info: pageNo 2 of totalPage 5 allows another
                // load-more, 5 of 5 ends paging, and when both are null, 0 < 0 is false, so paging
                // ends.
                if ((anchorList.pageInfo.pageNo ?: 0) < (anchorList.pageInfo.totalPage ?: 0)) {
                    anchorListAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    anchorListAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }, {
                //关闭刷新
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                if (pageNo == 1) {
                    // A failure on the first page shows the same empty placeholder as a page with
                    // no data.
                    loadService.showCallback(LoadEmptyCallback::class.java)
                } else {
                    // Rolls back the increment made before the request, so a retry asks for the
                    // same page; a failed page 4 leaves pageNo at 3, and the next load-more asks
                    // for page 4 again.
                    pageNo--
                    anchorListAdapter?.loadMoreModule?.loadMoreFail()
                }
            })
        }
    }

    override fun layoutId(): Int = R.layout.fragment_anchor_list

    override fun needLazyLoad(): Boolean = true
}
