/*
 * A home-page list tab that uses three string arguments (tag, area id, sort) to choose a list
 * adapter and layout, sets up click, refresh and load-more handlers, and requests pages through
 * RequestHomeListDateViewModel. initView reads the arguments and works out the gender, then initUI
 * builds the adapter on the inflated view, then onRequest sends the request that matches
 * fragmentTag after a short delay. Results come back through the observers in createObserver,
 * which hand each emission to helper observer classes built with this fragment. pageNo, isRefresh,
 * isEnd, key, nextRule and ClickPostion are public mutable state shared by the refresh, load-more,
 * click and result paths. On the video tab, which row plays follows the scroll position, the
 * lifecycle callbacks and homeIsPaused events.
 */
package com.telnevik.xunta.ui.fragment.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.listener.OnHomeItemClickListener
import com.telnevik.xunta.model.home.HomeListEntity
import com.telnevik.xunta.ui.adapter.home.HomeCardListAdapter
import com.telnevik.xunta.ui.adapter.home.HomeFallsListAdapter
import com.telnevik.xunta.ui.adapter.home.HomeListAdapter
import com.telnevik.xunta.ui.adapter.home.HomeVideoChangeCallback
import com.telnevik.xunta.ui.adapter.home.HomeVideoListAdapter
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.telnevik.xunta.viewmodel.net.RequestHomeListDateViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.weight.AdapterInlandLoadMoreView
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.screen.ScreenUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Also acts as a MediaPlayer.OnPreparedListener whose onPrepared starts the prepared player.
 */
class HomeListFragment() : BaseFragment<MainViewModel>(), MediaPlayer.OnPreparedListener {
    private var site = 0

    /**
     * Stores the three values in the arguments Bundle under "FragmentTag", "AreaId" and "Sort",
     * which initView reads back. The empty primary constructor lets the framework re-create the
     * fragment, and the state survives through those arguments.
     */
    constructor(tag: String,areaId: String,sort: String) : this() {
        val bundle = Bundle()
        bundle.putString("FragmentTag",tag)
        bundle.putString("AreaId",areaId)
        bundle.putString("Sort",sort)
        this.arguments = bundle
    }

    /**
     * 标签
     */
    internal var fragmentTag: String? = "FRAGMENT_RECOMMEND"

    /**
     * Holds whichever adapter initUI chose and stays null until then. homeListAdapter,
     * homeFallsListAdapter and homeCardListAdapter alias it only when its type matches, so on
     * other tabs they stay null.
     */
    var baseQuickAdapter: BaseQuickAdapter<*, *>? = null

    private var memberId = 0

    /**
     * 区域id
     */
    private var areaId = "1"

    /**
     * 要展示的性别，与当前用户性别相反
     */
    private var gender = 2

    private var status = 1

    /**
     * 排序类型，默认online
     */
    protected var sort = "online"

    /**
     * 默认开始页码
     */
    val PAGE_NUM_FIRST = 1

    /**
     * 当前页码
     */
    var pageNo = 1

    /**
     * These are passed only by the FRAGMENT_ENGAGEMENT request, together with pageNo. Nothing in
     * this class assigns them.
     */
    var nextRuleKey = ""
    var nextRule = ""

    /**
     * Passed as the extra parameter of the voice and video list requests.
     */
    var key = ""
    /**
     * Replaced by each eventUpdateHomeListFragment value and sent with the engagement, nearby and
     * recommend requests.
     */
    private var cityIdV2 = 0

    /**
     * Adapter position of the last item or collect click, so a later collect event can update that
     * same row.
     */
    var ClickPostion = 0

    /**
     * While true, the load-more listener does nothing, so pageNo stops growing. Nothing in this
     * class sets it.
     */
    var isEnd = false

    /**
     * loadsir加载管理者
     */
    private var loadService: LoadService<*>? = null

    /**
     * Created by viewModels() with this fragment as owner, so each tab instance gets its own
     * request ViewModel and its own result LiveData.
     */
    val requestHomeListDataViewModel: RequestHomeListDateViewModel by viewModels()

    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()

    /**
     * Pull-to-refresh and a language change set this to true, and load-more sets it to false, each
     * just before calling onRequest.
     */
    var isRefresh = true

    /**
     * On the video tab, onPause pauses GSYVideoManager only while this is false and then sets it
     * to true, so repeated pauses do nothing. onResume sets it back to false only when this
     * fragment is the parent's current tab.
     */
    var isPaused = true

    override fun layoutId() = R.layout.fragment_main_home_list

    override fun initView(savedInstanceState: Bundle?) {

        // Shows the opposite gender: a stored gender of 2 gives 1, and any other value (1, 0, …)
        // gives 2.
        gender = if (UserDataSaveUtil.gender == 2) {
            1
        } else {
            2
        }

        // 页面主标签确定
        fragmentTag = arguments?.getString("FragmentTag").toString()
        areaId = arguments?.getString("AreaId").toString()
        sort = arguments?.getString("Sort").toString()

        // When the saved default tab is VIDEO_PAGE this starts false, so the video tab's first
        // onPause does pause the player.
        isPaused = BaseDataSaveUtil.homePageDefaultTab != "VIDEO_PAGE"

        // initUI must run first, because onRequest's results are bound into the adapter it
        // creates.
        initUI()
        onRequest()
    }

    override fun initViewEvent() {
        super.initViewEvent()
    }

    override fun initViewText() {
        super.initViewText()
    }

    /**
     * Hiding the fragment stops MediaHelper playback, but showing it again does not restart
     * anything.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MediaHelper.setStopPlay()
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside MainHomeFragment nothing happens. Otherwise only the fragment whose tag matches
        // the parent's current child runs the resume logic, so background tabs are left paused.
        if (parentFragment !is MainHomeFragment) return
        val currentFragment = (parentFragment as MainHomeFragment).getCurrentFragment()
        if (currentFragment is HomeListFragment &&
            currentFragment.fragmentTag == fragmentTag
        ) {
            isPaused = false
            // 从后台返回刷新一次状态，只刷新播放状态
            if (!isFistResume && baseQuickAdapter != null && baseQuickAdapter is HomeVideoListAdapter) {
                val tempQuickAdapter = (baseQuickAdapter as HomeVideoListAdapter)
                tempQuickAdapter.setDiffNewData(tempQuickAdapter.setDataPlayState(isPlayPosition = true))
            }
            isFistResume = false
            Log.e("Header-Home-Video", "onResume ${fragmentTag}")
        }
    }

    override fun onPause() {
        super.onPause()
        // Card audio and MediaHelper playback stop on every pause, even outside MainHomeFragment,
        // before the parent check.
        if (this.baseQuickAdapter is HomeCardListAdapter) {
            this.homeCardListAdapter?.setAudioPlayStop()
        }

        MediaHelper.setStopPlay()
        if (parentFragment !is MainHomeFragment) return
        // Only the video tab pauses GSYVideoManager, and only once per pause because of the
        // isPaused guard.
        if (fragmentTag == "FRAGMENT_VEDIO" && !isPaused) {
            isPaused = true
            GSYVideoManager
                .onPause()
            Log.e("Header-Home-Video", "onPause ${fragmentTag}")
        }
    }

    fun onCollectClick(targetMemberNo: String) {
        // The outcome comes back on requestHomeListDataViewModel.collectResult.
        requestHomeListDataViewModel.requireCollect(targetMemberNo)
    }


    private var videoListScrollState = -1

    var homeListAdapter: HomeListAdapter? = null
    var homeFallsListAdapter: HomeFallsListAdapter? = null
    var homeCardListAdapter: HomeCardListAdapter? = null

    fun initUI() {
        if(fragmentTag != null){

            // Tag to adapter mapping: ENGAGEMENT, RECOMMEND and NEARBY use the waterfall adapter
            // with 20dp left and 15dp right padding. VOICE uses the card adapter, VEDIO the video
            // adapter, and any other tag HomeListAdapter.
            if (fragmentTag == "FRAGMENT_ENGAGEMENT" || fragmentTag == "FRAGMENT_RECOMMEND" || fragmentTag == "NEARBY_FRAGMENT") {
                this.baseQuickAdapter = HomeFallsListAdapter(R.layout.item_home_fall_list,fragmentTag!!,appViewModel,1)
                requireView()
                    .findViewById<RecyclerView>(R.id.rv_home_list)
                    .setPadding(ScreenUtil.dp2px(20), 0, ScreenUtil.dp2px(15), 0)
            } else if (!TextUtils.isEmpty(fragmentTag) && fragmentTag == "FRAGMENT_VOICE") {
                this.baseQuickAdapter = HomeCardListAdapter(R.layout.item_home_card_list, appViewModel, object :
                    OnHomeItemClickListener {
                    override fun onClick(entity: HomeListEntity, position: Int) {
                        // Clicking a voice card reports the member and attachment ids, using 0
                        // when either is null.
                        requireSaveAudio(entity.memberId ?: 0 ,entity.voiceInfo?.attachId ?: 0L)
                    }
                })

            } else if (!TextUtils.isEmpty(fragmentTag) && fragmentTag == "FRAGMENT_VEDIO") {
                this.baseQuickAdapter = HomeVideoListAdapter(R.layout.item_home_video_list, appViewModel)
                (baseQuickAdapter as HomeVideoListAdapter).setDiffCallback(HomeVideoChangeCallback())
                (baseQuickAdapter as HomeVideoListAdapter).addChildClickViewIds(com.garrerex.window.R.id.iv_video_play_control,R.id.view_video_play_control)
                (baseQuickAdapter as HomeVideoListAdapter).setOnItemChildClickListener { adapter, view, position ->
                    if(view.id == com.garrerex.window.R.id.iv_video_play_control || view.id == R.id.view_video_play_control) {
                        // 切换到点击位置播放
                        val tempQuickAdapter = (baseQuickAdapter as HomeVideoListAdapter)
                        // setDataPlayState returns the list with the new play position, and
                        // setDiffNewData diffs it in using HomeVideoChangeCallback.
                        tempQuickAdapter.setDiffNewData(tempQuickAdapter.setDataPlayState(position))
                    }
                }

                (baseQuickAdapter as HomeVideoListAdapter).setOnItemClickListener { adapter, view, position ->
                    nav().navigateAction(
                        R.id.action_to_user_detail_fragment
                        , Bundle().apply {
                            putString("targetNo",(baseQuickAdapter as HomeVideoListAdapter).data[position].memberNo)
                        }
                    )
                }

                // Moves playback to a neighbouring row as the playing row scrolls partly out of
                // the list. navigationY is the list's top on screen and listBottomY is its bottom.
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val linearLayoutManager: LinearLayoutManager =
                            requireView().findViewById<RecyclerView>(R.id.rv_home_list).layoutManager as LinearLayoutManager
                        val location = IntArray(2)
                        requireView().findViewById<RecyclerView>(R.id.rv_home_list).getLocationOnScreen(location)
                        val navigationY = location[1]
                        //列表底部坐标
                        val listBottomY =
                            navigationY + requireView().findViewById<RecyclerView>(R.id.rv_home_list).measuredHeight

                        val tempQuickAdapter = (baseQuickAdapter as HomeVideoListAdapter)

                        // -1 means nothing is playing, so scrolling changes nothing.
                        if(tempQuickAdapter.getPlayingPosition() != -1) {
                            // 播放器View
                            val nowPlayVideo =
                                linearLayoutManager.findViewByPosition(tempQuickAdapter.getPlayingPosition())
                            // findViewByPosition returns null when the playing row is not laid
                            // out, and then the scroll is ignored.
                            if (nowPlayVideo != null) {
                                val viewLocation = IntArray(2)
                                nowPlayVideo.getLocationOnScreen(viewLocation)
                                // 当前View的顶部坐标
                                val viewTopY = viewLocation[1]
                                // 当前View的底部坐标
                                val viewBottomY = viewTopY + nowPlayVideo.measuredHeight

                                // 向上滑动
                                if (dy > 0) {
                                    // 播放项顶部滑出列表超过四分之一时，切换到下一个
                                    if (navigationY > viewTopY && navigationY - viewTopY > nowPlayVideo.measuredHeight / 4) {
                                        // Example: the list top is at y=200 and the row is 400
                                        // tall with its top at y=50. Then 200-50=150 > 100, so
                                        // play moves to the next position. With the top at y=150
                                        // the gap is 50, and play stays.
                                        tempQuickAdapter.setDiffNewData(tempQuickAdapter.setDataPlayState(tempQuickAdapter.getPlayingPosition() + 1))
                                    }
                                }
                                // 向下滑动
                                else if(dy < 0) {
                                    // Example: the list top is at 200 and the row is 400 tall, so
                                    // this fires once the row's top is at 580 or lower. The
                                    // previous row then has room above it, and play moves back
                                    // one. Position 0 is never decremented.
                                    if(navigationY <= viewTopY - nowPlayVideo.measuredHeight + 20) {
                                        // 当播放的为第一个视频的时候就不用改变播放位置
                                        if(tempQuickAdapter.getPlayingPosition() != 0) {
                                            tempQuickAdapter.setDiffNewData(tempQuickAdapter.setDataPlayState(tempQuickAdapter.getPlayingPosition() - 1))
                                        }
                                    }
                                    // 播放项底部超出列表底部四分之一时
                                     else if(listBottomY < viewBottomY - nowPlayVideo.measuredHeight / 4) {
                                        // 当播放的为第一个视频的时候就不用改变播放位置
                                        if(tempQuickAdapter.getPlayingPosition() != 0) {
                                            tempQuickAdapter.setDiffNewData(tempQuickAdapter.setDataPlayState(tempQuickAdapter.getPlayingPosition() - 1))
                                       }
                                    }
                                }
                            }
                        }
                    }
                })

            } else {
                // Fallback for every tag not matched above.
                this.baseQuickAdapter = HomeListAdapter(R.layout.item_home_list, fragmentTag!!, appViewModel)
            }

            if (baseQuickAdapter is HomeFallsListAdapter) {
                val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // GAP_HANDLING_NONE stops the staggered grid from moving items between spans to
                // fill gaps, so positions stay put.
                manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).layoutManager = manager
                homeFallsListAdapter = baseQuickAdapter as HomeFallsListAdapter
                // Child clicks on the item and on the collect control are routed through the
                // listener below, which tells them apart by view id.
                homeFallsListAdapter!!.addChildClickViewIds(R.id.item,R.id.ll_collect)
                homeFallsListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.item) {
                        ClickPostion = position
                        nav()?.navigateAction(
                            R.id.action_to_user_detail_fragment
                            , Bundle().apply {
                                // A missing row or member number sends an empty targetNo instead
                                // of failing.
                                putString("targetNo",homeFallsListAdapter?.data?.get(position)?.memberNo ?: "")
                            }
                        )
                    }
                    else if (view.id == R.id.ll_collect) {
                        // The collect request runs only when clickEnable(2000) returns true.
                        if (clickEnable(2000)) {
                            ClickPostion = position
                            onCollectClick(homeFallsListAdapter?.data?.get(position)?.memberNo ?: "")
                        }
                    }
                }

                requireView().findViewById<RecyclerView>(R.id.rv_home_list).adapter = homeFallsListAdapter
            }
            else if (baseQuickAdapter is HomeCardListAdapter) {
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                manager.isSmoothScrollbarEnabled = false
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).layoutManager = manager
                homeCardListAdapter = baseQuickAdapter as HomeCardListAdapter
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).adapter = homeCardListAdapter
                homeCardListAdapter?.addChildClickViewIds(R.id.item)
                homeCardListAdapter?.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.item) {
                        ClickPostion = position
                        nav()?.navigateAction(
                            R.id.action_to_user_detail_fragment
                            , Bundle().apply {
                                putString("targetNo",homeCardListAdapter?.data?.get(position)?.memberNo)
                            }
                        )
                    }
                }
            } else if (baseQuickAdapter is HomeListAdapter) {
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                manager.isSmoothScrollbarEnabled = false
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).layoutManager = manager
                homeListAdapter = baseQuickAdapter as HomeListAdapter
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).adapter = homeListAdapter
            }
            else if (baseQuickAdapter is HomeVideoListAdapter) {
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                manager.isSmoothScrollbarEnabled = false
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).layoutManager = manager
                requireView().findViewById<RecyclerView>(R.id.rv_home_list).adapter = baseQuickAdapter as HomeVideoListAdapter
            }

            // Every tab gets a HomeListTouchListener that is handed the list and eventViewModel.
            requireView().findViewById<RecyclerView>(R.id.rv_home_list)
                .addOnItemTouchListener(HomeListTouchListener(requireView().findViewById<RecyclerView>(R.id.rv_home_list), eventViewModel))

            context?.let {
                val header = RefreshHeader(it)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)
            }
            // Refresh returns to page 1, stops voice and MediaHelper playback, marks the load as a
            // refresh and requests again. eventUpdateHomeListFragment reaches this path through
            // autoRefresh.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout ->
                pageNo = PAGE_NUM_FIRST
                // 停止语音播放
                if(baseQuickAdapter is HomeCardListAdapter) {
                    homeCardListAdapter?.setAudioPlayStop()
                }

                MediaHelper.setStopPlay()

                isRefresh = true
                onRequest()
            }

            // Load-more runs automatically. The listener advances pageNo and marks the load as not
            // a refresh, only while isEnd is false.
            baseQuickAdapter?.loadMoreModule?.let {
                // The footer gets the tab and the language's theBottom text. A null text becomes
                // the string "null".
                it.loadMoreView = AdapterInlandLoadMoreView(fragmentTag!!,appViewModel.language.value?.universal?.theBottom.toString())
                it.isAutoLoadMore = true
                it.preLoadNumber = 12
                it.enableLoadMoreEndClick = false
                it.isEnableLoadMoreIfNotFullPage = false
                it.setOnLoadMoreListener {
                    if (!isEnd) {
                        pageNo += 1
                        isRefresh = false
                        onRequest()
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // A language change reloads from page 1 as a refresh, so the lists come back in the new
        // language.
        appViewModel.language.observeInFragment(this) {

            initViewText()
            pageNo = PAGE_NUM_FIRST
            isRefresh = true
            onRequest()

        }

        // 用于播放视频的暂停和启动
        eventViewModel.homeIsPaused.observeInFragment(this) {
            // These events call the lifecycle methods directly and only on the video tab, so the
            // guards inside onPause and onResume decide what actually happens.
            if(it && this@HomeListFragment.fragmentTag == "FRAGMENT_VEDIO") {
                this@HomeListFragment.onPause()
            }
            if(!it && this@HomeListFragment.fragmentTag == "FRAGMENT_VEDIO") {
                this@HomeListFragment.onResume()
            }
        }

        // 首页-推荐/附近/发现
        requestHomeListDataViewModel.homeDateList.observe(this) {
            // The home list, voice list and video list results each go through parseState, which
            // passes success and failure to helper observers built with this fragment on each
            // emission.
            parseState(it, { it?.let(HomeDataListSuccessObserver(this)) }, HomeDataListFailureObserver(this))
        }

        // 首页-声音列表
        requestHomeListDataViewModel.homeVoiceList.observe(this) {
            parseState(it, { it?.let(VoiceListSuccessObserver(this)) }, HomeListErrorHandler(this)::invoke)
        }

        //首页视频列表
        requestHomeListDataViewModel.homeVideoListResult.observe(this) {
            parseState(it, HomeListDataObserver(this)::invoke, HomeListErrorObserver(this)::invoke)
        }

        //收藏结果
        requestHomeListDataViewModel.collectResult.observe(this){
            // Only success is handled here. The helper receives the non-null collect payload.
            parseState(it, { it?.let(HomeListCollectObserver(this)::invoke) })
        }

        eventViewModel.collectResult.observeInFragment(this) {
            // Updates the row at ClickPostion in the waterfall adapter. On other tabs that adapter
            // is null, so the event is ignored.
            homeFallsListAdapter?.setCollect(ClickPostion,it)
        }
        eventViewModel.blackResult.observeInFragment(this) {
            homeFallsListAdapter?.setBlack(it.memberNo)
        }
        eventViewModel.searchCollectResult.observeInFragment(this) {
            homeFallsListAdapter?.updateCollect(it)
        }

        eventViewModel.eventUpdateHomeListFragment.observeInFragment(this) {
            val tempCityId = cityIdV2
            // The city id is stored before autoRefresh, so the refresh listener's onRequest sends
            // the new value.
            cityIdV2 = it

            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
        }

        requestHomeListDataViewModel.saveAudioResult.observe(this) {
            // The save-audio result is parsed, but both success and failure are ignored.
            parseState(it, {
            }, {
            })
        }

        eventViewModel.syncVoickNum.observeInFragment(this){
            // Only the voice tab reacts: it reports the play and updates that member's voice count
            // in the cards.
            if(baseQuickAdapter is HomeCardListAdapter){
                requireSaveAudio(it.memberId ?: 0,it.voiceInfo?.attachId ?: 0L)
                homeCardListAdapter?.updateVoiceNum(it.memberId ?: 0)
            }
        }

    }

    /**
     * 请求数据
     */
    fun onRequest() {
        // The request runs on the main dispatcher after 100ms and is cancelled with the fragment's
        // lifecycle. A tag without a branch below sends no request.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            if (fragmentTag == "FRAGMENT_ENGAGEMENT") {
                requestHomeListDataViewModel.requireHomeDateList(
                    UserDataSaveUtil.getLocationLng(),
                    UserDataSaveUtil.getLocationLat(),
                    cityIdV2,
                    nextRule,nextRuleKey, pageNo
                )
            } else if (fragmentTag == "NEARBY_FRAGMENT") {
                requestHomeListDataViewModel.requireHomeDateMaleSameCityList(
                    UserDataSaveUtil.getLocationLng(),
                    UserDataSaveUtil.getLocationLat(),
                    pageNo,
                    cityIdV2
                )
            }
            else if(fragmentTag == "FRAGMENT_VOICE") {
                requestHomeListDataViewModel.requireHomeVoiceList(pageNo,key)
            }
            // 视频
            else if(fragmentTag == "FRAGMENT_VEDIO"){
                requestHomeListDataViewModel.requireHomeVideoList(pageNo,key)
            }
            // 推荐
            else if (fragmentTag == "FRAGMENT_RECOMMEND") {
                requestHomeListDataViewModel.requireHomeDateMaleRecommendList(
                    UserDataSaveUtil.getLocationLng(),
                    UserDataSaveUtil.getLocationLat(),
                    pageNo,
                    cityIdV2
                )
            }

        }
    }

    /**
     * Forwards to the ViewModel, and the result arrives on saveAudioResult.
     */
    fun requireSaveAudio(memberId: Int,attachId: Long) {
        requestHomeListDataViewModel.requireSaveAudio(memberId,attachId)
    }

    /*
       语音播放
     */
    val animatorset = AnimatorSet()
    override fun onPrepared(mp: MediaPlayer?) {
        // The !! throws if the player passed in is null.
        mp!!.start()
    }

    var animators: List<ObjectAnimator> =
        listOf(ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.main_bottom_bar), "alpha", 0.0f, 1f))

    var animators1: List<ObjectAnimator> =
        listOf(ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.main_bottom_bar), "alpha", 1f, 0.0f))

    /**
     * Lets onResume skip the play-state rebuild on the very first resume.
     */
    var isFistResume = true

    fun getFragmentTag(): String {
        // Returns an empty string instead of null when no tag is set.
        return fragmentTag ?: ""
    }
}
