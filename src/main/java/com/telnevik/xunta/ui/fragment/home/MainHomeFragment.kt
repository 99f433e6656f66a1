/*
 * Builds the home screen: a ViewPager of list fragments whose tab set depends on the stored gender
 * value and on server flags, with a MagicIndicator title strip kept in step with the pager.
 * initView builds the tabs and asks for the city from stored coordinates. createObserver then
 * wires LiveData from appViewModel, eventViewModel and RequestMemberInfoViewModel, so city
 * lookups, language changes, avatar updates and page-select events refresh the header. When
 * mainHomeShowWin fires, push popups are fetched and shown one at a time, and once that queue runs
 * out the task window is requested if isAllShow is set. fragmentList and fragmentTagList are
 * filled in the same order, so a tag's index is also its pager position.
 */
package com.telnevik.xunta.ui.fragment.home

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.model.home.pushpopwindow.PushPopWindowResult
import com.telnevik.xunta.model.member.task.TaskEntity
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.ui.adapter.userdetail.IndicatorCommonNavigatorAdapter
import com.telnevik.xunta.ui.fragment.MainFragment
import com.telnevik.xunta.viewmodel.main.MainHomeViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.window.ChatInviteWindow
import com.telnevik.xunta.window.TaskListWindow
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.blankj.PermissionUtils
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.telnevik.xunta.ui.fragment.home.anchor.AnchorListFragment
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.magicindicator.MagicIndicator
import com.zentevel.utillibrary.weight.magicindicator.ViewPagerHelper
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.CommonNavigator
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Implements View.OnClickListener so initViewEvent can route the city label and the search bar to
 * the single onClick below.
 */
class MainHomeFragment : BaseFragment<MainHomeViewModel>(), View.OnClickListener {

    var chatInviteWindow: ChatInviteWindow? = null
    /**
     * Created once in initMainFragmentAndViewPager and kept; initIndicatorCommonNavigatorAdapter
     * reuses it, so a language change only swaps its adapter.
     */
    private var commonNavigator7: CommonNavigator? = null
    private var indicatorCommonNavigatorAdapter: IndicatorCommonNavigatorAdapter? = null
    /**
     * Scoped to this fragment through viewModels(); createObserver observes each of its result
     * LiveData.
     */
    private val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    /**
     * Tab titles; each title must line up with the entry at the same index in fragmentList,
     * because the indicator and the pager are bound by index.
     */
    private var indicatorList: MutableList<String> = mutableListOf()
    /**
     * Guard that lets requireSendAccount go out only on the first successful city lookup for
     * gender 1; it is then set to false.
     */
    var isPushSendAccount = true
    /**
     * Starting values handed to every list fragment when it is constructed.
     */
    private var areaId = "1"
    private var sort = "online"
    var receiveTaskCode = ""
    /**
     * Passed as SEARCH_TYPE when the search bar is tapped; set here from gender, then overwritten
     * by the page-change listener.
     */
    private var searchType = ""


    //fragment集合
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Tags kept parallel to fragmentList, so getFragmentListPositionByTag can turn a tag into a
     * pager index.
     */
    private val fragmentTagList = mutableListOf<String>()
    private var isFirst = true

    override fun layoutId() = R.layout.fragment_main_home

    override fun initView(savedInstanceState: Bundle?) {
        // Ties the status bar space to the status_bar_view placeholder in the layout.
        ImmersionBar.with(mActivity)
            .statusBarView(view?.findViewById<View>(R.id.status_bar_view))
            .init()
        //初始化fragment和viewpager
        initMainFragmentAndViewPager()
        //获取位置信息
        requestMemberInfoViewModel.requireLocationCity(UserDataSaveUtil.locationLng.toDouble(), UserDataSaveUtil.locationLat.toDouble())
        // A null outline provider removes the app bar's elevation shadow; BOUNDS gives the
        // collapsing layout a rectangular outline instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<AppBarLayout>(R.id.appbar_layout).outlineProvider = null
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).outlineProvider =
                ViewOutlineProvider.BOUNDS
        }
        // The cast yields null when there is no parent fragment, and the avatar click then does
        // nothing.
        val mainFragment = parentFragment as MainFragment?
        requireView().findViewById<ImageView>(R.id.iv_main_home_mine_icon).setOnClickListener {
            mainFragment?.changeBottom()
        }
        // Gender 2 starts with "female_side" and any other value with "male_side"; switching tabs
        // can change it later.
        if (UserDataSaveUtil.gender == 2) {
            searchType = "female_side"
        } else {
            searchType = "male_side"
        }
    }


    override fun initViewText() {
        // If the language has not loaded yet, the hint is set to null.
        requireView().findViewById<TextView>(R.id.tv_search).text = appViewModel.language.value?.universal?.searchHint
    }

    /**
     * The bind runs on every onStart, so the token is sent again each time the fragment becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        bindPushToken()
    }

    fun bindPushToken() {
        Log.e("Header-FCM-PUSH", "MainHomeFragment/deviceBindForPush")
        val pushToken = BaseDataSaveUtil.pushToken
        // With no stored push token, no request is sent.
        if (!pushToken.isNullOrEmpty()) {
            requestMemberInfoViewModel.deviceBindForPush(pushToken)
        }
    }

    /**
     * 初始化title
     */
    private fun initIndicatorList() {
        // Cleared first because the language observer calls this again, and titles must not pile
        // up.
        indicatorList.clear()
        // Gender 2 always gets exactly two titles. Other values get "recommend" plus nearby and
        // anchor titles only when their flags are true; a null flag counts as off. This mirrors
        // the fragment choice in initMainFragmentAndViewPager.
        if (UserDataSaveUtil.gender == 2) {
            indicatorList.add(appViewModel.language.value?.universal?.recommend.toString())
            indicatorList.add(appViewModel.language.value?.universal?.local.toString())
        } else {
            indicatorList.add(appViewModel.language.value?.universal?.recommend.toString())
            if (BaseDataSaveUtil.enableHomeNearbyTab == true) {
                indicatorList.add(appViewModel.language.value?.universal?.nearBy.toString())
            }
            if (BaseDataSaveUtil.enableHomeAnchorTab == true) {
                indicatorList.add(appViewModel.language.value?.universal?.anchor.toString())
            }
        }
    }

    /**
     * 初始化IndicatorCommonNavigatorAdapter
     */
    private fun initIndicatorCommonNavigatorAdapter() {
        // The adapter is built only while attached to an activity; otherwise the field becomes
        // null and the navigator gets no adapter.
        indicatorCommonNavigatorAdapter = activity?.run {
            IndicatorCommonNavigatorAdapter(
                this,
                indicatorList,
                requireView().findViewById(R.id.viewpager)
            )
        }
        // Setting the adapter and then the navigator again makes the indicator pick up a rebuilt
        // title list.
        commonNavigator7?.adapter = indicatorCommonNavigatorAdapter
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator7
    }


    /**
     *  初始化fragment和viewpager
     */
    private fun initMainFragmentAndViewPager() {
        // Titles must exist before the adapter is built, because the adapter reads indicatorList.
        initIndicatorList()
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).setBackgroundColor(Color.parseColor("#EBE8FF"))
        commonNavigator7 = CommonNavigator(activity).apply {
            scrollPivotX = 0.65f
        }
        initIndicatorCommonNavigatorAdapter()
        /*Fragment相关*/
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 4
        // Each branch adds fragments and tags in the same order as initIndicatorList adds titles,
        // so title, fragment and tag share one index.
        if (UserDataSaveUtil.gender == 2) {
            fragmentList.add(HomeLadyListFragment("FRAGMENT_RECOMMEND", areaId, sort))
            fragmentList.add(HomeLadyListFragment("FRAGMENT_SAME_CITY", areaId, sort))
            fragmentTagList.add("FRAGMENT_RECOMMEND")
            fragmentTagList.add("FRAGMENT_SAME_CITY")
        } else {
            //推荐
            fragmentList.add(HomeListFragment("FRAGMENT_RECOMMEND", areaId, sort))
            fragmentTagList.add("FRAGMENT_RECOMMEND")
            if (BaseDataSaveUtil.enableHomeNearbyTab == true) {
                fragmentList.add(HomeListFragment("NEARBY_FRAGMENT", areaId, sort))
                fragmentTagList.add("NEARBY_FRAGMENT")
            }
            // 主播: the streamer list, when /api/version switches its tab on
            if (BaseDataSaveUtil.enableHomeAnchorTab == true) {
                fragmentList.add(AnchorListFragment())
                fragmentTagList.add("FRAGMENT_ANCHOR")
            }
        }

        // childFragmentManager nests the page fragments inside this fragment.
        val globalVpAdapter =
            GlobalViewPagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = globalVpAdapter
        // Keeps the indicator's selected title and scroll in step with the pager.
        ViewPagerHelper.bind(requireView().findViewById(R.id.magicIndicator), requireView().findViewById(R.id.viewpager))
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // For gender values other than 1, the tab set is fixed, so the switch is by position.
            // For gender 1, tabs depend on flags, so the switch is by tag. Example: nearby off and
            // anchor on gives tags [FRAGMENT_RECOMMEND, FRAGMENT_ANCHOR]; selecting position 1
            // sets searchType to "video" and asks for no permission.
            override fun onPageSelected(position: Int) {
                if (UserDataSaveUtil.gender != 1) {
                    when (position) {
                        0 -> {
                            searchType = "female_side"
                        }
                        1 -> {
                            getLocationPermission()
                        }
                    }
                } else {
                    when (fragmentTagList.getOrNull(position)) {
                        "FRAGMENT_RECOMMEND" -> {
                            searchType = "male_side"
                        }
                        "NEARBY_FRAGMENT" -> {
                            searchType = "male_side"
                            getLocationPermission()
                        }
                        "FRAGMENT_ANCHOR" -> {
                            searchType = "video"
                        }
                    }
                }

                for (index in fragmentList.indices) {
                    if (fragmentList[index] is HomeListFragment) {
                        val homeListFragment = fragmentList[index] as HomeListFragment
                        if (homeListFragment.fragmentTag == "FRAGMENT_VEDIO") {
                            if (index == position) {
                                homeListFragment.onResume()
                            } else {
                                homeListFragment.onPause()
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Only gender 1 gets a configured start tab. The stored value is mapped to a tag and then
        // to an index, and an unknown value or absent tag gives 0. Example: "STREAMER_PAGE" with
        // both flags on gives index 2. The listener is added first, so a jump to a nonzero tab
        // also runs onPageSelected.
        if (UserDataSaveUtil.gender == 1) {
            var defaultTab = 0
            when (BaseDataSaveUtil.homePageDefaultTab) {
                "NEARBY_PAGE" -> defaultTab = getFragmentListPositionByTag("NEARBY_FRAGMENT")
                "VIDEO_PAGE" -> defaultTab = getFragmentListPositionByTag("FRAGMENT_VEDIO")
                "CALL_PAGE" -> defaultTab = getFragmentListPositionByTag("FRAGMENT_VOICE")
                "STREAMER_PAGE" -> defaultTab = getFragmentListPositionByTag("FRAGMENT_ANCHOR")
            }
            requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(defaultTab, false)
        }
    }

    /**
     *  申请定位权限
     */
    fun getLocationPermission() {
        // Does nothing when location permission is already granted. Otherwise it asks only while
        // the apply flag is true and fewer than two refusals are stored; past that, it posts
        // locationCallBack instead of asking.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (BaseDataSaveUtil.needLocationPermissionApply == true && BaseDataSaveUtil.locationPermissionRefuseTimes < 2) {
                PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onExplainRequestReason { scope, deniedList ->
                    }
                    .onForwardToSettings { scope, deniedList ->
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            // A grant resets the refusal count, and location starts when the host
                            // is MainActivity.
                            BaseDataSaveUtil.locationPermissionRefuseTimes = 0
                            Log.e("定位通过", "定位通过")
                            if (activity is MainActivity) {
                                (activity as MainActivity).initLocation()
                            }
                        } else {
                            Log.e("定位不通过", "定位不通过")
                            // Each refusal adds one; after the second, the request branch is no
                            // longer taken.
                            BaseDataSaveUtil.locationPermissionRefuseTimes++
                        }
                    }
            } else {
                eventViewModel.locationCallBack.value = true
            }
        }
    }

    /**
     * 根据tag获取位置
     */
    fun getFragmentListPositionByTag(fragmentTag: String): Int {
        // Returns the index of the matching tag, or 0 when the tag is absent, so a missing tab
        // falls back to the first page.
        var position = 0
        fragmentTagList.forEachIndexed { index, s ->
            if (fragmentTag == s) {
                position = index
            }
        }
        return position
    }

    /**
     * 获取状态栏高度
     */
    fun getBarHeight(): Int {
        // Looks up the platform status_bar_height dimension and returns 0 when the resource id is
        // not found.
        var result = 0
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun createObserver() {
        super.createObserver()
        // On a language change, the search hint, titles and indicator adapter are rebuilt, and the
        // city is requested again from the stored coordinates.
        appViewModel.language.observeInFragment(this) {
            initViewText()
            initIndicatorList()
            initIndicatorCommonNavigatorAdapter()
            //获取位置信息
            requestMemberInfoViewModel.requireLocationCity(UserDataSaveUtil.locationLng.toDouble(), UserDataSaveUtil.locationLat.toDouble())
        }
        //更新地址
        eventViewModel.updateLocationCity.observeInFragment(this) {
            // Only a non-empty name replaces the label; the area id, when present, is forwarded to
            // the list fragments through eventUpdateHomeListFragment.
            if (it?.name != null && !TextUtils.isEmpty(it.name)) {
                requireView().findViewById<HtmlTextView>(R.id.tv_location_city).text = it.name
                it.id?.let { areaId ->
                    eventViewModel.eventUpdateHomeListFragment.value = areaId
                }
            }
        }
        //更新后台返回地址
        eventViewModel.updateLocationCityName.observeInFragment(this) { it: String? ->
            //后台返回地址
            if (it != null && !TextUtils.isEmpty(it)) {
                // A name like "A/B" becomes ["A", "B"]; the first part is shown only when no city
                // is stored locally, so a located city keeps the label.
                val cityArray = it.split("/")
                //去除旧数据
                cityList.clear()
                cityList.addAll(cityArray)
                if (cityList.size > 0 && UserDataSaveUtil.locationCity.isNullOrEmpty()) {
                    requireView().findViewById<HtmlTextView>(R.id.tv_location_city).text = cityList[0]
                }
            }
        }
        //更新定位后数据
        eventViewModel.eventLocation.observeInFragment(this) {
            Log.e("MainHomeFragment", "获取定位经纬度")
            //获取位置信息
            requestMemberInfoViewModel.requireLocationCity(it.longitude, it.latitude)
        }

        //获取地理位置
        requestMemberInfoViewModel.locationCityResult.observe(this) { resultState ->
            parseState(resultState, {
                // On success, the city is stored and shown, eventUpdateHomeListFragment gets 0,
                // and the name is forwarded to the radio fragment. A missing cityId is sent as 0.
                // Failures are ignored.
                if (it?.cityName != null && !TextUtils.isEmpty(it.cityName)) {
                    UserDataSaveUtil.putLocationCity(it.cityName ?: "")
                    requireView().findViewById<HtmlTextView>(R.id.tv_location_city).text = it.cityName
                    eventViewModel.eventUpdateHomeListFragment.value = 0
                    eventViewModel.eventUpdateMainRadioFragment.value = it.cityName
                    if (UserDataSaveUtil.gender == 1 && isPushSendAccount) {
                        requestMemberInfoViewModel.requireSendAccount(it.cityId ?: 0L)
                        isPushSendAccount = false
                    }
                }
            }, {

            })
        }

        //搜索
        eventViewModel.searchState.observeInFragment(this) {
        }
        //获取任务窗口
        requestMemberInfoViewModel.taskWindowResult.observe(this) { resultState ->
            parseState(resultState, {
                // The window opens only when the newbie popup flag comes with a non-empty newbie
                // list, or the daily flag with a non-empty daily list.
                if ((it?.newbiePop == true && (it.newbieTask?.size ?: 0) > 0) || (it?.dailyPop == true && (it.dailyTask?.size ?: 0) > 0)) {
                    if (it?.dailyTask != null && it.dailyTask!!.size > 0) {
                        // Walks backwards so removing the sign-in and share entries does not shift
                        // indices that are still to be visited.
                        for (index in it.dailyTask!!.size - 1 downTo 0) {
                            if (it.dailyTask!![index].code == "DAILY_TASK_SIGN_DAILY") {
                                (it.dailyTask as MutableList<TaskEntity>).removeAt(index)
                            } else if (it.dailyTask!![index].code == "DAILY_TASK_SHARE_FRIENDS") {
                                (it.dailyTask as MutableList<TaskEntity>).removeAt(index)
                            }
                        }
                    }
                    activity?.let { it1 -> TaskListWindow.showTaskListWindow(it1, this, it, requireContext(), appViewModel, eventViewModel) }
                }
            }, {

            })
            // Runs on both success and failure, so the loading indicator is cleared either way.
            dismissLoading()
        }
        //签到返回结果
        requestMemberInfoViewModel.taskSignInResult.observe(this) { resultState ->
            parseState(resultState, {
                // Marks the entry whose code matches receiveTaskCode as received and refreshes the
                // open task list; the toast runs even when no window is open.
                if (TaskListWindow.taskListAdapter != null) {
                    for (taskEntity in TaskListWindow.taskListAdapter!!.data) {
                        if (taskEntity.code == receiveTaskCode) {
                            taskEntity.receive = true
                            TaskListWindow.taskListAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.receiveSuccess)
            }, {
                errorMessageToast(it.errorMsg)
            })
        }
        //更新个人信息
        appViewModel.selfMemberInfo?.observeInFragment(this) {
            GlobalScope.launch(Dispatchers.Main) {
                // An empty icon path falls back to a bundled avatar chosen by gender; otherwise
                // the remote icon is loaded as a circle.
                if (it.iconPath.isNullOrEmpty()) {
                    GlideUtil.loadImage(
                        requireView().findViewById(R.id.iv_main_home_mine_icon), if (UserDataSaveUtil.gender == 1) {
                            R.mipmap.icon_avatar_male
                        } else {
                            R.mipmap.icon_avatar_female
                        }
                    )
                } else {
                    GlideUtil.loadCircleImage(
                        requireView().findViewById(R.id.iv_main_home_mine_icon), it.iconPath
                    )
                }
            }

        }
        //通知页面跳转
        eventViewModel.selectMainHomePage.observeInFragment(this) {
            requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(it, false)
        }
        //是否显示启动弹窗
        eventViewModel.mainHomeShowWin.observeInFragment(this) {
            // Stored before the popup request so both the popup result and the empty queue in
            // showPushWindow know whether to go on to the task window.
            isAllShow = it
            requestMemberInfoViewModel.requirePushPopWindow()
        }
        requestMemberInfoViewModel.pushPopWindowResult.observe(this) { resultState ->
            parseState(resultState, {
                // toMutableList gives showPushWindow its own list to remove entries from. On
                // failure, the popup step is skipped and the task window is requested directly
                // when isAllShow is set.
                showPushWindow(it.toMutableList())
            }, {
                if (isAllShow) {
                    requestMemberInfoViewModel.requireTaskWindow()
                }
            })
            dismissLoading()
        }
    }

    override fun initViewEvent() {
        requireView().findViewById<HtmlTextView>(R.id.tv_location_city).click(this::onClick)
        requireView().findViewById<RelativeLayout>(R.id.rl_search).click(this::onClick)
    }

    override fun onClick(v: View?) {
        // The clicked id is compared with the ids of the two header views wired in initViewEvent.
        val x = v?.id
        when {
            x == requireView().findViewById<HtmlTextView>(R.id.tv_location_city).id -> {
                // Opens city selection with a fixed city name as its argument.
                UIHelper.intentToSelectLocationCity(requireActivity(), "广州市")
            }
            x == requireView().findViewById<RelativeLayout>(R.id.rl_search).id -> {
                // The search screen gets the searchType left by the last tab selection.
                nav().navigateAction(R.id.action_to_search_fragment, bundleOf(Pair("SEARCH_TYPE", searchType)))
            }
        }
    }

    /**
     * For most codes: when requireNum equals finishNum, the code is stored in receiveTaskCode and
     * a claim is sent; otherwise the user is sent where the task is done and the window is closed.
     * The sign-in code always claims without the count check, the share code does nothing, and
     * unknown codes are ignored. Example: DAILY_TASK_GREETING with requireNum 3 and finishNum 1
     * sets main page 0, navigates up and dismisses.
     */
    fun toDoTask(entity: TaskEntity) {
        when (entity.code) {
            "DAILY_TASK_SHARE_FRIENDS" -> {
            }
            "DAILY_TASK_SIGN_DAILY" -> {
                receiveTaskCode = "DAILY_TASK_SIGN_DAILY"
                requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_SIGN_DAILY")
            }
            "DAILY_TASK_RELEASE_DYNAMIC" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "DAILY_TASK_RELEASE_DYNAMIC"
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_RELEASE_DYNAMIC")
                } else {
                    nav().navigateAction(R.id.action_to_new_dynamic_fragment)
                    TaskListWindow.windowDismiss()
                }
            }
            "DAILY_TASK_COMMENT_DYNAMIC_MALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "DAILY_TASK_COMMENT_DYNAMIC_MALE"
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_COMMENT_DYNAMIC_MALE")
                } else {
                    // Sets the main page index before navigateUp, so the main screen switches
                    // pages as the stack pops back to it.
                    eventViewModel.selectMainPage.value = 1
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }
            "DAILY_TASK_COMMENT_DYNAMIC_FEMALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "DAILY_TASK_COMMENT_DYNAMIC_FEMALE"
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_COMMENT_DYNAMIC_FEMALE")
                } else {
                    eventViewModel.selectMainPage.value = 1
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }
            "DAILY_TASK_PRIVATE_CHAT_FEMALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "DAILY_TASK_PRIVATE_CHAT_FEMALE"
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_PRIVATE_CHAT_FEMALE")
                } else {
                    eventViewModel.selectMainPage.value = 0
                    nav().navigateUp()
                    // Also selects home tab 1, which this fragment's selectMainHomePage observer
                    // applies to the pager.
                    eventViewModel.selectMainHomePage.value = 1
                    TaskListWindow.windowDismiss()
                }
            }
            "DAILY_TASK_GIFT_GIVING" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "DAILY_TASK_GIFT_GIVING"
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_GIFT_GIVING")
                } else {
                    eventViewModel.selectMainPage.value = 2
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }
            "DAILY_TASK_GREETING" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "DAILY_TASK_GREETING"
                    requestMemberInfoViewModel.requireTaskSignIn("DAILY_TASK_GREETING")
                } else {
                    eventViewModel.selectMainPage.value = 0
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }
            "NEWBIE_TASK_FIRST_GREETING" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "NEWBIE_TASK_FIRST_GREETING"
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_FIRST_GREETING")
                } else {
                    eventViewModel.selectMainPage.value = 0
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }
            "NEWBIE_TASK_LOOK_FEMALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "NEWBIE_TASK_LOOK_FEMALE"
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_LOOK_FEMALE")
                } else {
                    eventViewModel.selectMainPage.value = 0
                    nav().navigateUp()
                    TaskListWindow.windowDismiss()
                }
            }
            "NEWBIE_TASK_FIRST_CHARGE" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "NEWBIE_TASK_FIRST_CHARGE"
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_FIRST_CHARGE")
                } else {
                    // Opens the wallet with wallet_type "1".
                    nav().navigateAction(R.id.action_to_wallet_fragment, bundleOf(Pair("wallet_type", "1")))
                    TaskListWindow.windowDismiss()
                }
            }
            "NEWBIE_TASK_COMPLETE_MATERIAL_MALE" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "NEWBIE_TASK_COMPLETE_MATERIAL_MALE"
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_COMPLETE_MATERIAL_MALE")
                } else {
                    nav().navigateAction(R.id.action_to_complete_info_fragment, bundleOf(Pair("TYPE_MODIFY_PROFILE", "TYPE_MODIFY_PROFILE")))
                    TaskListWindow.windowDismiss()
                }
            }
            "NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY"
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY")
                } else {
                    nav().navigateAction(R.id.action_to_complete_info_fragment, bundleOf(Pair("TYPE_MODIFY_PROFILE", "TYPE_MODIFY_PROFILE")))
                    TaskListWindow.windowDismiss()
                }
            }
            "NEWBIE_TASK_GODDESS_CERTIFY" -> {
                if (entity.requireNum == entity.finishNum) {
                    receiveTaskCode = "NEWBIE_TASK_GODDESS_CERTIFY"
                    requestMemberInfoViewModel.requireTaskSignIn("NEWBIE_TASK_GODDESS_CERTIFY")
                } else {
                    nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                    TaskListWindow.windowDismiss()
                }
            }
        }
    }

    /**
     *  跳转
     */
    fun toTaskCenterFragment() {
        // Navigates first, then closes the task window.
        nav().navigateAction(R.id.action_to_task_center_fragment)
        TaskListWindow.windowDismiss()
    }

    /**
     * Set from mainHomeShowWin; it decides whether the popup chain ends with a task-window
     * request.
     */
    var isAllShow = false

    /**
     * 获取当前fragment
     */
    fun getCurrentFragment(): Fragment {
        // Works only because fragmentList is in pager order; it reads the ViewPager's current
        // index.
        return fragmentList[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem]
    }

    /**
     * Holds the most recently shown popup; each recursive call replaces it.
     */
    private var pushPopWindow: SimpleCenterTipsWindow? = null

    /**
     * Filled from the server-provided city name split on "/".
     */
    private var cityList = mutableListOf<String>()

    /**
     * 显示push窗口
     */
    fun showPushWindow(pushResult: MutableList<PushPopWindowResult>) {
        // Treats the list as a queue: the head is shown, and any of the three buttons removes it
        // and recurses. A head lacking popupRemind or status, or with empty content, is dropped at
        // once. Example: [invalid, valid] drops the first, shows the second, and after a click the
        // empty list leads to requireTaskWindow when isAllShow is set.
        if (pushResult.size > 0) {
            val pushPopWindowResult = pushResult[0]
            if (pushPopWindowResult?.popupRemind != null && pushPopWindowResult.status != null && pushPopWindowResult.content != null && !TextUtils.isEmpty(
                    pushPopWindowResult.content
                )
            ) {
                pushPopWindow = SimpleCenterTipsWindow(requireContext())
                pushPopWindow?.setTopIcon(R.drawable.icon_system_tips)
                var message: Any? = null
                pushPopWindowResult.content?.let {
                    val firstIndexof = it.indexOf("[")
                    val endIndexof = it.indexOf("]")
                    if (pushPopWindowResult.popupNonClose == 1 && firstIndexof != -1 && endIndexof != -1) {
                        val string: String = it.substring(firstIndexof + 1, endIndexof)
                        string.split(",")
                        val contentString = it.substring(firstIndexof, endIndexof + 1)
                        it.split(contentString)
                        message = Unit
                    } else {
                        message = pushPopWindowResult.content
                    }
                }
                pushPopWindow?.setContent(message)
                pushPopWindow?.setConfirm(appViewModel.language.value?.universal?.queding)
                pushPopWindow?.setCancel(appViewModel.language.value?.universal?.cancel)
                // popupNonClose == 1 makes the popup non-dismissable.
                pushPopWindow?.setNonClose(pushPopWindowResult.popupNonClose == 1)
                pushPopWindow?.setCloseClick {
                    pushResult.removeAt(0)
                    showPushWindow(pushResult)
                }
                pushPopWindow?.setCancelClick {
                    pushResult.removeAt(0)
                    showPushWindow(pushResult)
                }
                pushPopWindow?.setConfirmClick {
                    pushResult.removeAt(0)
                    showPushWindow(pushResult)
                }
                pushPopWindow?.showPopupWindow()
                // Only popups without popupNonClose == 1 are reported as seen; a missing id is
                // sent as -1.
                if (pushPopWindowResult.popupNonClose != 1) {
                    val id = pushPopWindowResult.id ?: -1
                    requestMemberInfoViewModel.requireSavePushPopWindow(id)
                }
            } else {
                pushResult.removeAt(0)
                showPushWindow(pushResult)
            }
        } else {
            if (isAllShow) {
                requestMemberInfoViewModel.requireTaskWindow()
            }
        }
    }

}
