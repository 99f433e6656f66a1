/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, a horizontal
 * strip of suggested members, and a banner carousel. initView wires the adapters and fires the
 * first feed and suggestion requests, while createObserver turns RequestDynamicViewModel results
 * and eventViewModel events into diffed list updates: each row change goes through an adapter set*
 * helper and then setDiffNewData. Paging state is shared between requests and results: pageIndex
 * tells the result observer whether to replace or append, and mLastDateTime is the cursor for the
 * next page. One translation runs at a time, guarded by isInTranslation; its result comes back
 * through translateDynamicID, which updates the row and caches the entity in a local database.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.dao.DynamicTranslateDao
import com.telnevik.xunta.dao.DynamicTranslateDataBase
import com.telnevik.xunta.dao.DynamicTranslateEntity
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.model.DynamicInfoRes
import com.telnevik.xunta.model.banner.BannerPage
import com.telnevik.xunta.model.dynamic.GuessItemEntity
import com.telnevik.xunta.model.dynamic.TranslateTextEvent
import com.telnevik.xunta.ui.adapter.banner.BannerViewPagerAdapter
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemAdapter
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemChangeCallback
import com.telnevik.xunta.ui.adapter.dynamic.GuessLikeAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.ui.third.load.EmptyCallback
import com.telnevik.xunta.ui.third.load.NetworkErrorCallback
import com.telnevik.xunta.viewmodel.mine.MainDynamicViewModel
import com.telnevik.xunta.viewmodel.net.RequestDynamicViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garrerex.window.LoadingWindow
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zhpan.bannerview.BannerViewPager
import com.tencent.qcloud.tim.demo.translate.TranslationData
import com.tencent.qcloud.tim.demo.utils.TranslateUtils
import kotlinx.android.synthetic.main.fragment_main_dynamic.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Locale

class MainDynamicFragment : BaseFragment<MainDynamicViewModel>(), View.OnClickListener {

    /**
     * Wraps rv_dynamic_list so it can be swapped for loading, empty or network-error views;
     * showSuccess brings the list back.
     */
    lateinit var loadService: LoadService<*>
    lateinit var dynamicItemAdapter: DynamicItemAdapter
    lateinit var guessLikeAdapter: GuessLikeAdapter
    lateinit var bannerViewPagerAdapter: BannerViewPagerAdapter
    val requestDynamicViewModel: RequestDynamicViewModel by viewModels()

    /**
     * Position of the last row opened by a tap, or -1 before any tap.
     */
    private var onItemClickDynamic = -1
    /**
     * Row of the last like tap; the like result observer matches rows by id instead of using this.
     */
    var likePosition = -1
    /**
     * Row the running translation belongs to, read by translateTextByGoogle and its success
     * callback.
     */
    var translatePosition = -1
    /**
     * 1 means the next feed result replaces the list, larger values mean it is appended;
     * loadDynamicData resets it and loadMoreDynamicData increments it.
     */
    var pageIndex = 1
    /**
     * Page of suggestions to request; starts at 1 and grows by one per tap on the update button,
     * never resetting here.
     */
    var pageNo = 1
    /**
     * createDate of the last row in the latest non-empty feed page, sent as the cursor for
     * load-more; null until data arrives.
     */
    var mLastDateTime: Long? = null
    private var key: String = ""

    /**
     * Stays null when there was no context at initView, in which case the safe calls skip cache
     * reads and writes.
     */
    var dynamicTranslateDao: DynamicTranslateDao? = null
    var dynamicTranslateList: ArrayList<DynamicTranslateEntity>? = null
    var removeRadioIdList: List<Int>? = null
    /**
     * Latest banner pages; skipBanner indexes into it with the tapped position.
     */
    var bannerDataList: List<BannerPage>? = null
    /**
     * True until the first successful feed result, which clears it and requests the banners.
     */
    var isRefresh = true
    /**
     * True from a translate tap until the success event is observed or the failure callback runs;
     * translate taps are ignored meanwhile.
     */
    var isInTranslation = false

    override fun layoutId(): Int = R.layout.fragment_main_dynamic

    override fun initView(savedInstanceState: Bundle?) {
        dynamicTranslateDao = context?.let { DynamicTranslateDataBase.getInstance(it)?.dynamicTranslateDao() }
        loadService = LoadSir.getDefault().register(rv_dynamic_list)
        // The loading view stays until the first feed result calls showSuccess or switches to the
        // empty or network-error view.
        loadService.showCallback(DataLoadCallback::class.java)
        rv_dynamic_list.addOnItemTouchListener(DynamicListTouchListener(rv_dynamic_list, eventViewModel))
        rv_dynamic_list.layoutManager = LinearLayoutManager(context)//创建布局管理
        dynamicItemAdapter = DynamicItemAdapter("TYPE_USER", eventViewModel, appViewModel)
        // With a diff callback, setDiffNewData works out row changes between old and new lists;
        // every row update in createObserver relies on it.
        dynamicItemAdapter.setDiffCallback(DynamicItemChangeCallback())
        rv_dynamic_list.adapter = dynamicItemAdapter

        guessLikeAdapter = GuessLikeAdapter(R.layout.item_guesslike, appViewModel)
        val guesslikeRecyclerLayouManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        rv_guesslike_list.layoutManager = guesslikeRecyclerLayouManager
        rv_guesslike_list.adapter = guessLikeAdapter

        guessLikeAdapter.addChildClickViewIds(R.id.item)
        // Only taps on R.id.item open the suggested member's detail page, keyed by memberNo under
        // "targetNo".
        guessLikeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.item) {
                nav()?.navigateAction(
                    R.id.action_to_user_detail_fragment,
                    Bundle().apply { putString("targetNo", (guessLikeAdapter.data[position] as GuessItemEntity).memberNo) }
                )
            }
        }

        // The adapter calls skipBanner with the tapped page's position.
        bannerViewPagerAdapter = BannerViewPagerAdapter(this::skipBanner)
        banner().setAdapter(bannerViewPagerAdapter)

        // Must follow the adapter assignment because it configures
        // dynamicItemAdapter.loadMoreModule.
        setLoadMore()
        loadDynamicData()
        requireGuessLiks()
    }

    /**
     * Looks the carousel up on every call through requireView, so it may only be used while the
     * fragment has a view.
     */
    private fun banner() =
        requireView().findViewById<BannerViewPager<BannerPage, BannerViewPagerAdapter.BannerPageHolder>>(R.id.banner_dynamic)

    override fun lazyLoadData() {
        // The banners show above the feed once the server gave some; a tap opens the page's link.
        requestDynamicViewModel.dynamicBannerResult.observe(this) {
            parseState(it, { result ->
                bannerDataList = result.dynamic
                // An empty or null list hides the carousel, and create still gets an empty list
                // instead of null.
                banner().visibility = if (result.dynamic.isNullOrEmpty()) View.GONE else View.VISIBLE
                banner().create(result.dynamic.orEmpty())
            })
        }
        super.lazyLoadData()
        eventViewModel.unLockDynamic.value = true
    }


    /**
     * Safe calls leave the labels null until a language is loaded; createObserver calls this again
     * on each language change.
     */
    override fun initViewText() {
        tv_guesslike?.text = appViewModel.language.value?.universal?.recommend
        tv_guesslike_update?.text = appViewModel.language.value?.universal?.exchagne
    }

    override fun initViewEvent() {
        ll_guesslike_update.click(::onClick)
        setLayoutRefresh()

        // Only these child ids fire the child click listener below; any other tap goes to the item
        // click listener.
        dynamicItemAdapter.addChildClickViewIds(
            R.id.ll_dynamic_translate_container,
            R.id.iv_dynamic_avatar,
            R.id.ll_dynamic_like_container,
            R.id.ll_dynamic_comment_container,
            R.id.iv_dynamic_more
        )

        //动态项内的控件点击事件
        dynamicItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                //点击用户头像查看详情
                R.id.iv_dynamic_avatar -> {
                    val dynamicItem = dynamicItemAdapter.data[position] //动态对象

                    val memberSex = dynamicItem.gender //拿出发布者的性别
                    val userSex = UserDataSaveUtil.gender //拿出自己的性别

                    //不是自己发布的且性别不同 允许查看详情 同性则提醒
                    when {
                        // Another member's post of a different gender opens the profile; a
                        // same-gender poster, including oneself, gets the toast, and one's own
                        // post with a differing gender does nothing.
                        dynamicItem.memberNo != UserDataSaveUtil.userNo && memberSex != userSex -> nav().navigateAction(
                            R.id.action_to_user_detail_fragment,
                            Bundle().apply { putString("targetNo", dynamicItem.memberNo) }
                        )
                        memberSex == userSex -> ToastUtils.toastCenter(appViewModel.language.value?.universal?.unViewSame)
                    }
                }

                //点击更多操作
                R.id.iv_dynamic_more -> {
                    val dynamicSelected = adapter.getItem(position) as DynamicInfoRes
                    // Ownership here compares userID with memberId, whereas the avatar branch
                    // compares userNo with memberNo.
                    val isOwn = UserDataSaveUtil.userID == dynamicSelected.memberId

                    // The menu always has three entries: a header, then delete for one's own post
                    // or anonymous report otherwise, then cancel, each using the same text for
                    // both SelectedBean text fields.
                    val list = arrayListOf<SelectedBean>()

                    list.add(
                        SelectedBean(
                            appViewModel.language.value?.universal?.moreOperations!!,
                            appViewModel.language.value?.universal?.moreOperations!!,
                            R.mipmap.icon_user_detail_social_account,
                            false
                        )
                    )

                    list.add(
                        SelectedBean(
                            if (isOwn) appViewModel.language.value?.universal?.deleteInfo!! else appViewModel.language.value?.universal?.reportAnonymously!!,
                            if (isOwn) appViewModel.language.value?.universal?.deleteInfo!! else appViewModel.language.value?.universal?.reportAnonymously!!,
                            R.mipmap.icon_user_detail_facebook,
                            false
                        )
                    )

                    list.add(
                        SelectedBean(
                            appViewModel.language.value?.universal?.cancel!!,
                            appViewModel.language.value?.universal?.cancel!!,
                            R.mipmap.icon_user_detail_facebook,
                            false
                        )
                    )

                    activity?.let {
                        BottomOperatorWindow.showBottomOperatorWindow(it, null, null, list, true, DynamicItemSelectedListener(this, dynamicSelected))
                    }
                }
                //点击评论
                R.id.ll_dynamic_comment_container -> {
                    Log.e("Header-Dynamic-Click", "initViewEvent: 评论点击")
                    // A row without an id opens the detail page with id 0.
                    nav().navigateAction(R.id.action_to_dynamic_detail_fragment, Bundle().apply { putInt("DYNAMIC_ID", dynamicItemAdapter.data[position].id ?: 0) })
                }
                //点击点赞
                R.id.ll_dynamic_like_container -> {
                    Log.e("Header-Dynamic-Click", "initViewEvent: 点赞点击")
                    likePosition = position
                    val dynamicLikeItem = dynamicItemAdapter.data[position]

                    // Already-liked rows only show a toast, so no request is sent;
                    // requireDynamicLike also drops id 0.
                    if (dynamicLikeItem.hasLike) {
                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.haveLikeTip)
                        return@setOnItemChildClickListener
                    }
                    requireDynamicLike(dynamicLikeItem.id ?: 0)
                }
                //点击翻译
                R.id.ll_dynamic_translate_container -> {
                    // An already-translated row returns before the flag is set, so isInTranslation
                    // stays false and later taps still work.
                    if (!isInTranslation) { //如果没有在翻译中
                        translatePosition = position
                        if (dynamicItemAdapter.data[translatePosition].hasTranslate) return@setOnItemChildClickListener //如果本来已经有缓存 直接跳出
                        Log.e("Header-Dynamic-Click", "initViewEvent: 点击翻译")
                        isInTranslation = true //开启翻译状态
                        // lifecycleScope ties the launch to the fragment's lifecycle;
                        // translateTextByGoogle itself only starts the request and returns.
                        lifecycleScope.launch {
                            translateTextByGoogle()
                        }
                    }
                }
            }
        }

        //动态列表项的点击事件
        dynamicItemAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClickDynamic = position
            // Same destination as the comment button, plus MESSAGE_TYPE "MAIN_DYNAMIC" in the
            // arguments.
            nav().navigateAction(
                R.id.action_to_dynamic_detail_fragment,
                Bundle().apply { putInt("DYNAMIC_ID", dynamicItemAdapter.data[position].id ?: 0) }
                    .apply { putString("MESSAGE_TYPE", "MAIN_DYNAMIC") })
        }
    }

    override fun createObserver() {
        // A language change relabels the views and reloads the feed from page 1 and the
        // suggestions at the current pageNo.
        appViewModel.language.observeInFragment(this) {
            initViewText()
            loadDynamicData()
            requireGuessLiks()
        }

        // Reloads the feed from page 1 whenever blackDynamic posts.
        eventViewModel.blackDynamic.observeInFragment(this) {
            loadDynamicData()
        }

        //动态列表成功回调
        requestDynamicViewModel.dynamicItemResult.observe(this) {
            // Example: a first page of 10 rows keeps load-more open, replaces the list and stores
            // the 10th row's createDate; a later page of 4 rows ends load-more and is appended
            // behind the existing rows.
            parseState(it, { result ->
                val dynamicList = result.list.orEmpty().toMutableList()
                // 隐藏无数据界面
                loadService.showSuccess()
                // 保存时间戳
                if (dynamicList.isNotEmpty()) {
                    // The last row's createDate becomes the cursor for loadMoreDynamicData; an
                    // empty page leaves the previous cursor.
                    mLastDateTime = dynamicList.last().createDate
                }
                // 停止刷新
                setRefreshFinish()
                // 仅刷新时重新获取轮播数据
                if (isRefresh) {
                    isRefresh = false
                    loadDynamicBanner()
                }

                // pageIndex 1 means a fresh load, so an empty result shows the empty view instead
                // of clearing the adapter.
                if (pageIndex == 1) {
                    // 是刷新
                    if (dynamicList.isEmpty()) {
                        // 显示无数据界面
                        loadService.showCallback(EmptyCallback::class.java)
                        return@parseState
                    } else {
                        //大于10条才显示加载更多
                        if (dynamicList.size >= 10) {
                            // A page of exactly 10 rows counts as full, so load-more stays open;
                            // fewer than 10 marks the end.
                            dynamicItemAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            //已经加载完成的状态 小于10条
                            dynamicItemAdapter.loadMoreModule.loadMoreEnd()
                        }
                        dynamicItemAdapter.setDiffNewData(dynamicList)
                    }
                } else {
                    // 不是刷新
                    if (dynamicList.isEmpty()) {
                        // 没有加载出数据 已经是加载完成的状态
                        dynamicItemAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        //大于10条才显示加载更多
                        if (dynamicList.size >= 10) {
                            dynamicItemAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            //已经加载完成的状态 小于10条
                            dynamicItemAdapter.loadMoreModule.loadMoreEnd()
                        }
                        // Copies the current rows and adds the new ones behind them, so the diff
                        // sees the old rows unchanged and only inserts.
                        val newList = arrayListOf<DynamicInfoRes>()
                        newList.addAll(dynamicItemAdapter.data)
                        newList.addAll(dynamicList)
                        dynamicItemAdapter.setDiffNewData(newList)
                    }
                }


            }, {
                // 停止刷新
                setRefreshFinish()
                //加载失败
                dynamicItemAdapter.loadMoreModule.loadMoreFail()
                // Only errorCode -1 switches to the network-error view; other errors just stop the
                // refresh and mark load-more failed.
                if (it?.errorCode == -1) {
                    loadService.showCallback(NetworkErrorCallback::class.java)
                }
            })
        }

        //点赞请求回调
        requestDynamicViewModel.dynamicLikeResult.observe(this) {
            parseState(it, { integer ->
                Log.e("Header-Dynamic-Click", "initViewEvent: 点赞结束")

                // Matching by id rather than likePosition updates the right row even if the list
                // changed while the request was running.
                for ((index, dynamicItem) in dynamicItemAdapter.data.withIndex()) {
                    //拉取到动态数据里面带有id属性，和动态点击的属性匹配，则更新这个位置
                    // The answer is the liked dynamic's id (a JSON number, read as a Double).
                    if (dynamicItem.id == (integer as? Number)?.toInt()) {
                        val newDataList: MutableList<DynamicInfoRes>? = dynamicItemAdapter.setDynamicLike(index)
                        dynamicItemAdapter.setDiffNewData(newDataList)
                    }
                }
            }, {

            })
        }

        //发布动态回调 为了刷新列表
        eventViewModel.publishDynamicSuccess.observeInFragment(this) { isPublish ->
            if (isPublish) {
                loadDynamicData()
            }
        }

        //点赞更新数据
        eventViewModel.likeDynamicID.observeInFragment(this) {
            // Same like update as the request result, driven by an id posted on eventViewModel.
            for ((index, dynamicItem) in dynamicItemAdapter.data.withIndex()) {
                //拉取到动态数据里面带有id属性，和动态点击的属性匹配，则更新这个位置
                if (dynamicItem.id == it) {
                    val newDataList: MutableList<DynamicInfoRes>? = dynamicItemAdapter.setDynamicLike(index)
                    dynamicItemAdapter.setDiffNewData(newDataList)
                }
            }
        }

        //监听评论跟新
        eventViewModel.commentDynamicID.observeInFragment(this) {
            // Writes the posted commentCount into every row whose id matches the event's
            // dynamicID.
            for ((index, dynamicItem) in dynamicItemAdapter.data.withIndex()) {
                //拉取到动态数据里面带有id属性，和动态点击的属性匹配，则更新这个位置
                if (dynamicItem.id == it.dynamicID) {
                    val newDataList: MutableList<DynamicInfoRes>? = dynamicItemAdapter.setDynamicComment(index, it.commentCount)
                    dynamicItemAdapter.setDiffNewData(newDataList)
                }
            }
        }

        //翻译更新数据
        eventViewModel.translateDynamicID.observeInFragment(this) {
            // The flag is cleared before the rows are updated, so a new translate tap is accepted
            // as soon as this event arrives.
            isInTranslation = false
            for ((index, dynamicItem) in dynamicItemAdapter.data.withIndex()) {
                // Rows without an id are skipped, so a null id never matches.
                if (dynamicItem.id != null && dynamicItem.id == it.dynamicTranslateEntity.dynamicID) {
                    updateTranslateText(index, it.dynamicTranslateEntity)
                }
            }
        }

        //弹出举报
        eventViewModel.reportWindow.observeInFragment(this) {
            // Same three-entry menu as the more button, but the middle entry is always the
            // anonymous report.
            val list = arrayListOf<SelectedBean>()

            list.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.moreOperations!!,
                    appViewModel.language.value?.universal?.moreOperations!!,
                    R.mipmap.icon_user_detail_social_account,
                    false
                )
            )

            list.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.reportAnonymously!!,
                    appViewModel.language.value?.universal?.reportAnonymously!!,
                    R.mipmap.icon_user_detail_facebook,
                    false
                )
            )

            list.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.cancel!!,
                    appViewModel.language.value?.universal?.cancel!!,
                    R.mipmap.icon_user_detail_facebook,
                    false
                )
            )

            activity?.let {
                BottomOperatorWindow.showBottomOperatorWindow(it, null, null, list, true, ReportSelectedListener(this))
            }
        }

        //猜你喜欢响应回调
        requestDynamicViewModel.guessLikeResult.observe(this) {
            // setList replaces the strip, so each update tap shows a new page instead of adding to
            // it.
            parseState(it, { guessList ->
                guessLikeAdapter.setList(guessList.list)
            }, {

            })
        }


    }

    /**
     * 点击Banner
     */
    private fun skipBanner(position: Int) {
        // Opens the external link only when a page exists at that position and has a non-blank
        // jumpUrl, using its title.
        if (bannerDataList?.get(position) != null) {
            if (!bannerDataList?.get(position)?.jumpUrl.isNullOrBlank()) {
                context?.let { UIHelper.intentToExternalLink(it, bannerDataList?.get(position)?.jumpUrl!!, bannerDataList?.get(position)!!.title) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops audio playing in the list when the fragment pauses.
        dynamicItemAdapter.setAudioPlayStop()
    }

    /**
     * 设置刷新的样式头部
     */
    private fun setLayoutRefresh() {
        // Pull-to-refresh uses the app's own header and reloads the feed from page 1.
        context?.let { smart_refresh_layout.setRefreshHeader(com.telnevik.xunta.weight.refresh.RefreshHeader(it)) }
        smart_refresh_layout.setOnRefreshListener {
            loadDynamicData()
        }
    }

    /**
     * 关闭刷新
     */
    fun setRefreshFinish() {
        // The safe call skips finishing when the view is already gone.
        smart_refresh_layout?.finishRefresh()
    }

    /**
     * 加载更多
     */
    private fun setLoadMore() {
        // Load-more fires once the list is scrolled to within 10 rows of its end.
        dynamicItemAdapter.loadMoreModule.preLoadNumber = 10
        dynamicItemAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreDynamicData()
        }
    }

    /**
     * 请求响应动态列表
     */
    fun loadDynamicData() {
        // A null cursor asks for the newest page, and pageIndex 1 makes the result replace the
        // list.
        pageIndex = 1
        requestDynamicViewModel.requestDynamicItemList(null)
    }

    /**
     * 加载更多
     */
    fun loadMoreDynamicData() {
        pageIndex += 1
        // Sends the createDate of the last row received so the server continues after it.
        requestDynamicViewModel.requestDynamicItemList(mLastDateTime)
    }

    /**
     * 请求响应动态Banner图
     */
    private fun loadDynamicBanner() {
        requestDynamicViewModel.requireDynamicBannerResult()
    }

    /**
     * 请求响应点赞
     */
    private fun requireDynamicLike(dynamicId: Int) {
        //点赞传递动态的id
        if (dynamicId == 0) {
            return
        }
        requestDynamicViewModel.requestDynamicLike(dynamicId)
    }

    /**
     * 请求猜你喜欢列表
     */
    fun requireGuessLiks() {
        // Example: gender 1 with pageNo 3 requests ("male_side", key, 3); any other gender sends
        // "female_side".
        requestDynamicViewModel.requestGuesslikeList(if (UserDataSaveUtil.gender == 1) "male_side" else "female_side", key, pageNo)
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    /**
     * Handles the suggestion update button: it moves to the next suggestion page and requests it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ll_guesslike_update.id -> {
                pageNo += 1
                requireGuessLiks()
            }
        }
    }

    /**
     * 更新列表翻译内容
     */
    private fun updateTranslateText(index: Int, translateListItem: DynamicTranslateEntity) {
        // isTranslate chooses between the translated and the original text, so the same entity can
        // show or revert a row.
        val updateList: MutableList<DynamicInfoRes>? = dynamicItemAdapter.setTranslateText(
            index, translateListItem.isTranslate, if (translateListItem.isTranslate) translateListItem.newString else translateListItem.oldString
        )
        dynamicItemAdapter.setDiffNewData(updateList)

        // The cache write runs on the IO dispatcher and stores only the first entity seen for each
        // dynamicID; later ones are skipped.
        lifecycleScope.launch(Dispatchers.IO) {
            //添加翻译缓存
            val hasData = dynamicTranslateDao?.getDataByID(translateListItem.dynamicID)
            if (hasData == null) {
                dynamicTranslateDao?.insert(translateListItem)
                Log.e("DynamicTranslateDao", "insert：${translateListItem.toJson()}")
            }
        }
    }

    /**
     * 使用谷歌翻译
     */
    fun translateTextByGoogle() {
        // Reads the text of the row tapped for translation; a null content means no request is
        // made.
        val getTextIndex = dynamicItemAdapter.data[translatePosition].content
        // Builds the target language from the default locale, e.g. language "en" and country "US"
        // give "en_US".
        val getRequiredLanguage = Locale.getDefault().language + "_" + Locale.getDefault().country
        //文本需要翻译的语言信息
        Log.e("Header-Dynamic-Click", "点击翻译 语言：$getRequiredLanguage")

        getTextIndex?.let {
            // 单文本翻译 调用demo的api
            TranslateUtils.translateText(requireContext(), it, getRequiredLanguage, object : TranslateUtils.TranslationTextCallback {
                override fun onSuccess(data: TranslationData.Data) {
                    Log.e("Header-Dynamic-Click", "翻译成功json：${data.translations.toJson()}")

                    // Only the first returned translation is used for the text and the detected
                    // source language.
                    val translation = data.translations?.getOrNull(0)
                    val translatedText = translation?.translatedText

                    val translateListItem = DynamicTranslateEntity().apply {
                        // translatePosition changes only while no translation runs, so it still
                        // points at the row this translation started for.
                        dynamicID = dynamicItemAdapter.data[translatePosition].id!!
                        isTranslate = true
                        oldString = getTextIndex
                        newString = translatedText!!
                        oldLanguage = translation!!.detectedSourceLanguage
                        newLanguage = getRequiredLanguage
                    }

                    val datasList = arrayListOf<DynamicTranslateEntity>().apply { add(translateListItem) }
                    // postValue delivers to the main thread, where the observer clears
                    // isInTranslation, updates the row and writes the cache.
                    eventViewModel.translateDynamicID.postValue(TranslateTextEvent(translateListItem, false))
                }

                override fun onFailed(msg: String) {
                    // Clearing the flag lets the user tap translate again after a failure.
                    isInTranslation = false
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.dynamicTranslateFaild)
                    Log.e("Header-Dynamic-Click", "翻译错误日志：$msg")
                }
            })
        }
    }
}
