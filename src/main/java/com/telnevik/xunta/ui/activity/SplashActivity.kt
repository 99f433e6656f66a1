/*
 * Splash screen that either warms caches in the background for a logged-in user with complete info
 * or plays a bundled muted video for everyone else, then routes to the main or login screen. Each
 * onResume requests the arraigned verification flags, and that result, success or failure,
 * triggers the version request. The version result stores notice, domain, paid-chat and home-tab
 * settings and then calls intentLogin. The video path can also call intentLogin once playback
 * passes 90%, guarded by isLoginRouted. API domain switching goes through requestPing and
 * changeDomainCallBack, which update BaseApi.BASE_URL and the saved current domain.
 */
package com.telnevik.xunta.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.telnevik.language.LanguageUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.notice.ServiceNoticeHelper
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.ui.third.im.IMHelper
import com.telnevik.xunta.viewmodel.SplashViewModel
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.telnevik.xunta.viewmodel.net.RequestVersionViewModel
import com.telnevik.xunta.weight.gsy.GSYVideoPlayNoControl
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.zentevel.dynamicdomain.BaseApi
import com.zentevel.dynamicdomain.SaveApiUtil
import com.zentevel.dynamicdomain.listeners.ChangeDomainListener
import com.zentevel.dynamicdomain.ping.OkHttpPingUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.parseState
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * @名称：闪屏页
 */
class SplashActivity : BaseActivity<SplashViewModel>() {

    /**
     * Activity-scoped view model whose arraigned result and version result are observed in
     * createObserver; the two requests are chained, with arraigned first.
     */
    private val requestVersionViewModel: RequestVersionViewModel by viewModels()
    private val requestLoginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Counts passes over the 80% progress mark; the check runs only while it is 0, so it rises to
     * 1 at most once.
     */
    private var currentPlayTimes = 0
    private var isPassRequest = false
    /**
     * Set before the first intentLogin call from the progress listener, so later callbacks at or
     * above 90% do not route a second time.
     */
    private var isLoginRouted = false

    /**
     * 语言类型
     */
    private val languageTypeList = mutableListOf<String>("zh-CN", "zh-HK", "vi-VN", "en-US")
    private var languageTypeIndex = 0
    private var isFunc: Boolean = false

    override fun layoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // The notification extras are forwarded before the duplicate-launch checks, so the event
        // is posted even when this instance finishes right away; a missing "settingId" becomes
        // null in the pair.
        if (intent.extras?.get("android") != null) {
            eventViewModel.fcmNotificationClick.value = Event("TAG_SYSTEM_NOTIFICATION_PUSH_RECEIVED", Pair(intent.extras?.get("android")?.toString(), intent.extras?.get("settingId")?.toString()))
        }
        // 防止多次启动
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // A non-root instance means the task already has other activities; finishing here keeps a
        // second splash from starting the video or the login flow.
        if (!isTaskRoot) {
            finish()
            return
        }
        // Logged-in users with complete info skip the video; their routing comes only from the
        // onResume → arraigned → version → intentLogin chain.
        if (BaseDataSaveUtil.isLogin && BaseDataSaveUtil.isCompleteInfo) {
            // GlobalScope is not tied to this activity, so the cache loading keeps running after
            // finish().
            GlobalScope.launch(Dispatchers.IO) {
                // 初始化语言
                LanguageUtil.getLanguageBean(LanguageUtil.getCurrentLanguageType())
                // 获取基本信息
                CacheUtil.getBaseMemberInfo()
                // 上次加载的版本
                CacheUtil.getVersion()
                withContext(Dispatchers.Main) {
                }
            }
        } else {
            // 设置播放器内核为Exo2
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
            // 设置显示比例：全屏裁剪显示
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
            // Raw play is enabled so the player can open the android.resource URI built below.
            GSYVideoManager.instance().enableRawPlay(applicationContext)
            // Posting defers setup until the player view is attached and laid out.
            findViewById<GSYVideoPlayNoControl>(R.id.video_player).post {
                val url = "android.resource://" + packageName + "/" + R.raw.video
                findViewById<GSYVideoPlayNoControl>(R.id.video_player).setUpLazy(url, true, null, null, null)
                // 是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
                findViewById<GSYVideoPlayNoControl>(R.id.video_player).setAutoFullWithSize(true)
                // 循环
                findViewById<GSYVideoPlayNoControl>(R.id.video_player).setLooping(false)
                findViewById<GSYVideoPlayNoControl>(R.id.video_player).startPlayLogic()

                findViewById<GSYVideoPlayNoControl>(R.id.video_player)?.let { gsyVideoPlayer ->
                    gsyVideoPlayer.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                        Log.e("Header-Play-Progress", "initView progress: $progress  currentPosition: $currentPosition duration: $duration ")
                        // progress is a percentage from 0 to 100, as the 80 and 90 thresholds
                        // assume.
                        if (currentPlayTimes == 0) {
                            // 时长达到80%
                            if (progress >= 80) {
                                currentPlayTimes += 1
                                BaseDataSaveUtil.firstOpen
                            }
                        }
                        // Example: a callback at 90 sets the flag and routes; a later callback at
                        // 95 finds isLoginRouted true and does nothing.
                        if (progress >= 90 && !isLoginRouted) {
                            isLoginRouted = true
                            intentLogin()
                        }
                    }
                }
                // 状态处理器
                findViewById<GSYVideoPlayNoControl>(R.id.video_player)?.let { gsyVideoPlayer ->
                    gsyVideoPlayer.setGSYStateUiListener {
                        when (it) {
                            GSYVideoView.CURRENT_STATE_PLAYING -> {
                                // Playback is muted the first time the PLAYING state arrives;
                                // later PLAYING events see the flag already set.
                                if (!GSYVideoManager.instance().isNeedMute) {
                                    // 静音
                                    GSYVideoManager.instance().isNeedMute = true
                                }
                            }
                            // Completion turns the container black and calls SelectToLogin without
                            // checking isLoginRouted and without finishing the activity.
                            GSYVideoView.CURRENT_STATE_AUTO_COMPLETE -> {
                                findViewById<RelativeLayout>(R.id.splash_container).setBackgroundColor(Color.BLACK)
                                SelectToLogin()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 启动引导流程
     */
    private fun startTheBootProcess() {
        // Posting to the container lets the dialog attach to a laid-out window.
        findViewById<RelativeLayout>(R.id.splash_container).post {
            // On first open, a dialog shows the location tip with the two agreement texts coloured
            // and clickable at size 14; either button records the location choice and then pings
            // the default domain.
            if (BaseDataSaveUtil.firstOpen) {
                // Resolves to null when the language data or the tip text is absent; when the tip
                // exists, the two agreement texts are force-unwrapped and throw if null.
                val spannableStringBuilder: SpannableString? = appViewModel.language.value?.universal?.locationPermissionApplyTips?.let {
                    SpannableUtil.getColorSizeSpanWithClickListener(it, this@SplashActivity.resources.getColor(R.color.color_6f55ff), true, 14,
                            object : SpannableTagClickListener {
                                override fun tagClickListener(tag: String) {
                                    // Both agreement tags open the login home screen.
                                    if (tag == appViewModel.language.value?.universal?.yongHuxieyi) {
                                        // 用户协议
                                        UIHelper.intentToLoginHomeActivity(this@SplashActivity)
                                    }
                                    if (tag == appViewModel.language.value?.universal?.yinSixieyi) {
                                        // 隐私协议
                                        UIHelper.intentToLoginHomeActivity(this@SplashActivity)
                                    }
                                }
                            }, appViewModel.language.value?.universal?.yongHuxieyi!!, appViewModel.language.value?.universal?.yinSixieyi!!)
                }
                CenterTipWindow.showCenterTipsWindow(this@SplashActivity, null, spannableStringBuilder, null,
                        null, false, true, appViewModel.language.value?.universal?.queding, appViewModel.language.value?.universal?.refuse,
                        object : CenterTipsWindowListener {
                            override fun onCenterTipsListener(tag: String) {
                                // Only the button whose tag equals the confirm text enables the
                                // location request; any other tag, including the refuse button,
                                // disables it.
                                if (tag == appViewModel.language.value?.universal?.queding) {
                                    // 开启定位
                                    BaseDataSaveUtil.needLocationPermissionApply = true
                                } else {
                                    // 不开启定位
                                    BaseDataSaveUtil.needLocationPermissionApply = false
                                }
                                requestPing(SaveApiUtil.getDefaultDomainKey())
                            }
                        })
            } else {
                // Later launches skip the dialog and ping the default domain directly.
                requestPing(SaveApiUtil.getDefaultDomainKey())
            }
        }
    }

    // 域名ping回调
    private var changeDomainCallBack = object : ChangeDomainListener {
        // The saved current domain is always updated on success, but BASE_URL is reassigned only
        // when the pinged domain is not the default one that is already current. Example: default
        // "a", current "a", ping "a" only saves; ping "b" also sets BASE_URL to "b".
        override fun onPingSuccess(apiDomain: String?) {
            Log.e("Header-Change-Url", "onPingSuccess: 域名ping成功 $apiDomain")
            if (apiDomain == SaveApiUtil.getDefaultDomainKey() && SaveApiUtil.getDefaultDomainKey() == SaveApiUtil.getCurrentApiDomain()) {
                SaveApiUtil.setCurrentDomain(apiDomain)
            } else {
                BaseApi.BASE_URL = apiDomain
                SaveApiUtil.setCurrentDomain(apiDomain)
            }
        }
    }

    // 域名ping
    fun requestPing(apiDomain: String?) {
        // A null domain sends no ping, so no callback follows.
        apiDomain?.let { OkHttpPingUtil.requestGetPing(it, changeDomainCallBack) }
    }

    // 版本请求
    fun requestVersion() {
        requestVersionViewModel.versionRequire()
    }

    // verification node
    private fun requireArraigned() {
        requestVersionViewModel.requireArraigned()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        // Every resume restarts the verification → version chain, so returning to this screen
        // repeats both requests.
        requireArraigned()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Hides the maintenance notice that the version result may have shown over the splash
        // container.
        ServiceNoticeHelper.hideMaintainWindow()
        GSYVideoManager.releaseAllVideos()
    }

    override fun finish() {
        super.finish()
        // The fade is applied after super.finish(), so every finish path, including those from
        // intentLogin, uses the same transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun createObserver() {
        super.createObserver()
        requestVersionViewModel.version.observe(this) { resultState ->
            parseState(resultState, { version ->
                appViewModel.version.value = version
                // Cached so the logged-in path in initView can read the last loaded version on a
                // later launch.
                CacheUtil.setVersion(version)
                // pop is force-unwrapped when a notice exists. When it is true, the notice is
                // shown and the lambda returns early, skipping the domain, chat and tab settings
                // and the intentLogin call.
                if (version?.notice != null && version.notice?.pop!!) {
                    // 弹出公告
                    ServiceNoticeHelper.showMaintainWindow(this@SplashActivity, version, findViewById<RelativeLayout>(R.id.splash_container), appViewModel.languageType.value!!)
                    return@parseState
                } else if (version?.apiDomain != null) {
                    // 判断是否有可用域名 有则 更换ApI 并切换到对应接口
                    val internalDomain = version.apiDomain?.defaultInternalDomain
                    // zh-CN compares the server's internal domain, and every other language
                    // compares the international one. A ping is sent only when the server value
                    // differs from the saved default.
                    val internationalDomain = version.apiDomain?.defaultInternationalDomain
                    val domainKey = SaveApiUtil.getDefaultInternalDomain()
                    val domainValue = SaveApiUtil.getDefaultInternationalDomain()
                    if (LanguageUtil.getLanguageType() == "zh-CN") {
                        if (internalDomain != domainKey) {
                            requestPing(internalDomain)
                        }
                    } else {
                        if (internationalDomain != domainValue) {
                            requestPing(internationalDomain)
                        }
                    }
                    // Saved after the comparison, so the comparison above sees the previously
                    // stored defaults; on the next launch, unchanged server values send no ping.
                    version.apiDomain?.let { SaveApiUtil.saveApiDomain(it) }
                }
                // 消息付费
                version?.chatPaid?.let {
                    // Each message type has its own paid flag, copied straight from the server's
                    // chat settings.
                    ConversationDataSaveUtil.setEnableImagePaid(it.eNABLEIMAGEPAID)
                    ConversationDataSaveUtil.setEnableLocationPaid(it.eNABLELOCATIONPAID)
                    ConversationDataSaveUtil.setEnableTextPaid(it.eNABLETEXTPAID)
                    ConversationDataSaveUtil.setEnableVideoPaid(it.eNABLEVIDEOPAID)
                    ConversationDataSaveUtil.setEnableAudioPaid(it.eNABLEVOICEPAID)
                }
                // 功能板块
                version?.func?.let {
                    // 阅后即焚
                    ConversationDataSaveUtil.setBurnAfterReading(it.ENABLE_XIAOMI_HIDE_BURN)
                    // 默认首页tab key
                    it.DEFAULT_HOME_PAGE?.let { it1 ->
                        BaseDataSaveUtil.homePageDefaultTab = it1
                    }
                    // 是否开启首页tab
                    BaseDataSaveUtil.enableHomeCallTab = it.ENABLE_HOME_CALL_PAGE
                    // Each home tab flag is stored separately, alongside the default tab key saved
                    // just above.
                    BaseDataSaveUtil.enableHomeNearbyTab = it.ENABLE_HOME_NEARBY_PAGE
                    BaseDataSaveUtil.enableHomeVideoTab = it.ENABLE_HOME_VIDEO_PAGE
                    BaseDataSaveUtil.enableHomeAnchorTab = it.ENABLE_HOME_STREAMER_PAGE
                }
                // 多语言版本
                version?.i18nAndroid?.version?.let { it.replace(".", "").toInt() }
                // Routing happens only after all settings are saved, so the next screen reads the
                // new values.
                intentLogin()
            }, {
                // A failed version request opens the login page and finishes this activity,
                // like the paths through intentLogin.
                SelectToLogin()
                // finish() is called here explicitly, because SelectToLogin only starts the login
                // screen.
                finish()
            })
        }
        // Missing fields default to false, except audit, which defaults to true; both the success
        // and the failure branch call requestVersion, so the version request always follows.
        requestVersionViewModel.arraignedResult.observe(this) { resultState ->
            parseState(resultState, { verifyObj ->
                UserDataSaveUtil.putBurn(verifyObj?.hide_burn ?: false)
                UserDataSaveUtil.putSendVip(verifyObj?.vip_by_register ?: false)
                UserDataSaveUtil.putRedpacket(verifyObj?.hide_redpacket ?: false)
                UserDataSaveUtil.putAvatar(verifyObj?.not_required_avatar ?: false)
                UserDataSaveUtil.putFridens(verifyObj?.hide_invite_friends ?: false)
                // This audit flag is what SelectToLogin reads when choosing its branch.
                UserDataSaveUtil.putAudit(verifyObj?.arraignmentEvn ?: true)
                UserDataSaveUtil.putWithdraw(verifyObj?.hide_wd ?: false)
                UserDataSaveUtil.putPolicy(verifyObj?.cancel_choose_policy ?: false)
                UserDataSaveUtil.putClub(verifyObj?.hide_club ?: false)
                requestVersion()
            }, {
                // A failed verification still continues to the version request, leaving the
                // previously stored flags in place.
                requestVersion()
            })
        }
    }

    // 判断是否登录
    fun intentLogin() {
        if (BaseDataSaveUtil.isLogin && BaseDataSaveUtil.isCompleteInfo) {
            // The IM login is asynchronous; success opens the main screen and any error falls back
            // to the login screen, and each branch finishes this activity.
            IMHelper.login(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    UIHelper.intentToMainActivity(this@SplashActivity, false)
                    finish()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {

                    SelectToLogin()
                    finish()
                }
            })
        } else {
            SelectToLogin()
            // Users who are not logged in, or whose info is incomplete, go straight to the login
            // screen without an IM login.
            finish()
        }
    }

    /**
     * 1.切换登录页面
     * 2.切换登录流程
     */
    fun SelectToLogin() {
        // Reads the audit flag stored from the arraigned result; both branches call
        // intentToLoginHomeActivity.
        if (UserDataSaveUtil.getAudit()) {
            // 切换到登录页面
            UIHelper.intentToLoginHomeActivity(this@SplashActivity)
        } else {
            // 切换到登录页面
            UIHelper.intentToLoginHomeActivity(this@SplashActivity)
        }
    }
}
