/*
 * Shows a paged list of wallet consumption records. Pull-to-refresh resets to page 1, and
 * scrolling near the end requests the next page. Each result comes back through the request view
 * model's LiveData and is handled in createObserver: page 1 replaces the list or shows the empty
 * placeholder, while later pages append and update the load-more footer. pageNo is shared by the
 * refresh listener, the load-more listener and the observer, so the observer reads it to tell
 * which page a result belongs to. lazyLoadData must build the UI before it loads, because
 * loadData's results need the adapter.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ui.adapter.mine.WalletConsumeAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.weight.AdapterInlandLoadMoreView
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import kotlinx.android.synthetic.main.fragment_wallet_consume.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.nav

/**
 * 我的账户详情
 */
class WalletConsumeFragment :
    BaseFragment<MainMineViewModel>(), View.OnClickListener {

    //页码
    private var pageNo: Int = 1

    //这是一个进度加载器 主要主要根据需求显示占位图 例如 加载中  加载中失败 暂无数据 网络不可用以及自定义占位图
    var loadService: LoadService<Any>? = null

    /**
     * Assigned in initUI; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var walletConsumeAdapter: WalletConsumeAdapter

    private val requestConsumeViewModel: RequestConsumeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        //  沉浸式状态栏
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))

    }

    override fun lazyLoadData() {

        //设置页面标题
        title_bar.titleView.text = appViewModel.language.value?.universal?.walletDetails

        // 初始化视图
        initUI()

        //请求数据
        loadData()
        // The base implementation runs only after this screen's own setup and first request.
        super.lazyLoadData()
    }

    private fun initUI() {

        //初始化适配器
        rv_wallet_detail_list.layoutManager = LinearLayoutManager(activity)

        walletConsumeAdapter = WalletConsumeAdapter(R.layout.item_layout_wallet_consume, appViewModel)
        rv_wallet_detail_list.adapter = walletConsumeAdapter

        //刷新逻辑
        context?.let { refreshLayout_wallet_consume.setRefreshHeader(RefreshHeader(it)) }
        refreshLayout_wallet_consume.setOnRefreshListener {
            // A refresh waits until a running load-more has returned its page.
            if (walletConsumeAdapter.loadMoreModule?.isLoading == true) {
                refreshLayout_wallet_consume.finishRefresh()
                return@setOnRefreshListener
            }
            // Because the observer uses pageNo to route a result, resetting it while a later page
            // is still in flight would make that page's result replace the list as if it were page
            // 1.
            pageNo = 1
            loadData()
        }

        // The list starts in the loading placeholder and leaves it on the first successful result.
        loadService = LoadSir.getDefault().register(rv_wallet_detail_list)
        loadService?.showCallback(DataLoadCallback::class.java)

        //加载更多逻辑
        val loadMoreModule = walletConsumeAdapter.loadMoreModule
        // If language data has not loaded, the footer tip falls back to an empty string.
        loadMoreModule?.loadMoreView =
            AdapterInlandLoadMoreView(fragmentTag = "fragmentTag", loadMoreTip = appViewModel.language.value?.universal?.theBottom ?: "")
        loadMoreModule?.isAutoLoadMore = true
        loadMoreModule?.preLoadNumber = 8
        loadMoreModule?.enableLoadMoreEndClick = false
        // If the first page does not fill the screen, no load-more is triggered.
        loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        // This overrides the value of 8 set above, so the footer loads when one item remains.
        loadMoreModule?.preLoadNumber = 1
        loadMoreModule?.setOnLoadMoreListener { // 上拉加载更多
            pageNo += 1
            loadData()
        }
    }

    fun loadData() {
        // The result arrives through walletConsumeListResult, which is observed in createObserver.
        requestConsumeViewModel.requireWalletConsumeList(pageNo)
    }

    /**
     * 创建livedata观察者
     */
    override fun createObserver() {
        super.createObserver()
        requestConsumeViewModel.walletConsumeListResult.observe(this, Observer { resultState ->
            parseState(resultState, { walletConsumeList ->
                //隐藏LoadingView
                loadService?.showSuccess()
                if (pageNo == 1) {
                    //结束刷新
                    refreshLayout_wallet_consume?.finishRefresh()

                    // An empty first page shows the empty placeholder and leaves the adapter's
                    // existing rows in place.
                    if(walletConsumeList!!.list == null || walletConsumeList.list?.size == 0) {
                        loadService?.showCallback(LoadEmptyCallback::class.java)
                    }else {
                        // setNewInstance replaces the current rows instead of appending to them.
                        walletConsumeAdapter.setNewInstance(walletConsumeList.list?.toMutableList())
                    }
                } else {
                    if(walletConsumeList!!.list != null && walletConsumeList.list?.size != 0) {
                        walletConsumeList.list?.let { walletConsumeAdapter.addData(it) }
                    }
                    // For example, with pageNo 3 and totalPage 3 the footer shows the end tip and
                    // stops loading; with pageNo 2 it re-arms for page 3.
                    if (pageNo >= walletConsumeList.pageInfo.totalPage!!) {
                        walletConsumeAdapter.loadMoreModule!!.loadMoreEnd()
                    } else {
                        walletConsumeAdapter.loadMoreModule!!.loadMoreComplete()
                    }
                }

            }, {
                refreshLayout_wallet_consume?.finishRefresh()
                // Failure on page 1 shows the empty placeholder; on later pages the page number
                // is restored and the load-more footer shows the failure.
                if (pageNo == 1) {
                    loadService?.showCallback(LoadEmptyCallback::class.java)
                } else {
                    // For example, if page 3 fails, pageNo goes back to 2, so the next load-more
                    // requests page 3 again.
                    pageNo -= 1
                    walletConsumeAdapter.loadMoreModule?.loadMoreFail()
                }
            })
        })
    }

    /**
     * 作用：设置点击事件监听
     */
    override fun initViewEvent() {

        title_bar.leftView.click {
            onClick(it)
        }
    }

    /**
     * 作用：设置点击事件处理
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            title_bar.leftView.id -> {
                // The back button in the title bar pops this screen from the navigation stack.
                nav().navigateUp()
            }
        }

    }

    /**
     * 作用：布局id
     */
    override fun layoutId(): Int = R.layout.fragment_wallet_consume

    override fun needLazyLoad(): Boolean {
        return true
    }
}
