package com.telnevik.xunta.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.telnevik.basemodule.weight.bottom.BottomBar
import com.telnevik.basemodule.weight.bottom.ItemClickListener
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.model.member.ChatInviteInfo
import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.viewmodel.main.MainFragmentViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestInviteViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.viewmodel.net.RequestVersionViewModel
import com.telnevik.xunta.window.ChatInviteWindow
import com.telnevik.xunta.window.DailyTaskSuccessWindow
import com.telnevik.xunta.window.DailyTaskWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.UpdateTipsWindow
import com.zentevel.utillibrary.enitity.SpPurchase
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.w270_h270_qm
import com.zentevel.utillibrary.utils.blankj.AppUtils
import com.zentevel.utillibrary.utils.blankj.Utils
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.opensource.svgaplayer.SVGAImageView
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.navigation.FragmentNavigator
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * 主页界面
 */
class MainFragment : BaseFragment<MainFragmentViewModel>(), ConversationManagerKit.MessageUnreadWatcher, ConsumeResponseListener {

    private val requestVersionViewModel: RequestVersionViewModel by viewModels()
    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    private val requestConsumeViewModel: RequestConsumeViewModel by viewModels()
    private val requestInviteViewModel: RequestInviteViewModel by viewModels()

    /**
     * TUIKit未读数量
     */
    var chatMessageUnreadCount = 0

    /**
     * 自定义消息未读消息
     */
    var systemMessageUnreadCount = 0

    var info: ChatInviteInfo? = null

    var isClickd = false

    var currentFragment: String? = null

    override fun layoutId(): Int {
        return R.layout.fragment_main
    }

    var lastStartTime: Long = 0

    var chatInviteWindow: ChatInviteWindow? = null

    var dailyTaskWindow: DailyTaskWindow? = null

    var appInForeground = true

    val animatorset = AnimatorSet()

    var animatorEnd = true

    var isFirst = true

    private var destinationChangedListener: NavController.OnDestinationChangedListener? = null

    // 前后台切换：回到前台时恢复心跳
    private val appStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground() {
            Log.e("Header-Heart-Beats", "run: 回到前台")
            appInForeground = true
            // Restarts the heartbeat chain that heartBeatRunnable stopped after seeing
            // appInForeground false. The first beat comes 30 s after returning.
            XunTaApplication.mainHandler.removeCallbacks(heartBeatRunnable)
            XunTaApplication.mainHandler.postDelayed(heartBeatRunnable, 30000)
            // The tag and content are the same string, so subscribers may match on either.
            EventBus.getDefault().post(Event("TAG_APP_IN_FOREGROUND", "TAG_APP_IN_FOREGROUND"))
        }

        override fun onBackground() {
            appInForeground = false
            Log.e("Header-Heart-Beats", "run: 回到后台")
            EventBus.getDefault().post(Event("TAG_APP_IN_BACKGROUND", "TAG_APP_IN_BACKGROUND"))
        }
    }

    // 每30秒发送一次心跳，应用在后台时停止
    private var heartBeatRunnable = object : Runnable {
        // Each run posts the next run 30 s ahead first, then removes that post if the app is in
        // the background. The chain therefore stops after one more heartbeat once the app is
        // backgrounded, and onForeground restarts it.
        override fun run() {
            Log.e("Header-Heart-Beats", "run: 发送心跳")
            try {
                if (!isDetached || !parentFragmentManager.isDestroyed) {
                    requestMemberInfoViewModel.requestHeartBeats()
                    XunTaApplication.mainHandler.postDelayed(this, 30000)
                    if (!appInForeground) {
                        Log.e("Header-Heart-Beats", "run: 取消发送心跳")
                        XunTaApplication.mainHandler.removeCallbacks(this)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 延迟显示底部导航栏并播放动画
    private var bottomBarRunnable = object : Runnable {
        override fun run() {
            if (activity?.isDestroyed == false) {
                try {
                    animatorset.start()
                    view?.findViewById<LinearLayout>(R.id.main_bottom_bar)?.visibility = View.VISIBLE
                    // The animation lasts 800 ms, so this is the time it is expected to finish.
                    // For example, a start at t ms gives t + 800.
                    lastStartTime = System.currentTimeMillis() + 800
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events are received even while the
        // view is hidden or stopped.
        EventBus.getDefault().register(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBottomBar() //底部tab导航栏
        initMainFragmentAndViewPager()
        XunTaApplication.mainHandler.removeCallbacks(heartBeatRunnable)
        XunTaApplication.mainHandler.postDelayed(
            heartBeatRunnable,
            30000
        )
        // Takes back the purchases saved by an earlier run, as MainActivity does with its orders.
        SearchOrder()

        // Global GSY video settings, which apply to every player created after this point.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java) //Initialization configuration player 初始化配置播放器


        CacheFactory.setCacheManager(ProxyCacheManager::class.java)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)

        AppUtils.registerAppStatusChangedListener(appStatusChangedListener)

        // 看世界云朵按钮
        requireView().findViewById<SVGAImageView>(R.id.iv_go_to_invite).click {
            // Reloads the task list and invite info, but shows the window at once with the cached
            // list; the list result updates it later.
            requestMemberInfoViewModel.requireDailyTaskWindow()
            requestInviteViewModel.requireInviteInfoResult()
            showDailyTaskWindow()
        }
        // 会员会员头像按钮
        requireView().findViewById<SVGAImageView>(R.id.iv_go_to_member).click{
            nav().navigateAction(R.id.action_to_member_centre_fragment)
        }



        //判断云朵需不需要挂载 按钮
        requireArraigned()

        //保存当前的语言类型
        appViewModel
            .requireOriginLanguage(appViewModel.languageType.value)
        ////获取用户解锁数量
        requestMemberInfoViewModel.requireUnlockDynamicNum()
        requestMemberInfoViewModel.requireDailyTaskWindow()
        requestInviteViewModel.requireInviteInfoResult()
        // Returning to this screen while page 0 is showing re-shows a pending invite that the user
        // has not tapped or closed. Going to any other destination dismisses the invite window.
        destinationChangedListener?.let { nav().removeOnDestinationChangedListener(it) }
        destinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            currentFragment = (destination as FragmentNavigator.Destination).className
            if (currentFragment == MainFragment::class.java.name) {
                val viewPage = requireView().findViewById<ViewPager2>(R.id.home_view_pager)
                if (viewPage.currentItem == 0 && info != null && !isClickd) {
                    showChatInviteWindow(info!!)
                    return@OnDestinationChangedListener
                }
            }
            chatInviteWindow?.dismiss()
        }
        nav().addOnDestinationChangedListener(destinationChangedListener!!)
    }

    private fun requireArraigned() {
        // When getFridens() is true both buttons are hidden. Otherwise gender 2 gets the invite
        // cloud and everyone else gets the member button.
        if (!UserDataSaveUtil.getFridens()) {
            if(UserDataSaveUtil.getGender()==2)
            {
                requireView().findViewById<View>(R.id.iv_go_to_invite).visibility = View.VISIBLE

                requireView().findViewById<View>(R.id.iv_go_to_member).visibility = View.GONE
            }else{
                requireView().findViewById<View>(R.id.iv_go_to_invite).visibility = View.GONE
                requireView().findViewById<View>(R.id.iv_go_to_member).visibility = View.VISIBLE
            }
        } else {

            requireView().findViewById<View>(R.id.iv_go_to_invite).visibility = View.GONE

            requireView().findViewById<View>(R.id.iv_go_to_member).visibility = View.GONE
        }
        // During audit the club flag is only ever set to true, when it is not already set, source
        // type is "1" and payment status is 0; it is never cleared there. Outside audit it is
        // recomputed each time as source "1" and payment status 0.
        if (UserDataSaveUtil.getAudit()) {//审核中
            if(!UserDataSaveUtil.getClub()&&UserDataSaveUtil.getUserSourceType()=="1"&&UserDataSaveUtil.getPaymentStatus()==0)
            {
              putClubTrue()
            }
        } else {//不审核
            if (UserDataSaveUtil.getUserSourceType() == "1") {
                if (UserDataSaveUtil.getPaymentStatus() == 0) {
                    UserDataSaveUtil.putClub(true)
                } else {
                    UserDataSaveUtil.putClub(false)
                }
            } else {
                UserDataSaveUtil.putClub(false)
            }
        }
    }

    private fun putClubTrue() {
        UserDataSaveUtil.putClub(true)
    }

    private fun requestVersion() {
        requestVersionViewModel.versionRequire()
    }

    override fun onResume() {
        super.onResume()
        Log.e("Header-Application-Life", "onResume: onResume")
        requestVersion()
        setDeskRedPoint()
        if (mActivity is MainActivity) {
            (mActivity as MainActivity).initTimer()
            (mActivity as MainActivity).isPause = false
            // The first resume after creation starts MainActivity's timer with a 120000 ms (2 min)
            // delay. Later resumes start it with no delay. onDestroy resets isFirst.
            if (isFirst) {
                (mActivity as MainActivity).startTimer(120000)
                isFirst = false
            } else {
                (mActivity as MainActivity).startTimer(0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("Header-Application-Life", "onStart: onStart")
        // The watcher is added on each start; onStop tears the conversation side down with
        // destroyConversation.
        ConversationManagerKit.getInstance().addUnreadWatcher(this)
        animatorset.cancel()
    }

    override fun onStop() {
        super.onStop()
        Log.e("Header-Application-Life", "onStop: onStop")
        ConversationManagerKit.getInstance().destroyConversation()
        setDeskRedPoint()
    }

    /**
     * Removes both delayed runnables so neither runs against a destroyed fragment. It also closes
     * the static tip windows and stops MainActivity's timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        XunTaApplication.mainHandler.removeCallbacks(bottomBarRunnable)
        XunTaApplication.mainHandler.removeCallbacks(heartBeatRunnable)
        destinationChangedListener?.let { nav().removeOnDestinationChangedListener(it) }
        CenterTipWindow.windowDismiss()
        UpdateTipsWindow.windowDismiss()
        AppUtils.unregisterAppStatusChangedListener(appStatusChangedListener)
        if (mActivity is MainActivity) {
            (mActivity as MainActivity).stopTimer()
        }
        isFirst = true
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        Log.e("Header-Application-Life", "onPause: onPause")
        setDeskRedPoint()
        MediaHelper.setStopPlay()
        // Cancelling ends the bar animation through onAnimationEnd. If the bar is GONE at that
        // moment, the animation starts again there.
        animatorset.cancel()
        if (mActivity is MainActivity) {
            (mActivity as MainActivity).isPause = true
        }
    }

    /**
     * Stops media on both hide and show. homeIsPaused mirrors the hidden state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("Header-Application-Life", "onHiddenChanged: onHiddenChanged")
        requestVersion()
        MediaHelper.setStopPlay()
        eventViewModel.homeIsPaused.value = hidden
    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.language.observeInFragment(
            this,
            Observer {
                // The bar texts and icons are rebuilt on each language change, because tab tags
                // are the localized strings.
                initBottomBar()
            })


        requestVersionViewModel.version.observe(this, Observer { resultState ->
            parseState(
                resultState,
                { versionBean ->
                    // The image server's address: the pictures the server names by path load from it.
                    versionBean?.resourceDomain?.let { UserDataSaveUtil.putResourceUrl(it.defaultInternalDomain ?: "") }
                    // isForce 2 = a forced update (no way to close), 1 = the member may close it.
                    if (versionBean?.isUpdate == 1 && (versionBean?.isForce == 2 || versionBean?.isForce == 1)) {
                        val force = versionBean?.isForce == 2
                        UpdateTipsWindow.showUpdateTipsWindow(
                            requireActivity(),
                            appViewModel.language.value?.universal?.updateVersionTips + " " + versionBean?.targetVersion,
                            textConfirm = appViewModel.language.value?.universal?.updateConfirm,
                            hideCloseIcon = force,
                            forceShow = force,
                            centerTipsWindowListener = object : CenterTipsWindowListener {
                                override fun onCenterTipsListener(tag: String) {
                                    if (tag == appViewModel.language.value?.universal?.updateConfirm?.trim()) {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(versionBean?.url)))
                                    }
                                }
                            })
                    }
                },
                {}
            )
        })
        // After publishing, the app switches to the dynamic tab: bar position 1 and page 1.
        eventViewModel.publishDynamicSuccess.observeInFragment(this, Observer {
            this.requireView().findViewById<BottomBar>(R.id.bottom_bar).setSelected(1)
            this.requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(1)
        })

        eventViewModel.bottomState.observeInFragment(this, Observer {
            if (it == 1) {
                // animatorEnd lets only one delayed show be pending per animation cycle. Repeated
                // bottomState 1 values are dropped until onAnimationEnd sets it back to true.
                if (animatorEnd) {
                    animatorEnd = false
                    // The bar appears 1 s after the request. bottomBarRunnable checks that the
                    // activity still exists because it runs later.
                    XunTaApplication.mainHandler.postDelayed(bottomBarRunnable, 1000)
                }
            } else if (it == 0) {
                this.requireView().findViewById<LinearLayout>(R.id.main_bottom_bar).visibility =
                    View.GONE
            }
        })

        eventViewModel.selectMainPage.observeInFragment(this, Observer { index ->
            this.requireView().findViewById<BottomBar>(R.id.bottom_bar).setSelected(if (index == 2) 3 else {
                index
            })
            this.requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(index, false)
        })

        eventViewModel.unLockDynamic.observeInFragment(this, Observer {
            ////获取用户解锁数量
            requestMemberInfoViewModel.requireUnlockDynamicNum()
        })

        // Any success hides both dynamic red markers, whatever the payload.
        requestMemberInfoViewModel.dynamicUnreadStatus.observe(this, Observer { resultState ->
            parseState(
                resultState,
                {
                    // 动态未读取状态刷新
                    requireView().findViewById<BottomBar>(R.id.bottom_bar).setDefaultRedPointVisible(false)
                    requireView().findViewById<View>(R.id.view_dynamic_red).visibility = View.INVISIBLE
                },
                {}
            )
        })

        // Reports the saved purchase at index: Adjust revenue in HKD (0.0 when price is null) and
        // a Firebase PURCHASE event. Then it records the orderId, so SearchOrder skips that order,
        // and sends the token, order, sku and transaction ids to the server.
        requestConsumeViewModel.paySuccessOrderResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                {
                    Log.e("google", "支付订单${UserDataSaveUtil.getUserNo()}")

                    val adjustEvent = AdjustEvent("ADJUST_PURCHASE_EVENT_TOKEN")
                    adjustEvent.setRevenue(UserDataSaveUtil.getPurchaseList()[index].price ?: 0.0, "HKD")
                    adjustEvent.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                    adjustEvent.addCallbackParameter("event", "purchase")
                    adjustEvent.addCallbackParameter("GoogleOrderId", UserDataSaveUtil.getPurchaseList()[index].orderId ?: "")
                    adjustEvent.addCallbackParameter("price", UserDataSaveUtil.getPurchaseList()[index].price.toString())
                    Adjust.trackEvent(adjustEvent)

                    /**
                     * 发送购买事件
                     */
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, UserDataSaveUtil.getPurchaseList()[index].orderId ?: "")
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "HKD")
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, UserDataSaveUtil.getPurchaseList()[index].price ?: 0.0)
                    bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
                    // ITEM_ID holds the report time in milliseconds, not a product id.
                    bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, System.currentTimeMillis())
                    XunTaApplication.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)


                    orderId = UserDataSaveUtil.getPurchaseList()[index].orderId ?: ""

                    requestConsumeViewModel.requireGooglePayResponse(
                        UserDataSaveUtil.getPurchaseList()[index].purchaseToken ?: "",
                        UserDataSaveUtil.getPurchaseList()[index].orderId ?: "",
                        UserDataSaveUtil.getPurchaseList()[index].skus ?: "",
                        UserDataSaveUtil.getPurchaseList()[index].TransactionsId ?: ""
                    )
                },
                {}
            )
        })


        requestMemberInfoViewModel.getChatInviteResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                { inviteInfo ->
                    if (inviteInfo != null) {
                        showChatInviteWindow(inviteInfo)
                        // The invite is kept in info so it can be shown again when the user
                        // returns to page 0 or to this screen.
                        info = inviteInfo
                    }
                }
            )
        })

        requestMemberInfoViewModel.dailyTaskListResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                {
                    // A null list keeps the previous result. An open daily task window is
                    // refreshed in place.
                    if (it != null) {
                        dailyTaskListResult = it
                        dailyTaskWindow?.dailyTaskAdapter?.update(it)
                    }
                }
            )
            dismissLoading()
        })

        requestMemberInfoViewModel.taskSignInResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                { taskReceiveDto ->
                    if (taskReceiveDto != null) {
                        receiveTaskCode = taskReceiveDto.code ?: ""
                        rewardAmount = taskReceiveDto.rewardAmount ?: ""

                        // The success window appears only while the daily task window is open. The
                        // code and reward are stored either way for the next showDailyTaskWindow.
                        if (dailyTaskWindow?.isShowing == true) {
                            showDailyTaskSuccessWindow()
                        }
                    }
                }
                , {}
            )
        })

        requestInviteViewModel.inviteInfoResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                {},
                {}
            )
        })
    }

    private fun initMainFragmentAndViewPager() {
        this.requireView().findViewById<ViewPager2>(R.id.home_view_pager).isUserInputEnabled = false //设置viewpage 不能滑动
        // Pages 0–3 are used here, so a limit of 3 keeps every other page alive while one is
        // shown. Paging by swipe is off, so pages change only through tabs and setCurrentItem.
        this.requireView().findViewById<ViewPager2>(R.id.home_view_pager).offscreenPageLimit = 3
        this.requireView().findViewById<ViewPager2>(R.id.home_view_pager).adapter=pagerAdapter(this)
        this.requireView().findViewById<ViewPager2>(R.id.home_view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                eventViewModel.homePageChanged.value = position
                MediaHelper.setStopPlay()
                selectBottomBar(position)
                if (position == 0) {
                    // Settings.canDrawOverlays exists from API 23. Below that, no overlay
                    // permission is granted at runtime, so the flag is cleared unconditionally.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(requireContext())) {
                            eventViewModel.mainHomeShowWin.value = false
                        }
                    } else {
                        eventViewModel.mainHomeShowWin.value = false
                    }
                    // An invite is re-shown on page 0 only while MainActivity is started and not
                    // paused, an invite is held in info, and the user has not acted on it.
                    if ((mActivity as MainActivity).isStart && !(mActivity as MainActivity).isPause && info != null && !isClickd) {
                        showChatInviteWindow(info!!)
                    }
                }
            }
        })
    }

    private fun initBottomBar() {
        this.requireView().findViewById<BottomBar>(R.id.bottom_bar)
            .setItemText(
                appViewModel.language.value?.universal?.homePage.toString(),
                appViewModel.language.value?.universal?.trends.toString(),
                "",
                appViewModel.language.value?.universal?.news.toString(),
                appViewModel.language.value?.universal?.myInfo.toString()
            )
            .setNormalColor(resources.getColor(R.color.color_999999))
            .setSelectedColor(resources.getColor(R.color.color_6f55ff))
            .setBehavior("TEXT_UNDER_PICTURE")
            .setNormalItemResId(
                R.mipmap.icon_tab_bar_home,
                R.mipmap.icon_tab_bar_radio,
                R.mipmap.icon_tab_bar_share_normal,
                R.mipmap.icon_tab_bat_chat,
                R.mipmap.icon_tab_bat_me
            )
            .setSelectedItemResId(
                if (appViewModel.selfMemberInfo.value?.gender == 1) R.mipmap.icon_tab_bar_home_select_man else R.mipmap.icon_tab_bar_home_select_lady,
                if (appViewModel.selfMemberInfo.value?.gender == 1) R.mipmap.icon_tab_bar_radio_select_man else R.mipmap.icon_tab_bar_radio_select_lady,
                R.mipmap.icon_tab_bar_share_normal,
                if (appViewModel.selfMemberInfo.value?.gender == 1) R.mipmap.icon_tab_bat_chat_select_man else R.mipmap.icon_tab_bat_chat_select_lady,
                if (appViewModel.selfMemberInfo.value?.gender == 1) R.mipmap.icon_tab_bat_me_select_man else R.mipmap.icon_tab_bat_me_select_lady
            )
            .setSelected(0)
            .setShowCenterIcon(true)
            .setDefaultRedPointStyle("RED_POINT_WITH_TEXT")
            .setItemSelectedListener(object : ItemClickListener {
                override fun onItemClick(position: Int, tag: String?) {
                    //点击切换的时候发送下去
                    Log.e("Header-Bottom-Click", "onItemClick position: $position tag: $tag")
                    // With the center icon, the center slot has no page, so positions after it map
                    // one page lower. If centerPosition() is 2, tapping 3 shows page 2 and tapping
                    // 4 shows page 3. A center tap changes no page and opens the new-dynamic
                    // screen instead.
                    if (requireView().findViewById<BottomBar>(R.id.bottom_bar).getShowCenterIcon()) {
                        if (position > requireView().findViewById<BottomBar>(R.id.bottom_bar).centerPosition()) {
                            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(position - 1, false)
                        } else if (position < requireView().findViewById<BottomBar>(R.id.bottom_bar).centerPosition()) {
                            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(position, false)
                        }
                    } else {
                        if (position < requireView().findViewById<BottomBar>(R.id.bottom_bar).centerPosition()) {
                            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(position, false)
                        }
                    }
                    // The news tab is found by its text tag, which is the current language's
                    // "news" string. When nothing is unread its badge is hidden. Otherwise tapping
                    // any tab other than news or the center re-shows the badge, and tapping news
                    // leaves it as it is.
                    if (chatMessageUnreadCount + systemMessageUnreadCount == 0) {
                        requireView().findViewById<BottomBar>(R.id.bottom_bar)
                            .getItemViewByTag(appViewModel.language.value?.universal?.news.toString())?.setRedPointVisible(false)

                    } else if (tag != appViewModel.language.value?.universal?.news.toString()) {
                        if (!requireView().findViewById<BottomBar>(R.id.bottom_bar).isCenterClick(position)) {
                            if (chatMessageUnreadCount + systemMessageUnreadCount != 0) {
                                requireView().findViewById<BottomBar>(R.id.bottom_bar)
                                    .getItemViewByTag(appViewModel.language.value?.universal?.news.toString())?.setRedPointVisible(true)
                            }
                        }
                    }
                    if (requireView().findViewById<BottomBar>(R.id.bottom_bar).isCenterClick(position)) {
                        nav().navigateAction(R.id.action_to_new_dynamic_fragment)

                    }
                }
            })
            .build()

        // Scale goes 0 → 1 → 0.7 → 1 on both axes over the 800 ms duration: the bar pops in,
        // squashes to 70 %, then settles at full size.
        val bottomAnimator = listOf(
            ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.main_bottom_bar), "scaleY", 0F, 1F, 0.7F, 1F),
            ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.main_bottom_bar), "scaleX", 0F, 1F, 0.7F, 1F)
        )
        animatorset.playTogether(bottomAnimator)
        animatorset.duration = 800

        animatorset.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                Log.e("播Repeat", "播Repeat")
            }

            // Android also calls this after onAnimationCancel, so the cancels in onStart and
            // onPause reset animatorEnd too. If the bar was hidden (bottomState 0) while the
            // animation ran, it is animated and shown again right away.
            override fun onAnimationEnd(animation: Animator?) {
                animatorEnd = true
                if (view?.findViewById<LinearLayout>(R.id.main_bottom_bar)?.visibility == View.GONE) {
                    animatorset.start()
                    view?.findViewById<LinearLayout>(R.id.main_bottom_bar)?.visibility = View.VISIBLE
                    lastStartTime = System.currentTimeMillis() + 800
                }
            }

            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {
                Log.e("播Cancel", "播Cancel")
            }
        })

        requireView().findViewById<TextView>(R.id.tv_main_dynamic).text =
            appViewModel.language.value?.universal?.trends.toString()
        requireView().findViewById<TextView>(R.id.tv_main_home).text =
            appViewModel.language.value?.universal?.homePage.toString()
        requireView().findViewById<TextView>(R.id.tv_main_message).text =
            appViewModel.language.value?.universal?.news.toString()
        requireView().findViewById<TextView>(R.id.tv_main_mine).text =
            appViewModel.language.value?.universal?.myInfo.toString()

        requireView().findViewById<RelativeLayout>(R.id.bottom_bar_dynamic).setOnClickListener {
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_select_dynamic)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_normal_mine)
            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(1, false)
        }
        requireView().findViewById<RelativeLayout>(R.id.bottom_bar_home).setOnClickListener {
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_select_home)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_normal_mine)
            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(0, false)
        }
        requireView().findViewById<RelativeLayout>(R.id.bottom_bar_message).setOnClickListener {
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_select_message)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_normal_mine)
            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(2, false)
        }
        requireView().findViewById<RelativeLayout>(R.id.bottom_bar_mine).setOnClickListener {
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_select_mine)
            requireView().findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(3, false)
        }
    }

    fun selectBottomBar(index: Int) {
        when (index) {
            0 -> {
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_select_home)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_normal_mine)
            }
            1 -> {
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_select_dynamic)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_normal_mine)
            }
            2 -> {
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_select_message)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_normal_mine)
            }
            3 -> {
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
                GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_select_mine)
            }
        }
    }

    fun selectBottomBarOld(index: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * 更新自定义消息未读数量
     */
    fun updateSystemMessageUnreadCount(count: Int) {
        systemMessageUnreadCount = count
        setBottomUnreadMessageCount()
    }

    fun reduceSystemMessageUnreadCount(count: Int) {
        // Clamped at zero. For example, 3 unread reduced by 5 gives 0, not -2.
        systemMessageUnreadCount -= count
        if (systemMessageUnreadCount < 0) {
            systemMessageUnreadCount = 0
        }
        setBottomUnreadMessageCount()
    }

    override fun updateUnread(count: Int) {
        chatMessageUnreadCount = count
        setBottomUnreadMessageCount()
    }

    private fun setBottomUnreadMessageCount() {
        val unreadTotal = chatMessageUnreadCount + systemMessageUnreadCount
        // The badge count and view_msg_red both follow the sum of chat and custom unread counts.
        // Zero hides both.
        requireView().findViewById<BottomBar>(R.id.bottom_bar)
            .getItemViewByTag(appViewModel.language.value?.universal?.news.toString())
            ?.setRedPointCount(unreadTotal)
        if (chatMessageUnreadCount + systemMessageUnreadCount == 0) {
            requireView().findViewById<BottomBar>(R.id.bottom_bar)
                .getItemViewByTag(appViewModel.language.value?.universal?.news.toString())
                ?.setRedPointVisible(false)
            requireView().findViewById<View>(R.id.view_msg_red).visibility = View.GONE
        } else {
            requireView().findViewById<BottomBar>(R.id.bottom_bar)
                .getItemViewByTag(appViewModel.language.value?.universal?.news.toString())
                ?.setRedPointVisible(true)
            requireView().findViewById<View>(R.id.view_msg_red).visibility = View.VISIBLE
        }
    }

    private fun setDeskRedPoint() {
        val unreadTotal = chatMessageUnreadCount + systemMessageUnreadCount
        // The launcher badge uses the same total as the news tab. It is refreshed in onResume,
        // onPause and onStop.
        ShortcutBadger.applyCount(context, unreadTotal)
    }

    fun changeBottom() {
        this.requireView().findViewById<ViewPager2>(R.id.home_view_pager)
            .setCurrentItem(3, false)
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_dynamic), R.mipmap.icon_main_normal_dynamic)
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_home), R.mipmap.icon_main_normal_home)
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_message), R.mipmap.icon_main_normal_message)
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.icon_main_mine), R.mipmap.icon_main_select_mine)
    }

    /** google支付成功之后订单丢失追回 Tack_Back_to_Consume  **/
    var SPpurchaseList: MutableList<SpPurchase> = UserDataSaveUtil.getPurchaseList()
    /**
     * Walks the saved purchases from last to first and skips the entry whose orderId matches
     * orderId, which is the order last reported to the server. Each other entry gets a
     * "Tack_Back_to_Consume" log and a consume request, sent once the billing client has
     * connected, and the result comes back through onConsumeResponse.
     */
    fun SearchOrder() {
        Log.e("Header-MainFragment", "SearchOrder 去检索追回订单:" + UserDataSaveUtil.getPurchaseList().size) //订单丢失追回
        val billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases() //支持待处理的交易
            .setListener(object : PurchasesUpdatedListener {
                // Purchase updates from this client are ignored; it is only used to consume saved
                // purchases.
                override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
                }
            }) //设置最终结果的监听器
            .build()
        val consumes = mutableListOf<ConsumeParams>()
        //== 遍历流程：
        for (i in SPpurchaseList.indices.reversed()) {
            if (orderId != UserDataSaveUtil.getPurchaseList()[i].orderId) {
                Log.e("Header-MainFragment", "SearchOrder 成功去检索订单:" + UserDataSaveUtil.getPurchaseList()[i].TransactionsId + "google订单：" + UserDataSaveUtil.getPurchaseList()[i].orderId + "---商品id:" + UserDataSaveUtil.getPurchaseList()[i].skus)
                payLogAppear(
                    UserDataSaveUtil.getPurchaseList()[i].skus ?: "",
                    UserDataSaveUtil.getPurchaseList()[i].price.toString(),
                    UserDataSaveUtil.getPurchaseList()[i].TransactionsId ?: "",
                    UserDataSaveUtil.getPurchaseList()[i].orderId ?: "",
                    "Tack_Back_to_Consume"
                )

                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(UserDataSaveUtil.getPurchaseList()[i].purchaseToken ?: "")
                    .build()

                consumes.add(consumeParams)
            }
        }
        if (consumes.isEmpty()) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    consumes.forEach { billingClient.consumeAsync(it, this@MainFragment) }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * 上报支付日志
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd") //支付时间格式化规范
    /**
     * googleResult is the stage tag: "Tack_Back_to_Consume" before a consume, and the success or
     * fail tags after it. The date is sent as yyyy-MM-dd in the device's default time zone, with
     * no time of day.
     */
    internal fun payLogAppear(goodsID: String, price: String, payTransactionsId: String, googleOrderID: String, googleResult: String) {
        val date = Date(System.currentTimeMillis())
        requestConsumeViewModel.requireGooglePayLog(
            goodsID,
            price,
            payTransactionsId,
            googleOrderID,
            googleResult,
            simpleDateFormat.format(date)
        )
    }




    ////=========================消耗订单追回
    var orderId = ""
    var index = 0
    /**
     * Runs for each consume started in SearchOrder; index is set to the saved entry whose token
     * Play answered for. On OK the purchase is reported to Adjust and Firebase and sent to the
     * server, then removed from SPpurchaseList and the list is saved back. On failure only a
     * "Tack_Back_Consume_Fail" log is sent, and the entry stays saved for a later SearchOrder pass.
     */
    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
        index = UserDataSaveUtil.getPurchaseList().indexOfFirst { it.purchaseToken == outToken }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            payLogAppear(
                UserDataSaveUtil.getPurchaseList()[index].skus ?: "",
                UserDataSaveUtil.getPurchaseList()[index].price.toString(),
                UserDataSaveUtil.getPurchaseList()[index].TransactionsId ?: "",
                UserDataSaveUtil.getPurchaseList()[index].orderId ?: "",
                "Tack_Back_Consume_Success_To_Reuqest_Url"
            )
            val adjustEvent = AdjustEvent("ADJUST_PURCHASE_EVENT_TOKEN")
            adjustEvent.setRevenue(UserDataSaveUtil.getPurchaseList()[index].price ?: 0.0, "HKD")
            adjustEvent.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
            adjustEvent.addCallbackParameter("event", "purchase")
            adjustEvent.addCallbackParameter("GoogleOrderId", UserDataSaveUtil.getPurchaseList()[index].orderId ?: "")
            adjustEvent.addCallbackParameter("price", UserDataSaveUtil.getPurchaseList()[index].price.toString())
            Adjust.trackEvent(adjustEvent)

            /**
             * 发送购买事件
             */
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, UserDataSaveUtil.getPurchaseList()[index].orderId ?: "")
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "HKD")
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, UserDataSaveUtil.getPurchaseList()[index].price ?: 0.0)
            bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, System.currentTimeMillis())
            XunTaApplication.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)

            orderId = UserDataSaveUtil.getPurchaseList()[index].orderId ?: ""
            requestConsumeViewModel.requireGooglePayResponse(
                UserDataSaveUtil.getPurchaseList()[index].purchaseToken ?: "",
                UserDataSaveUtil.getPurchaseList()[index].orderId ?: "",
                UserDataSaveUtil.getPurchaseList()[index].skus ?: "",
                UserDataSaveUtil.getPurchaseList()[index].TransactionsId ?: ""
            )
            SPpurchaseList.removeAt(index)
            UserDataSaveUtil.putPurchaseList(SPpurchaseList)
        } else {
            payLogAppear(
                UserDataSaveUtil.getPurchaseList()[index].skus ?: "",
                UserDataSaveUtil.getPurchaseList()[index].price.toString(),
                UserDataSaveUtil.getPurchaseList()[index].TransactionsId ?: "",
                UserDataSaveUtil.getPurchaseList()[index].orderId ?: "",
                "Tack_Back_Consume_Fail"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    /**
     * 接收EventBus事件，在主线程处理
     */
    fun responseAudioEvent(event: Event) {
        // The handler is already on the main thread. Launching again on Main defers the work to a
        // later main-loop pass. GlobalScope is not cancelled with the fragment, so the task can
        // run after onDestroy.
        GlobalScope.launch(Dispatchers.Main) {
            responseAudioEventTask(event, this@MainFragment)
        }

    }

    /**
     * isClickd goes back to false for each shown invite. Tapping the window or closing it sets
     * isClickd true and clears info, so the same invite is not re-shown on navigation or page
     * changes. inviteInfo.name must not be null, or the !! throws.
     */
    fun showChatInviteWindow(inviteInfo: ChatInviteInfo) {
        Log.e("chatInvite", "显示弹窗")
        isClickd = false
        var message = appViewModel.language.value?.universal?.receivedNewMessageMaleText
        if (UserDataSaveUtil.getGender() == 2) {
            message = appViewModel.language.value?.universal?.receivedNewMessageFeMaleText
        }
        // An existing window is reused and refilled, so only one invite window exists per
        // fragment.
        if (chatInviteWindow != null) {
            chatInviteWindow!!.setImage(w270_h270_qm(inviteInfo.iconPath))
                .setName(inviteInfo.name!!)
                .setTips(message)
                .setButtonText(appViewModel.language.value?.universal?.chatInviteButton)
                .click {
                    //跳转到用户详情
                    isClickd = true
                    info = null
                    nav().navigateAction(R.id.action_to_user_detail_fragment, Bundle().apply {
                        putString("targetNo", inviteInfo.memberNo)
                    })
                }
                .clickclose {
                    //关闭弹窗
                    isClickd = true
                    info = null
                }
                .builder()
                .showPopupWindow()
        } else {
            chatInviteWindow = ChatInviteWindow(this.mActivity)
                .setImage(w270_h270_qm(inviteInfo.iconPath))
                .setName(inviteInfo.name!!)
                .setTips(message)
                .setButtonText(appViewModel.language.value?.universal?.chatInviteButton)
                .click {
                    //跳转到用户详情
                    isClickd = true
                    info = null
                    nav().navigateAction(R.id.action_to_user_detail_fragment, Bundle().apply {
                        putString("targetNo", inviteInfo.memberNo)
                    })
                }
                .clickclose {
                    //关闭弹窗
                    isClickd = true
                    info = null
                }
            chatInviteWindow!!.showPopupWindow()
        }
    }


    var receiveTaskCode = ""
    var rewardAmount = ""

    var dailyTaskListResult: DailyTaskListResult? = null

    /**
     * A new window is built on every call and replaces the reference. The reward amount is ""
     * until a sign-in result arrives, and the list is whatever was last loaded.
     */
    fun showDailyTaskWindow() {
        Log.e("DailyTaskWindow", "显示弹窗")
        dailyTaskWindow = DailyTaskWindow(this, eventViewModel)
            .setDailyTaskNameText(appViewModel.language.value?.universal?.dailyTaskListTitleText)
            .setAmount(rewardAmount)
            .setInvitationText("Invitation")
            .setData(dailyTaskListResult)
            .setInvitationClick {
                nav().navigateAction(R.id.action_to_invite_fragment)
            }
        dailyTaskWindow!!.showPopupWindow()
    }

    fun showDailyTaskSuccessWindow() {
        Log.e("DailyTaskSuccessWindow", "显示弹窗")
        DailyTaskSuccessWindow(this.mActivity)
            .setTips(dailyTaskWindow?.dailyTaskAdapter?.beans)
            .setButtonText(appViewModel.language.value?.universal?.dailyTaskSuccessConfirmButton)
            .showPopupWindow()
    }
}
