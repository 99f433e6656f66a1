/*
 * Hosts the main navigation screen and drives the audio, video and anchor call windows, along with
 * payment order recovery, push-notification routing and location lookup. Call events reach the
 * activity two ways: through EventBus into responseAudioEvent, and through the LiveData observers
 * registered in createObserver and observableAudioCallRequire. Both paths update shared fields
 * such as inviteCallData, anchorInviteCallData, isSender and the three event windows, then ask the
 * bound call service to join or leave a channel. The call service is started and bound from
 * startRequireOverlayPermission, and unreceived signaling is requested only once the service
 * connects. Location setup runs in order: initGoogleLocationApi, then initLocation, then
 * getGpsLocation, which publishes the last known fix.
 */
package com.telnevik.xunta.ui.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.helper.PermissionHelper
import com.telnevik.xunta.helper.pay.GooglePayAgent
import com.telnevik.xunta.listener.GPSSwitchListener
import com.telnevik.xunta.model.anchor.AnchorCallData
import com.telnevik.xunta.model.call.ConsumeStateData
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.receiver.GPSReceiver
import com.telnevik.xunta.service.XuntaCallService
import com.telnevik.xunta.ui.third.push.PushHelper
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.audio.AudioCallEventWindow
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallEventWindow
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.telnevik.xunta.viewmodel.net.RequestAnchorDataViewModel
import com.telnevik.xunta.viewmodel.net.RequestBaseDataViewModel
import com.telnevik.xunta.viewmodel.net.RequestCallViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestFaceViewModel
import com.telnevik.xunta.window.CenterTipsWindow
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.TaskDescWindow
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.blankj.ActivityUtils
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.blankj.PermissionUtils
import com.zentevel.utillibrary.utils.blankj.ServiceUtils
import com.zentevel.utillibrary.utils.blankj.UtilsBridge
import com.zentevel.utillibrary.utils.enctypt.AESUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.opensource.svgaplayer.SVGAParser
import com.permissionx.guolindev.PermissionX
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the map and legacy Google API client callbacks, but the connection and
 * location-change callbacks are empty. Location therefore comes only from getGpsLocation reading
 * cached fixes, never from streamed updates.
 */
class MainActivity : BaseActivity<MainViewModel>(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

    /**
     * Created and registered by observerGPSSwitch during initView, and unregistered in onDestroy.
     * It stays null when initView returned early for a brought-to-front launch; onDestroy skips
     * cleanup in that case.
     */
    private var gpsReceiver: GPSReceiver? = null
    /**
     * Kept so onActivityResult can dismiss the prompt once overlay permission has been granted in
     * system settings. A new window replaces it each time the prompt is shown.
     */
    private var overlayPermissionWindow: SimpleCenterTipsWindow? = null
    private lateinit var placesClient: PlacesClient
    /**
     * Created on the first showAudioCallStateWindow and reused afterwards; later calls push new
     * call data into this same instance instead of building another window.
     */
    var audioCallEventWindow: AudioCallEventWindow? = null
    /**
     * Window for ordinary video calls. anchorCallWindow is a separate instance of the same class,
     * so the two flows keep their own state and listeners.
     */
    internal var videoCallWindow: VideoCallEventWindow? = null
    internal var anchorCallWindow: VideoCallEventWindow? = null
    /**
     * Set only when audioServiceConnection reports connected. Every use goes through ?., so call
     * actions made before binding completes do nothing.
     */
    internal var xuntaCallService: XuntaCallService? = null
    /**
     * Time of the last back press that showed the quit tip. It starts at 0, so the first press on
     * the main page always shows the tip.
     */
    private var lastBackTime = 0L
    /**
     * Read by onPause to choose the audio mini window layout, and by the video token handler to
     * decide whether to open AudioCallActivity.
     */
    internal var isSender = false // 发送者是："你"   接收者则是 "对方"
    /**
     * Set by showVideoCallStateWindow. Together with gender, it decides which side requests the
     * video balance check when the call connects.
     */
    internal var isVideoCallSender = false // 发送者是："你"   接收者则是 "对方"
    /**
     * Activity-scoped view models, created on first access by the viewModels delegate. Their
     * results are observed in createObserver and observableAudioCallRequire.
     */
    internal val requestCallViewModel: RequestCallViewModel by viewModels()
    internal val requestAnchorDataViewModel: RequestAnchorDataViewModel by viewModels()
    private val requestBaseDataViewModel: RequestBaseDataViewModel by viewModels()
    internal val requestConsumeViewModel: RequestConsumeViewModel by viewModels()
    private val requestFaceViewModel: RequestFaceViewModel by viewModels()

    /**
     * The current ordinary call, whether incoming or outgoing. For anchor invites it is
     * overwritten with a record built from the anchor data, so shared helpers see that call's id,
     * price, avatar and name.
     */
    internal var inviteCallData: InviteCallData? = null
    /**
     * Anchor invite payload. Its id serves as the call history id for anchor balance checks, and
     * its channelSerial is used to fetch the anchor token.
     */
    internal var anchorInviteCallData: AnchorCallData? = null
    internal var consumeStateData: ConsumeStateData? = null
    internal var videoCallConsumeStateData: ConsumeStateData? = null
    /**
     * Balance-check result for anchor calls. The anchor call timer compares its expireDate and
     * coinEnoughFlag against the current time to force the call to end.
     */
    internal var anchorConsumStateData: ConsumeStateData? = null

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    var mLocationRequest: LocationRequest? = null
    /**
     * Built in initGoogleLocationApi, connected in onStart and disconnected in onStop. It is null
     * until location setup has run, so those calls do nothing before then.
     */
    var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Set when the map reports ready; handleLocation returns early while it is null.
     */
    var mGoogleMap: GoogleMap? = null

    /**
     * Polled by the chat-invite timer task, which sleeps in one-second steps on the timer thread
     * for as long as this is true.
     */
    var isPause = false
    var isFinished = false
    /**
     * Refreshed by initLocation. While it is false, every onResume retries initLocation if both
     * location permissions are found granted.
     */
    var hasLocationPermission = false

    /**
     * Records that the GPS receiver has reported the provider turned on. Nothing sets it back to
     * false, so only the first on-switch since launch starts a location lookup.
     */
    var gpsOpenState: Boolean = false
    /**
     * The timer, timerTask and isStart fields belong together: initTimer creates them, startTimer
     * arms them once, and stopTimer releases them all.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    var isStart = false
    /**
     * Filled from the googlePay event map, together with wallet_apper_type, just before the pay
     * order request is sent.
     */
    var payPrice: Double = 0.0
    var payOrderId = ""
    /**
     * Holds one agent per saved sku, so repeated SearchOrder calls reinitialise the existing agent
     * rather than creating a second one.
     */
    val googlePayMap: ArrayMap<String, GooglePayAgent> = ArrayMap()
    /**
     * In-memory copy of the saved order ids. setAdd, setDelete and setDeleteAll each write this
     * whole set back to storage.
     */
    val googleHashSet: HashSet<String> = HashSet()
    /**
     * Repeat interval for the chat-invite timer: 120000 ms, which is two minutes between posts.
     */
    val period: Long = 120000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishes any open login home screen once the main screen is being created.
        ActivityUtils.finishActivity(LoginHomeActivity::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this instance before it
        // registers anything. onDestroy checks isFinished to skip the cleanup that belongs to a
        // live instance.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            isFinished = true
            finish()
            return
        }

        SVGAParser.shareParser().init(this@MainActivity)
        //标识不再是第一次打开
        BaseDataSaveUtil.firstOpen = false
        appViewModel.isFistStartTime.value = System.currentTimeMillis()
        // Registration must happen before any call event is posted; it is undone in onDestroy.
        EventBus.getDefault().register(this)
        // Besides the overlay prompt, this always starts and binds the call service. That binding
        // is what later triggers the unreceived-signaling request.
        startRequireOverlayPermission()
        initThirdPuh()
        deviceBindForPush()
        observerGPSSwitch()
        initPhotoError()
        appViewModel.setIsAudioCalling(false)
        // Back presses go to pressedCallback, which is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, pressedCallback)
        // Rebuilds payment agents for any order ids saved by an earlier session.
        SearchOrder()
        // Uploads the saved verification log for the current user; nothing is sent when the log is
        // null or empty.
        val verificationLog = BaseDataSaveUtil.getVerificationLog(UserDataSaveUtil.getUserNo())
        if (!verificationLog.isNullOrEmpty()) {
            requestFaceViewModel.requestLog(verificationLog)
        }
    }

    /**
     * Called only from onServiceConnected, so any invite in the result can be shown through the
     * bound service.
     */
    private fun requireUnreceivedSignalingList() {
        requestCallViewModel.requireUnreceivedSignalingList()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.fcmNotificationClick.observeInActivity(this) {
            it.event.run {
                // The payload must be a Pair of router and setting id; any other type throws a
                // ClassCastException at this cast.
                this as Pair<*, *>
                actionToNotificationPage(router = first as String?, settingID = second as String?)
            }
        }
        eventViewModel.overlayPermissionRequest.observeInActivity(this) {
            if (it) {
                startRequireOverlayPermission()
            }
        }
        requestCallViewModel.unreceivedSignalingListResult.observe(this) { resultState ->
            parseState(resultState, { listData ->
                if (listData.isNotEmpty()) {
                    // A non-empty list relaunches this activity and shows only the first entry as
                    // an incoming audio invite; the rest of the list is not shown here.
                    val mainIntent = Intent(this@MainActivity, MainActivity::class.java)
                    startActivity(mainIntent)
                    this@MainActivity.inviteCallData = listData[0].data
                    showAudioCallInviteFlow(listData[0].data)
                }
            }, CallListErrorObserver)
        }

        // Checked once, when the observers are set up, so the keep-screen-on flag reflects only
        // the calling state at that moment.
        if (appViewModel.isCalling.value == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        observableAudioCallRequire()

        // Each requestLocation event reruns the whole Places and location client setup.
        eventViewModel.requestLocation.observeInActivity(this) {
            initGoogleLocationApi()
        }
        // Posting right after observing triggers the first location setup during startup.
        eventViewModel.requestLocation.value = true


        eventViewModel.googlePay.observeInActivity(this) {
            // Every field of the pay map is force-cast; a missing key or a value of another type
            // throws inside this observer.
            val googdsType = it?.get("googdsType") as Int
            val creditNo = it?.get("creditNo") as String
            val currencyType = it?.get("currencyType") as String
            payPrice = it?.get("payPrice") as Double
            wallet_apper_type = it?.get("wallet_apper_type") as String
            eventViewModel.googleRefresh.value = Pair(true, false)
            // Creates a pay order with fixed business, pay, device and trade type codes. The
            // result arrives through payOrderResult below.
            requestConsumeViewModel.requirePayOrder(
                goodsType = googdsType,
                bizType = 4,
                payType = 5,
                payDeviceType = 1,
                creditNo = creditNo,
                staticToken = "",
                clientIp = "",
                currencyType = currencyType,
                tradeType = "1"
            )
        }

        // A null success result is dropped; a non-null one goes to PayOrderObserver.
        requestConsumeViewModel.payOrderResult.observe(this) { resultState ->
            parseState(resultState, { it?.let(PayOrderObserver(this)) }, PayOrderErrorObserver(this))
        }
        requestConsumeViewModel.paySuccessOrderResult.observe(this) { resultState ->
            parseState(resultState, PaySuccessObserver(this), PayFailObserver(this))
        }
    }

    var wallet_apper_type = ""
    /**
     * Restores payment agents for order ids persisted earlier. The saved set is first copied into
     * GooglePayAgent.repairOrderSet; then each non-empty id gets an agent, reused from
     * googlePayMap when present, initialised with this activity, the consume view model and a true
     * flag. Returns at once when nothing is saved.
     */
    fun SearchOrder() {
        val googleOrderSet = BaseDataSaveUtil.googleOrderSet
        if (googleOrderSet.isNullOrEmpty()) {
            return
        }
        // toMutableSet makes a new set, so later removals from repairOrderSet do not touch the set
        // read from storage.
        GooglePayAgent.repairOrderSet = googleOrderSet.toMutableSet()
        for (sku in googleOrderSet) {
            // Null or empty ids are skipped and get no agent.
            if (sku.isNullOrEmpty()) {
                continue
            }
            var googlePayAgent = googlePayMap[sku]
            if (googlePayAgent == null) {
                googlePayAgent = GooglePayAgent()
                googlePayMap[sku] = googlePayAgent
            }
            googlePayAgent.initialize(this@MainActivity, requestConsumeViewModel, true)
        }
    }

    /**
     * Adds an order id and saves the whole set, so storage matches googleHashSet after each
     * setAdd, setDelete or setDeleteAll.
     */
    fun setAdd(value: String) {
        googleHashSet.add(value)
        BaseDataSaveUtil.googleOrderSet = googleHashSet
    }

    fun setDelete(value: String) {
        googleHashSet.remove(value)
        BaseDataSaveUtil.googleOrderSet = googleHashSet
    }

    fun setDeleteAll() {
        googleHashSet.clear()
        BaseDataSaveUtil.googleOrderSet = googleHashSet
    }

    /**
     * Sends one payment log entry with the given ids and result, tagged with today's day formatted
     * as yyyy-MM-dd using the device's default locale and time zone.
     */
    internal fun payLogAppear(
        goodsID: String,
        price: String,
        payTransactionsId: String,
        googleOrderID: String,
        googleResult: String
    ) {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val day = simpleDateFormat.format(date)
        requestConsumeViewModel.requireGooglePayLog(
            goodsID,
            price,
            payTransactionsId,
            googleOrderID,
            googleResult,
            day
        )
    }


    /**
     * On SDK levels above 24, replaces the process VM policy with one built from a fresh builder.
     */
    private fun initPhotoError() {
        if (Build.VERSION.SDK_INT > 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
    }


    /**
     * Sets up third-party push through PushHelper, using this activity as the context.
     */
    private fun initThirdPuh() {
        PushHelper.initThirdPush(this@MainActivity)
        Log.e("Header-FCM-PUSH", "MainActivity/initThirdPush")
    }

    private fun deviceBindForPush() {
    }


    /**
     * Brings a minimised call back to full screen. The first true extra picks the audio, video or
     * anchor window; that window's mini window is removed, and for the two video kinds in state 1
     * the remote and local views are reattached to the reopened window. Only one branch runs per
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("SHOW_AUDIO_CALL_WINDOW", false) == true) {
            AudioCallCheck.dismissFlowWindow()
            audioCallEventWindow?.showPopupWindow()
        } else if (intent?.getBooleanExtra("SHOW_VIDEO_CALL_WINDOW", false) == true) {
            VideoCallCheck.dismissFlowWindow()
            videoCallWindow?.showPopupWindow()
            // State 1 is set by the show-state and anchor success events after a call connects.
            // Before that there is no remote video to reattach.
            if (VideoCallCheck.currentState == 1) {
                //给视频窗口赋值SurfaceView
                xuntaCallService?.setRemoteVideo()
                xuntaCallService?.setLocalVideoInSmallLayout()
            }
        } else if (intent?.getBooleanExtra("SHOW_ANCHOR_CALL_WINDOW", false) == true) {
            VideoCallCheck.dismissFlowWindow()
            anchorCallWindow?.showPopupWindow()
            if (VideoCallCheck.currentState == 1) {
                //给视频窗口赋值SurfaceView
                xuntaCallService?.setRemoteVideo()
                xuntaCallService?.setLocalVideoInSmallLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("Header-Audio-Call-Life", "onResume: MainActivity我被显示了")
        // Coming back while the audio window is up removes the floating mini window that onPause
        // may have shown.
        if (audioCallEventWindow?.isShowing == true) {
            AudioCallCheck.dismissFlowWindow()
        }

        // Picks up location permission granted outside the app, for example in system settings, on
        // the next resume. Once initLocation sets hasLocationPermission, this branch stops
        // running.
        if (!hasLocationPermission && PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            initLocation()
        }

        setStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A brought-to-front instance registered nothing, so it skips all of this. The static
        // windows, saved data and utils torn down below belong to the live instance.
        if (isFinished) {
            return
        }
        Log.e("Header-Audio-Call-Life", "onDestroy: MainActivity我被干掉了")
        EventBus.getDefault().unregister(this@MainActivity)
        unbindAudioCallService()
        unregisterReceiver(gpsReceiver)
        CenterTipWindow.windowDismiss()
        // An ongoing call leaves its channel before the windows are torn down.
        if (appViewModel.isCalling.value == true) {
            xuntaCallService?.leaveChannel()
            AudioCallCheck.dismissFlowWindow()
        }
        anchorCallWindow?.dismiss()
        audioCallEventWindow?.dismiss()
        moneyNotEnoughTipWindow.dismiss()
        AudioCallCheck.dismissAudioCallAnswer()
        appViewModel.setIsAudioCalling(false)
        //清除不必要的变量数据
        BaseDataSaveUtil.quit()
        UtilsBridge.unInit(application)
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Initialises Places with a key decrypted at runtime and creates the location clients, then
     * handles missing permission. The dialog is requested only while needLocationPermissionApply
     * is set and fewer than 2 refusals are stored. A grant resets the count, runs initLocation and
     * posts locationCallBack; a refusal increments the count. Any other missing-permission case
     * posts locationCallBack at once. When permission is already granted, nothing is posted.
     */
    private fun initGoogleLocationApi() {
        Places.initialize(
            applicationContext, AESUtils.aesDecry(
                "hMA9HqcKbBUpUcHeVVx64m+DTiX0ES2ncdwPk4PbIhxbO9cGy0YaG4nYwVjS7+HY",
                "AES_KEY_16_CHARS"
            )
        )
        // Create a new Places client instance.
        placesClient = Places.createClient(this)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        try {
            // If building the client throws, mGoogleApiClient stays null, and onStart and onStop
            // skip it through their null checks.
            mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Worked example: the first refusal sets the count to 1, so the next setup asks again;
            // the second refusal sets it to 2, and since 2 < 2 is false, later setups skip the
            // dialog until initLocation resets the count.
            if ((BaseDataSaveUtil.needLocationPermissionApply) && (BaseDataSaveUtil.locationPermissionRefuseTimes < 2)) {
                PermissionX.init(this@MainActivity)
                    .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .onExplainRequestReason { _, _ ->
                    }
                    .onForwardToSettings { _, _ ->
                    }
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            BaseDataSaveUtil.locationPermissionRefuseTimes = 0
                            Log.e("定位通过", "定位通过")
                            initLocation()
                            eventViewModel.locationCallBack.value = true
                        } else {
                            Log.e("定位不通过", "定位不通过")
                            BaseDataSaveUtil.locationPermissionRefuseTimes = BaseDataSaveUtil.locationPermissionRefuseTimes + 1
                        }
                    }
            } else {
                eventViewModel.locationCallBack.value = true
            }
        }
    }

    /**
     * Checks three cases in order. With permission and GPS both on, it resets the refusal count
     * and reads the last fix. With permission missing, it returns. With permission granted but GPS
     * off, it queues a tip window on the container view. The whole method does nothing when
     * needLocationPermissionApply is false.
     */
    fun initLocation() {
        if (!BaseDataSaveUtil.needLocationPermissionApply) {
            return
        }
        // Updated before the checks, so onResume stops retrying as soon as permission is seen
        // here.
        hasLocationPermission = PermissionHelper.isGrantLocationPermission()
        when {
            //定位权限、GPS均打开时，直接执行定位
            (OperatorManager.isGPSOpen(applicationContext) && PermissionHelper.isGrantLocationPermission()) -> {
                BaseDataSaveUtil.locationPermissionRefuseTimes = 0
                getGpsLocation()
            }

            //未授予定位权限时直接返回
            !PermissionHelper.isGrantLocationPermission() -> {
                if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.e("通过了定位权限", "通过了定位权限")
                }
                return
            }

            //已授予定位权限但GPS没有打开，弹出提示框引导打开GPS
            !OperatorManager.isGPSOpen(applicationContext) -> {
                // If layout_container is not in the current view tree, findViewById returns null
                // and no tip is shown.
                val layout = findViewById<ConstraintLayout>(R.id.layout_container)
                layout?.post {
                    CenterTipWindow.showCenterTipsWindow(
                        this,
                        appViewModel.language.value?.universal?.locationPermissionTips,
                        textConfirm = appViewModel.language.value?.universal?.queding!!,
                        textCancel = appViewModel.language.value?.universal?.cancel!!,
                        centerTipsWindowListener = LocationTipsListener(this),
                        showCloseIcon = true
                    )
                }

            }

        }
    }

    /**
     * Listens for the platform PROVIDERS_CHANGED broadcast. Every switch is published to
     * gpsSwitch, but only an on-switch while gpsOpenState is still false starts initLocation.
     */
    private fun observerGPSSwitch() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.location.PROVIDERS_CHANGED")
        gpsReceiver = GPSReceiver(object : GPSSwitchListener {
            override fun onSwitch(isOpen: Boolean) {
                Log.e("Header-GPS-isOpen", "onSwitch: $isOpen")
                appViewModel.gpsSwitch.value = isOpen
                //GPS首次打开时开始定位
                if (isOpen && isOpen != gpsOpenState) {
                    if (!gpsOpenState) {
                        Log.e("Header-First-Open", "onSwitch: 开始第一次定位")
                        gpsOpenState = isOpen
                        initLocation()
                    }
                }
            }
        })
        // Unregistered in onDestroy.
        registerReceiver(gpsReceiver, intentFilter)
    }

    /**
     * Back handling. On a nested destination it navigates up, except on club detail and female
     * verification centre, which get verificationBack so the page handles back itself. On
     * main_fragment, the first press shows the quit tip; a second press within 1500 ms closes the
     * call answer windows and moves the task to the back instead of finishing.
     */
    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val controller = Navigation.findNavController(this@MainActivity, R.id.nav_main_fragment)
            Log.e("Header-Nav-Back", "handleOnBackPressed: ${controller.currentDestination}")
            if (controller.currentDestination != null &&
                controller.currentDestination!!.id != R.id.main_fragment
            ) {
                val destinationId = controller.currentDestination!!.id
                if (destinationId != R.id.club_detail_fragment &&
                    destinationId != R.id.female_verification_center_fragment
                ) {
                    //回退
                    controller.navigateUp()
                    return
                }
                //通知当前页面处理返回
                eventViewModel.verificationBack.value = true
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Worked example: presses at 0 and 1200 ms give a gap of 1200, which is not above
            // 1500, so the task goes to the back. Presses 2000 ms apart show the tip again and
            // restart the window.
            if ((currentTimeMillis - lastBackTime) > 1500) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.quitTip)
                lastBackTime = currentTimeMillis
            } else {
                AudioCallCheck.dismissAudioCallAnswer()
                AudioCallCheck.hideAudioCallAnswerWindow()
                moveTaskToBack(true)
            }
        }
    }

    /**
     * Intercepts Back only while a video is playing. Full-screen playback returns to the inline
     * view muted, and on the media viewer the player pauses. Both cases return false without
     * calling super.onKeyDown for that press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && GSYVideoManager.instance().isPlaying) {
            //退出全屏,保持播放
            if (GSYVideoManager.isFullState(this)) {
                GSYVideoManager.backFromWindowFull(this)
                GSYVideoManager.instance().isNeedMute = true
                return false
            }
            val controller =
                Navigation.findNavController(this@MainActivity, R.id.nav_main_fragment)
            if (controller.currentDestination != null &&
                (controller.currentDestination?.id == R.id.media_viewer_fragment)
            ) {
                GSYVideoManager.onPause()
                return false
            }
        }

        // Any other Back press also closes the task description window if one is open, then
        // continues to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TaskDescWindow.taskDescsWindow != null) {
                TaskDescWindow.windowDismiss()
            }
        }

        return super.onKeyDown(keyCode, event)

    }

    override fun onStart() {
        super.onStart()
        try {
            // Connects the client built in initGoogleLocationApi; before that client exists, this
            // does nothing.
            mGoogleApiClient?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the activity leaves the foreground during a call, shows the floating mini window for
     * the current audio state. It is skipped if an answer window is showing or the state is 2 (set
     * when a call drops) or -1. From Android 6.0 the overlay permission must also be granted.
     */
    override fun onPause() {
        super.onPause()
        Log.e("Header-Audio-Call-Life", "onPause: MainActivity我被隐藏了")
        if (!AudioCallCheck.isShowAudioCallAnswer() && !AudioCallCheck.isShowAudioCallAnswerWindow()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (appViewModel.isCalling.value == true
                    && Settings.canDrawOverlays(this)
                    && AudioCallCheck.currentAudioState != 2
                    && AudioCallCheck.currentAudioState != -1
                ) {
                    AudioCallCheck.showMiniFlowWindow(AudioCallCheck.currentAudioState, isSender)
                }
            } else if (appViewModel.isCalling.value == true
                && AudioCallCheck.currentAudioState != 2
                && AudioCallCheck.currentAudioState != -1
            ) {
                AudioCallCheck.showMiniFlowWindow(AudioCallCheck.currentAudioState, isSender)
            }
        }
    }

    /**
     * 跳转到对应页面
     * @param router 通过[router],跳转到指定的页面
     * @param settingID 推送点击回调ID
     */
    internal fun actionToNotificationPage(router: String? = null, settingID: String? = null) {
        // Routes are matched exactly; an unknown router navigates nowhere. Verification opens only
        // for gender 2 and VIP only for gender 1. The literal string "null" selects main page 2. A
        // non-null settingID is always reported back, even when router is null.
        val controller = Navigation.findNavController(this@MainActivity, R.id.nav_main_fragment)
        router?.let {
            when (it) {
                "com.xunta.Authenticationcenter" -> {
                    // 跳转真人认证
                    if (UserDataSaveUtil.getGender() == 2) {
                        controller.navigateAction(R.id.action_to_female_verification_center_fragment)
                    }
                }

                "com.xunta.VIPcenter" -> {
                    // 跳转VIP
                    if (UserDataSaveUtil.getGender() == 1) {
                        controller.navigateAction(R.id.action_to_member_centre_fragment)
                    }
                }

                "com.xunta.walletPage" -> {
                    controller.navigateAction(R.id.action_to_wallet_fragment)
                }
                "com.xunta.tastCenter" -> {
                    controller.navigateAction(R.id.action_to_task_center_fragment)
                }
                "com.xunta.customerService" -> {
                    // Opens a one-to-one chat with the saved customer service account, passed to
                    // the chat screen under CHAT_INFO.
                    val bundle = Bundle().apply {
                        val chatInfo = ChatInfo().apply {
                            chatName = BaseDataSaveUtil.customerName
                            type = TIMConversationType.C2C
                            id = BaseDataSaveUtil.customerNo
                            service = true
                            friendAvatar = BaseDataSaveUtil.customerAvatar
                        }
                        putSerializable("CHAT_INFO", chatInfo)
                    }
                    controller.navigateAction(R.id.action_to_tim_chat_fragment, bundle)
                }

                "com.xunta.messageCenter", "SYSTEM_MYSELF_LIKE_COMMENTED" -> {
                    controller.navigateAction(R.id.action_to_system_message_detail_list_fragment)
                }

                "SYSTEM_UNLOCK_DATA_GET_ZBEAN" -> {
                    controller.navigateAction(R.id.system_message_detail_list_fragment)
                }

                "SYSTEM_DAILY_TASK_BEANS" -> {
                    controller.navigateAction(R.id.action_to_wallet_fragment)
                }

                "null" -> {
                    eventViewModel.selectMainPage.value = 2
                }
            }

        }
        settingID?.let {
            requestBaseDataViewModel.requireCallbackPushClick(settingID)
        }
    }

    /**
     * Sets the map to normal type and centres it on the last known fix at zoom 15 when one exists.
     * getGpsLocation also stores and publishes that fix.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.e("MainActivity定位回调", "onMapReady")
        mGoogleMap = googleMap
        mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        val gpsLocation = getGpsLocation()
        if (gpsLocation != null) {
            this.handleLocation(gpsLocation)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // stopLocationUpdates catches its own exceptions, so the disconnect after it still
            // runs.
            stopLocationUpdates()
            mGoogleApiClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Removes update requests registered with this activity as listener. Any exception is only
     * printed.
     */
    private fun stopLocationUpdates() {
        try {
            if (mGoogleApiClient != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient!!, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads a cached fix and never waits for a new one. It first tries the best enabled provider
     * for coarse, low-power criteria, then every provider in getAllProviders order until one has a
     * last known location. A SecurityException leaves the result null. A fix found here is saved
     * as the user's coordinates and posted to eventLocation; null changes nothing.
     */
    fun getGpsLocation(): Location? {
        var location: Location? = null
        try {
            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_COARSE
            criteria.isAltitudeRequired = false
            criteria.isBearingRequired = false
            criteria.isCostAllowed = true
            criteria.powerRequirement = Criteria.POWER_LOW

            // 获取位置管理服务
            val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // 获取GPS信息
            val provider = lm.getBestProvider(criteria, true)
            location = provider?.let { lm.getLastKnownLocation(it) }

            // Worked example: if the best provider has no cached fix but a later provider in the
            // list does, that later provider's fix is used.
            if (location == null) {
                val list = lm.getAllProviders()
                if (list != null) {
                    for (provider1 in list) {
                        location = lm.getLastKnownLocation(provider1)
                        if (location != null) {
                            break
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        if (null != location) {
            com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log.e(
                "MapActivity---init-Location",
                "纬度:" + location.latitude + "----经度:" + location.longitude
            )
            // Overwrites the starting coordinates in defaultLocation just before they are posted.
            defaultLocation = LatLng(location.latitude, location.longitude)

            UserDataSaveUtil.putLocationLng(location.longitude)
            UserDataSaveUtil.putLocationLat(location.latitude)
            eventViewModel.eventLocation.value = defaultLocation
        }

        return location
    }

    /**
     * Holds fixed starting coordinates until getGpsLocation finds a fix; only found fixes are ever
     * posted.
     */
    private var defaultLocation = LatLng(-59.59231842968749, 50.95535313459156)

    /**
     * Needs mGoogleMap to be set. Enables the my-location layer and button, which require location
     * permission at runtime, then centres at zoom 15.
     */
    private fun handleLocation(location: Location) {
        val googleMap = mGoogleMap ?: return
        googleMap.isMyLocationEnabled = true
        //设置是否显示“我的位置”按钮
        googleMap.uiSettings.isMyLocationButtonEnabled = true

        val latLng = LatLng(location.latitude, location.longitude)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))

    }

    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onLocationChanged(location: Location) {

    }

    /**
     * On Android 6.0+, when overlays are not allowed and audio calls are not switched off, shows a
     * prompt whose confirm button opens the overlay settings for this package. Every button sets
     * mainHomeShowWin. The call service is started and bound whatever happens with the prompt,
     * both at startup and on each overlayPermissionRequest event.
     */
    private fun startRequireOverlayPermission() {

        //Android 6.0 以上才需要申请悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this@MainActivity) && !appViewModel.isCloseAudioCall) {
                overlayPermissionWindow = SimpleCenterTipsWindow(this@MainActivity)
                    .setTitle(appViewModel.language.value?.universal?.permissionRequest)
                    .setContent(appViewModel.language.value?.universal?.needFlowPermissionTip)
                    .setConfirm(appViewModel.language.value?.universal?.goToOpen)
                    .setCancel(appViewModel.language.value?.universal?.cancel)
                    .setConfirmClick(false) {
                        val intent = Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:$packageName")
                        )

                        // The result returns to onActivityResult, which checks for the same
                        // request code, 100101.
                        startActivityForResult(intent, 100101)
                        eventViewModel.mainHomeShowWin.value=true
                    }
                    .setCancelClick {
                        eventViewModel.mainHomeShowWin.value=true
                    }
                    .setCloseClick {
                        eventViewModel.mainHomeShowWin.value=true
                    }

                overlayPermissionWindow?.showPopupWindow()
            }
        }
        startCallService()
    }


    /**
     * Dispatches call events posted on EventBus by tag. The work is relaunched in GlobalScope on
     * Main, so it runs after the current dispatch returns, and each return@launch ends only that
     * coroutine. A payload of the wrong type throws at its cast, and tags not listed fall through
     * to ResponseAudioEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun responseAudioEvent(event: Event) {
        GlobalScope.launch(Dispatchers.Main) {
            when (event.tag) {
                //显示被叫状态机
                AudioAndVideoCallConfig.SHOW_INVITE_FLOW -> {
                    inviteCallData = event.event as InviteCallData
                    this@MainActivity.showAudioCallInviteFlow(inviteCallData)
                }
                //显示发起状态机
                AudioAndVideoCallConfig.SHOW_CHAT_FLOW -> {
                    // Only gender 2 with itentionType 2 opens the full-screen VideoCallActivity.
                    // Every other case, including gender 2 with another type, falls through to the
                    // audio state window as sender.
                    if (UserDataSaveUtil.getGender() == 2) {
                        val videoInviteData = event.event as InviteCallData
                        inviteCallData = videoInviteData
                        if (videoInviteData.itentionType == 2) {
                            isSender = true
                            val intent =
                                Intent(this@MainActivity, VideoCallActivity::class.java)
                            intent.putExtra(
                                AudioAndVideoCallConfig.SHOW_INVITE_FLOW,
                                videoInviteData
                            )
                            intent.putExtra(AudioAndVideoCallConfig.INVITE_OR_ACCEPT, true)
                            startActivity(intent)
                            return@launch
                        }
                    }

                    val audioInviteData = event.event as InviteCallData
                    inviteCallData = audioInviteData
                    isSender = true
                    this@MainActivity.showAudioCallStateWindow(audioInviteData, true, false)
                }
                //显示视频发起状态机
                AudioAndVideoCallConfig.SHOW_INVITE_CHAT_FLOW -> {
                    val videoInviteData = event.event as InviteCallData
                    inviteCallData = videoInviteData
                    isSender = true
                    this@MainActivity.showVideoCallStateWindow(videoInviteData, true)
                }
                //显示视频被叫状态机
                AudioAndVideoCallConfig.SHOW_INVITE_CALL -> {
                    val videoInviteData = event.event as InviteCallData
                    inviteCallData = videoInviteData
                    this@MainActivity.showVideoCallStateWindow(videoInviteData, false)
                }
                //获取声网Token成功
                AudioAndVideoCallConfig.GET_AUDIO_CALL_TOKEN_SUCCESS -> {
                    (event.event as String?)?.let {
                        // Joins with no anchor data; the anchor token case below passes
                        // anchorInviteCallData instead.
                        xuntaCallService?.joinChannel(it, null)
                    }
                }
                VideoCallConfig.GET_VIDEO_CALL_TOKEN_SUCCESS -> {
                    (event.event as String?)?.let {
                        xuntaCallService?.joinChannel(it, null)
                    }
                    // The receiving side, after joining, opens AudioCallActivity with the
                    // audio-flow and invite flags set.
                    if (!isSender) {
                        isSender = false
                        val intent = Intent(this@MainActivity, AudioCallActivity::class.java)
                        intent.putExtra(AudioAndVideoCallConfig.SHOW_AUDIO_CALL_FLOW, true)
                        intent.putExtra(AudioAndVideoCallConfig.INVITE_OR_ACCEPT, true)
                        startActivity(intent)
                    }
                }
                //获取声网Token成功
                AnchorCallConfig.GET_AUDIO_CALL_TOKEN_SUCCESS -> {
                    (event.event as String?)?.let {
                        xuntaCallService?.joinChannel(it, anchorInviteCallData)
                    }
                }
                //显示音频通话结束状态机
                AudioAndVideoCallConfig.AUDIO_CALL_DROPPED -> {
                    // Acts only while the audio window is showing. The window is dismissed only if
                    // the state was not already 2; the mini window, state, calling flag, channel
                    // and balance tip are cleared either way.
                    val audioWindow = audioCallEventWindow
                    if (audioWindow != null && audioWindow.isShowing) {
                        Log.e("Header-Audio-Call-Op", "responseAudioEvent: 关闭音频挂断")
                        if (AudioCallCheck.currentAudioState != 2) {
                            audioWindow.dismiss()
                        }
                        AudioCallCheck.dismissFlowWindow()
                        AudioCallCheck.currentAudioState = 2
                        appViewModel.setIsAudioCalling(false)
                        xuntaCallService?.leaveChannel()
                        moneyNotEnoughTipWindow.dismiss()
                    }

                }
                //挂断视频通话
                VideoCallConfig.VIDEO_CALL_DROPPED -> {
                    // Same pattern for video: acts only while the video window is showing, and
                    // dismisses it only if the state was not already 2.
                    val videoWindow = videoCallWindow
                    if (videoWindow != null && videoWindow.isShowing) {
                        if (VideoCallCheck.currentState != 2) {
                            videoWindow.dismiss()
                        }
                        VideoCallCheck.dismissFlowWindow()
                        VideoCallCheck.currentState = 2
                        appViewModel.setIsAudioCalling(false)
                        xuntaCallService?.leaveChannel()
                    }
                }
                //主播端取消页面
                AnchorCallConfig.ANCHOR_CALL_CANCEL -> {
                    // Like the audio drop, but it also resets the mini window timer to 0 and does
                    // not clear the calling flag.
                    val anchorWindow = anchorCallWindow
                    if (anchorWindow != null && anchorWindow.isShowing) {
                        if (VideoCallCheck.currentState != 2) {
                            anchorWindow.dismiss()
                        }
                        VideoCallCheck.dismissFlowWindow()
                        VideoCallCheck.setFlowWindowTimer(0)
                        VideoCallCheck.currentState = 2
                        xuntaCallService?.leaveChannel()
                        moneyNotEnoughTipWindow.dismiss()
                    }
                }
                //显示语音通话接通状态机
                AudioAndVideoCallConfig.AUDIO_CALL_SUCCESS -> {
                    // Only the receiving side with overlay permission resets the mini window timer
                    // to 0; the sending side does nothing here.
                    if (!isSender) {
                        if (!Settings.canDrawOverlays(applicationContext)) {
                            return@launch
                        }
                        AudioCallCheck.setFlowWindowTimer(0)
                    }
                }
                // Marks the video call connected and names the other party for the mini window. It
                // then requests the balance check for the sender when gender is 2, or the receiver
                // when gender is 1. A null invite id returns before that check.
                AudioAndVideoCallConfig.VIDEO_CALL_SHOW_STATE_WINDOW -> {
                    videoCallWindow?.setCurrentState(1)
                    //设置允许进入小窗
                    VideoCallCheck.currentState = 1
                    VideoCallCheck.setTargetMemberName(taskEndData = inviteCallData)
                    //获取用户当前余额
                    val callHistId = inviteCallData?.id ?: return@launch
                    if (isVideoCallSender) {
                        if (UserDataSaveUtil.getGender() == 2) {
                            requireVideoCallNextMinutesConsumeState(callHistId)
                        }
                    } else {
                        if (UserDataSaveUtil.getGender() == 1) {
                            requireVideoCallNextMinutesConsumeState(callHistId)
                        }
                    }
                }
                //主播显示视频邀请状态机
                AnchorCallConfig.ANCHOR_INVITE_FLOW -> {
                    // Stores the anchor payload and requests its token, returning before any
                    // window appears if channelSerial is null. It then copies id, price, avatar
                    // and name into a new InviteCallData so inviteCallData describes this call.
                    // The anchor is the invited side, so isSender is false.
                    val anchorData = event.event as AnchorCallData
                    anchorInviteCallData = anchorData
                    getAnchorAccessToken(anchorData.channelSerial ?: return@launch)
                    val anchorInviteData = InviteCallData()
                    //主播是被邀请者
                    anchorInviteData.id = anchorData.id
                    anchorInviteData.chargePrice = anchorData.hourPrice
                    anchorInviteData.targetMemberIcon = anchorData.targetAnchorIcon
                    anchorInviteData.targetMemberName = anchorData.targetAnchorName
                    inviteCallData = anchorInviteData
                    isSender = false
                    this@MainActivity.showAnchorVideoCallStateWindow(anchorData)
                }
                //显示主播接通状态机
                AnchorCallConfig.ANCHOR_CALL_SUCCESS -> {
                    anchorCallWindow?.setCurrentState(1)
                    VideoCallCheck.currentState = 1
                    // The balance check needs a non-null anchor call id and gender 1.
                    val callHistId = anchorInviteCallData?.id
                    VideoCallCheck.setTargetMemberName(anchotInviteCallData = anchorInviteCallData)
                    //获取用户当前余额
                    if (UserDataSaveUtil.getGender() == 1 && callHistId != null) {
                        requireAnchorNextMinutesConsumeState(callHistId)
                    }
                }
                // Unlike the cancel case, this does not require the window to be showing; it runs
                // whenever the anchor window exists and the state is not already 2.
                AnchorCallConfig.ANCHOR_INVITE_DROPPED -> {
                    val anchorWindow = anchorCallWindow
                    if (anchorWindow != null && VideoCallCheck.currentState != 2) {
                        anchorWindow.dismiss()
                        VideoCallCheck.dismissFlowWindow()
                        VideoCallCheck.setFlowWindowTimer(0)
                        VideoCallCheck.currentState = 2
                        appViewModel.setIsAudioCalling(false)
                        xuntaCallService?.leaveChannel()
                    }
                }
                // Marks the audio window accepted and calling, then fetches the channel token. A
                // missing channelSerial returns before the balance check, which is requested only
                // for gender 1.
                AudioAndVideoCallConfig.AUDIO_CALL_RECEIVE_ACCEPT -> {
                    val audioWindow = audioCallEventWindow
                    if (audioWindow != null) {
                        audioWindow.setAudioAccept(true)
                        appViewModel.setIsAudioCalling(true)
                        val callHistId = inviteCallData?.id
                        //获取声网Token
                        getAccessToken(inviteCallData?.channelSerial ?: return@launch)
                        callHistId?.let {
                            if (UserDataSaveUtil.getGender() == 1) {
                                requireNextMinutesConsumeState(it)
                            }
                        }
                    }
                }

                AudioAndVideoCallConfig.AUDIO_CALL_CANCEL -> {
                    val audioWindow = audioCallEventWindow
                    if (audioWindow != null) {
                        appViewModel.setIsAudioCalling(false)
                        audioWindow.dismiss()
                    }
                }

                //语音拒接
                AudioAndVideoCallConfig.AUDIO_CALL_REJECT -> {
                    // A rejection needs no window check: the mini window, calling flag and channel
                    // are always cleared.
                    AudioCallCheck.dismissFlowWindow()
                    appViewModel.setIsAudioCalling(false)
                    xuntaCallService?.leaveChannel()
                }

                AudioAndVideoCallConfig.VIDEO_CALL_CANCEL -> {
                    val videoWindow = videoCallWindow
                    if (videoWindow != null) {
                        appViewModel.setIsAudioCalling(false)
                        videoWindow.dismiss()
                    }
                }

                TAG_CANCEL_VIBRATOR -> {
                    // Stops the incoming-call ring; the cancelVibrator LiveData below runs the
                    // same action.
                    CancelCallRingAction(this@MainActivity).run()
                }
                else -> ResponseAudioEvent(event, this@MainActivity).respond()
            }
        }

    }


    /**
     * Wires the call-related LiveData: audio end and reject events, plus network results for
     * accepts, balance checks, tokens and anchor invitations. Each result goes to a dedicated
     * success handler, most with an error handler too. Called once from createObserver.
     */
    private fun observableAudioCallRequire() {
        eventViewModel.audioCallEnd.observeInActivity(this) {
            GlobalScope.launch(Dispatchers.Main) {
                // The hang-up is sent only when the event is true, the audio window is showing and
                // the invite has an id.
                if (it && audioCallEventWindow?.isShowing == true) {
                    Log.e("Header-Audio-Call-Op", "onResume: 关闭音频挂断")
                    inviteCallData?.id?.let { callHistId -> requireAudioCallHangup(callHistId) }
                }
            }
        }

        eventViewModel.audioCallReject.observeInActivity(this) {
            GlobalScope.launch(Dispatchers.Main) {
                if (it) {
                    val audioWindow = audioCallEventWindow
                    if (audioWindow != null) {
                        // A refuse signal goes out only for an invite that is still showing and
                        // not yet accepted; the answer windows close in every case where the
                        // window exists.
                        if (audioWindow.isShowing && !audioWindow.accepted) {
                            inviteCallData?.id?.let { callHistId -> requireRefuseSignaling(callHistId) }
                        }
                        appViewModel.setIsAudioCalling(false)
                        AudioCallCheck.dismissAudioCallAnswer()
                        AudioCallCheck.hideAudioCallAnswerWindow()
                    }
                }
            }
        }

        requestCallViewModel.audioCallAcceptResult.observe(this) {

            parseState(it, ObservableAudioCallRequireShowHandler(this), ObservableAudioCallRequireErrorToast(this))
        }
        requestCallViewModel.videoCallAcceptResult.observe(this) {
            parseState(it, InviteCallObserver(this), InviteCallErrorToast(this))
        }

        eventViewModel.cancelVibrator.observeInActivity(this) {
            GlobalScope.launch(Dispatchers.Main) {
                CancelCallRingAction(this@MainActivity).run()
            }
        }

//        获取用户是否有满足接通音频的余额
        requestCallViewModel.consumeStateDataResult.observe(this@MainActivity) {
            parseState(it, ConsumeStateObserver(this), IgnoreConsumeStateError)
        }
//        获取用户是否有满足接通视频的余额
        requestCallViewModel.consumeVideoCallStateDataResult.observe(this@MainActivity) {
            parseState(it, VideoConsumeStateObserver(this), IgnoreVideoConsumeStateError)
        }
//        获取主播是否有满足接通视频的余额
        requestAnchorDataViewModel.consumeStateDataResult.observe(this@MainActivity) {
            parseState(it, AnchorConsumeStateObserver(this), IgnoreAnchorConsumeStateError)
        }
//        获取音频通话token
        requestCallViewModel.callTokenDataResult.observe(this@MainActivity) {
            parseState(it, AudioCallTokenListener(this))
        }
//        获取视频通话token
        requestCallViewModel.videoCallTokenDataResult.observe(this@MainActivity) {
            parseState(it, ObservableAudioCallRequireTokenHandler(this))
        }
//        申请邀请视频通话
        requestAnchorDataViewModel.anchorInvitationResult.observe(this@MainActivity) {
            parseState(it, ObservableAudioCallRequireNoOp, ObservableAudioCallRequireInviteError)
        }
//        获取主播视频通话token
        requestAnchorDataViewModel.anchorCallTokenDataResult.observe(this@MainActivity) {
            parseState(it, ObservableAudioCallRequireAnchorHandler(this))
        }
//        获取主播邀请状态
        requestAnchorDataViewModel.anchorInvitationStatusResult.observe(this@MainActivity) {
            parseState(it, ObservableAudioCallRequireInviteStatus(this), ObservableAudioCallRequireErrorIgnore)
        }
    }

    //    请求邀请主播接口
//    status：accepted：接受，canceled：取消，refused：拒绝，invited：邀请
    internal fun requireAnchorInvitation(status: String = "invited", anchorID: Int) {
        requestAnchorDataViewModel.requireAnchorInvitation(status, anchorID)
    }

    //    发送邀请信令
    internal fun requireInvitationSignaling(callHistId: Int) {
        // The four signaling helpers differ only in the status string sent with the call history
        // id.
        requestCallViewModel.requireInvitationCall("invited", callHistId)
    }

    //    接受信令
    internal fun requireAcceptSignaling(callHistId: Int) {
        requestCallViewModel.requireInvitationCall("accepted", callHistId)
    }

    //    拒绝信令
    internal fun requireRefuseSignaling(callHistId: Int) {
        requestCallViewModel.requireInvitationCall("refused", callHistId)
    }

    //    取消信令
    internal fun requireCancelSignaling(callHistId: Int) {
        requestCallViewModel.requireInvitationCall("canceled", callHistId)
    }

    //    发起开始音频通话消息
    internal fun requireAudioCallAccept(callHistId: Int) {
        requestCallViewModel.requireAudioCallAccept(callHistId)
    }

    //    发起开始视频通话消息
    internal fun requireVideoCallAccept(callHistId: Int) {
        requestCallViewModel.requireVideoCallAccept(callHistId)
    }

    //    发起结束音频通话消息
    internal fun requireAudioCallHangup(callHistId: Int) {
        requestCallViewModel.requireAudioCallHangup(callHistId)
    }

    //    发起结束视频通话消息
    internal fun requireVideoCallHangup(callHistId: Int) {
        requestCallViewModel.requireVideoCallHangup(callHistId)
    }

    //    发起结束主播邀请通话消息
    internal fun requireAnchorCallHangup(callHistId: Int) {
        // State 1 is set once the anchor call connects. Worked example: hanging up while it is
        // still ringing sends a canceled invitation, passing the call history id as anchorID.
        if (VideoCallCheck.currentState != 1) {
//            取消　　还未加入频道
            requireAnchorInvitation("canceled", callHistId)
        } else {
//            挂断　　已加入频道
            requestAnchorDataViewModel.requireHangupAnchorCall(callHistId)
        }
    }

    //    获取声网Token 消息
    internal fun getAccessToken(channelSerial: String) {
        requestCallViewModel.requireAudioCallToken(channelSerial)
    }

    //    获取声网视频Token 消息
    internal fun getVideoCallAccessToken(channelSerial: String) {
        requestCallViewModel.requireVideoCallToken(channelSerial)
    }

    //    获取主播邀请声网视频Token 消息
    internal fun getAnchorAccessToken(channelSerial: String) {
        requestAnchorDataViewModel.requireAnchorCallToken(channelSerial)
    }

    //    通话前，判断余额是否满足音频
    internal fun requireNextMinutesConsumeState(callHistId: Int) {
        requestCallViewModel.requireCheckNextMinutesConsumeState(callHistId)
    }

    //    通话前，判断余额是否满足主播邀请通话
    private fun requireAnchorNextMinutesConsumeState(callHistId: Int) {
        requestAnchorDataViewModel.requireAnchorNextMinutesConsumeState(callHistId)
    }

    //    通话前，判断余额是否满足视频
    internal fun requireVideoCallNextMinutesConsumeState(callHistId: Int) {
        requestCallViewModel.requireVideoCallCheckNextMinutesConsumeState(callHistId)
    }

    /**
     *
     * @param inviteCallData InviteCallData
     * @param isSender Boolean
     */
    fun showAudioCallStateWindow(
        inviteCallData: InviteCallData, isSender: Boolean, accepted: Boolean
    ) {
        // Creates the audio window on first use, or refreshes the existing one with this call. It
        // shows the other party, attaches the accept, hang-up, zoom, countdown and state
        // listeners, removes any mini window and sets the calling flag before showing.
        Log.e("Header-Audio-Call-Op", "showAudioCallStateWindow: 进入时ID： ${inviteCallData.id}")
        this.isSender = isSender
        if (audioCallEventWindow == null) {
            this.audioCallEventWindow = AudioCallEventWindow(
                this@MainActivity, inviteCallData, isSender, accepted
            )
        } else {
            audioCallEventWindow?.setInviteCallDataAndIsSender(inviteCallData, isSender, accepted)
                ?.setAudioAccept(accepted)
        }
        AudioCallCheck.dismissFlowWindow()
        appViewModel.setIsAudioCalling(true)
        // Worked example: when isSender is true the target's icon and name are shown; when false,
        // the inviter's.
        audioCallEventWindow?.setTargetAvatar(
            if (isSender) inviteCallData.targetMemberIcon else inviteCallData.inviteMemberIcon
        )?.setTargetName(
            if (isSender) inviteCallData.targetMemberName else inviteCallData.inviteMemberName
        )?.setAudioAccept(accepted)?.setAcceptClick(
            AudioCallAcceptListener(
                inviteCallData, this
            )
        )?.setHangupClick(
            AudioCallHangupListener(
                inviteCallData, isSender, this
            )
        )?.setZoomClick {
            //点击缩小后关闭当前窗口，开启悬浮窗
            Log.e("Header-Audio-Close", "responseAudioEvent: 关闭窗口 缩小窗口")
            audioCallEventWindow?.dismiss()
            AudioCallCheck.showMiniFlowWindow(
                AudioCallCheck.currentAudioState, isSender
            )
        }?.setOneMinuteCountDownListener { leftSeconds: Int ->
            if (leftSeconds <= 1) {
                // When the one-minute countdown reaches 1 second or less, the window and mini
                // window close, the state becomes 2 and the calling flag is cleared.
                audioCallEventWindow?.dismiss()
                AudioCallCheck.dismissFlowWindow()
                AudioCallCheck.currentAudioState = 2
                appViewModel.setIsAudioCalling(false)
            }
        }?.setCallStateListener(
            AudioCallStateListener(
                inviteCallData, this@MainActivity
            )
        )

        KeyboardUtils.hideSoftInput(this@MainActivity)
        appViewModel.setIsAudioCalling(true)
        audioCallEventWindow?.showPopupWindow()
    }

    /**
     * 显示被叫状态机
     * @param inviteCallData InviteCallData
     */
    fun showAudioCallInviteFlow(inviteCallData: InviteCallData?) {
        // Shows the incoming audio invite through the service's floating answer view when overlays
        // are allowed or on versions below Android 6.0, and otherwise through AudioCallCheck's
        // in-app answer window. While the service is unbound, the floating path shows nothing.
        this@MainActivity.inviteCallData = inviteCallData
        val onStateListenerListener =
            AudioCallInviteFlowOperatorListener(inviteCallData, this@MainActivity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(applicationContext)) {
                xuntaCallService?.showAudioCallingAnswer(
                    this@MainActivity, inviteCallData, onStateListenerListener
                )
            }
            //没有悬浮窗权限，使用非悬浮窗事件窗
            if (!Settings.canDrawOverlays(applicationContext)) {
                AudioCallCheck.showAudioCallAnswerWindow(
                    this@MainActivity, inviteCallData, onStateListenerListener
                )
            }
        } else {
            xuntaCallService?.showAudioCallingAnswer(
                this@MainActivity, inviteCallData, onStateListenerListener
            )
        }
    }

    /**
     * 显示主播事件窗
     */

    fun showAnchorVideoCallStateWindow(
        videoCallData: AnchorCallData, isSender: Boolean = true,
        accepted: Boolean = true
    ) {
        // One anchor window is reused across calls, reset to state 0 for each new call.
        if (anchorCallWindow == null) {
            this.anchorCallWindow = VideoCallEventWindow(
                this@MainActivity,
                isSender = isSender,
                accepted = accepted
            )
        } else {
            anchorCallWindow?.setInvitedDataAndIsSender(isSender = isSender, accepted = accepted)
                ?.setCurrentState(0)
        }

        anchorCallWindow?.setAvatar(
            videoCallData.targetAnchorIcon,
            videoCallData.inviteMemberIcon
        )?.setHangupClick(AnchorVideoCallStateListener(videoCallData, this@MainActivity))
            ?.setSmallWindowClick {
                // Swapping the big and small video views happens only after the call has
                // connected.
                if (VideoCallCheck.currentState == 1) {
                    xuntaCallService?.screenChange()
                }
            }?.setShowSmallFlowClick {
                // The mini video window needs overlay permission; without it, the permission
                // prompt is shown instead. Below Android 6.0 this click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(applicationContext)) {
                        anchorCallWindow?.dismiss()
                        VideoCallCheck.showVideoCallMiniFlowWindow(
                            VideoCallCheck.currentState,
                            isSender = isSender,
                            isAnchor = true
                        )
                        if (VideoCallCheck.currentState == 1) {
                            GlobalScope.launch(Dispatchers.Main) {
                                attachRemoteFlowVideo(this@MainActivity)
                            }
                        }
                    }
                    if (!Settings.canDrawOverlays(applicationContext)) {
                        startRequireOverlayPermission()
                    }
                }
            }
            ?.setCurrentState(0)
            ?.setCallStateTimerListener {
//                更新主播余额
                if (UserDataSaveUtil.getGender() == 1) {
                    // The timer value is in milliseconds. For gender 1, a balance check runs when
                    // the whole-second count is 0 or a multiple of 15. Worked example: 30500 ms
                    // gives 30, so it checks; 31000 ms gives 31, so it does not.
                    val ceil = (it / 1000).toInt()
                    if (ceil % 15 == 0 || ceil == 0) {
                        val callHistId = this.anchorInviteCallData?.id
                        callHistId?.let {
                            requireAnchorNextMinutesConsumeState(callHistId)
                        }
                    }
                }
                //更新小窗计时器时间
                VideoCallCheck.setFlowWindowTimer(it)
                // Ends the call when the stored anchor balance expiry is within 800 ms of now,
                // coins are not enough and the renewal flag is false. Worked example: an expiry of
                // now + 500 passes both bounds; now + 900 fails the upper one. With no stored
                // data, expireDate counts as 0 and never falls in the window.
                if ((anchorConsumStateData?.expireDate ?: 0) >= (System.currentTimeMillis() - 800)
                    && (anchorConsumStateData?.expireDate ?: 0) <= (System.currentTimeMillis() + 800)
                    && anchorConsumStateData?.coinEnoughFlag == false && consumeStateData?.renewedFlag == false
                ) {
                    Log.e(
                        "Header-Audio-Call", "initViewEvent: 没有续费时间了"
                    )
                    AudioCallCheck.dismissFlowWindow()
                    appViewModel.setIsAudioCalling(false)
                    xuntaCallService?.leaveChannel()
                    anchorCallWindow?.dismiss()
                    moneyNotEnoughTipWindow.dismiss()
                }
            }?.setOneMinuteCountDownListener { leftSeconds: Int ->
                if (leftSeconds <= 1) {
                    anchorCallWindow?.dismiss()
                    VideoCallCheck.dismissFlowWindow()
                    VideoCallCheck.setFlowWindowTimer(0)
                    VideoCallCheck.currentState = 2
                    appViewModel.setIsAudioCalling(false)
                }
            }

        KeyboardUtils.hideSoftInput(this@MainActivity)
        anchorCallWindow?.setBackgroundColor(R.color.black)
        anchorCallWindow?.showPopupWindow()
    }

    /**
     * 显示视频状态机
     * @param videoCallData InviteCallData
     */
    fun showVideoCallStateWindow(
        videoCallData: InviteCallData, isSender: Boolean = true, accepted: Boolean = true
    ) {
        // Records which side this user is on, reuses or creates the video window and fills both
        // avatars and names. It hooks hang-up, accept (which first requests video permissions),
        // view swap, countdown, mini window and timer listeners.
        isVideoCallSender = isSender
        if (videoCallWindow == null) {
            this.videoCallWindow = VideoCallEventWindow(this@MainActivity, isSender, accepted)
        } else {
            videoCallWindow?.setInvitedDataAndIsSender(isSender = isSender, accepted = accepted)
                ?.setCurrentState(0)
        }

        videoCallWindow?.setAvatar(
            videoCallData.targetMemberIcon, videoCallData.inviteMemberIcon
        )?.setUserName(
            videoCallData.targetMemberName,
            videoCallData.inviteMemberName
        )?.setHangupClick(VideoCallHangupListener(isSender, videoCallData, this@MainActivity))
            ?.setAcceptClick {
                VideoCallCheck.requestVideoPermission(
                    this@MainActivity,
                    VideoCallPermissionHandler(videoCallData, this@MainActivity)
                )
            }?.setSmallWindowClick {
                if (VideoCallCheck.currentState == 1) {
                    xuntaCallService?.screenChange()
                }
            }?.setOneMinuteCountDownListener { leftSeconds: Int ->
                if (leftSeconds <= 1) {
                    videoCallWindow?.dismiss()
                    VideoCallCheck.dismissFlowWindow()
                    VideoCallCheck.currentState = 2
                    appViewModel.setIsAudioCalling(false)
                }
            }?.setShowSmallFlowClick {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(applicationContext)) {
                        videoCallWindow?.dismiss()

                        VideoCallCheck.showVideoCallMiniFlowWindow(
                            VideoCallCheck.currentState, isSender = isSender
                        )
                        if (VideoCallCheck.currentState == 1) {
                            GlobalScope.launch(Dispatchers.Main) {
                                attachRemoteFlowVideo(this@MainActivity)
                            }
                        }
                    }
                    if (!Settings.canDrawOverlays(applicationContext)) {
                        startRequireOverlayPermission()
                    }
                }
            }?.setCurrentState(0)
            ?.setCallStateTimerListener(VideoCallTimerListener(videoCallData, this@MainActivity))
        //发出携带前端预览SurfaceView，但不加入频道请求
        if (VideoCallCheck.currentState == 0) {
            videoCallWindow?.getBigFrameLayout()?.let {
                xuntaCallService?.setBigVideoFrameLayout(it)
            }
            xuntaCallService?.initAgora(null, VideoCallInitAgoraCallback)
            xuntaCallService?.setLocalVideoStreamViewChange(isPreView = true)
        }
        KeyboardUtils.hideSoftInput(this@MainActivity)
        videoCallWindow?.setBackgroundColor(R.color.black)
        videoCallWindow?.showPopupWindow()
    }

    /**
     * 开启服务并绑定
     */
    internal fun startCallService() {

        // Starts the service only when it is not running, so it can outlive this binding; binding
        // is requested on every call.
        if (!ServiceUtils.isServiceRunning(XuntaCallService::class.java)) {
            ServiceUtils.startService(XuntaCallService::class.java)
        }
        bindAudioCallService()
    }

    private fun bindAudioCallService() {
        ServiceUtils.bindService(
            XuntaCallService::class.java,
            audioServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun unbindAudioCallService() {
        try {
            // Unbinds only while the service is running; any exception is printed so onDestroy
            // continues.
            if (ServiceUtils.isServiceRunning(XuntaCallService::class.java)) {
                ServiceUtils.unbindService(audioServiceConnection)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On connect, stores the service from its binder and only then requests unreceived signaling,
     * because showing those invites needs the service.
     */
    var audioServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            xuntaCallService = (service as XuntaCallService.CallBinder).getService()
            requireUnreceivedSignalingList()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Built lazily on first access and shared by the audio, video and anchor flows.
     */
    internal val moneyNotEnoughTipWindow: CenterTipsWindow by lazy { CenterTipsWindow(this@MainActivity) }

    internal fun setMoneyNotEnoughTipWindowText() {
        // Content is entry 6 of the voice tip list from the current language data.
        moneyNotEnoughTipWindow.setContent(appViewModel.language.value?.universal?.voice?.tip?.get(6))
            .setConfirm(
                appViewModel.language.value?.universal?.queding,
                MoneyNotEnoughTipWindowTextListener
            )
    }

    /**
     * Creates the timer and its task only when they are missing, so repeated calls keep the same
     * pair. The task runs on the timer thread: it blocks in one-second sleeps while isPause is
     * true, then posts TAG_SHOW_CHAT_INVITE.
     */
    fun initTimer() {

        if (null == timer) {
            timer = Timer()
        }
        if (null == timerTask) {
            timerTask = object : TimerTask() {
                override fun run() {
                    while (isPause) {
                        try {
                            Log.e("chatInvite", "sleep(1000)...")
                            Thread.sleep(1000 * 1)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    EventBus.getDefault().post(Event("TAG_SHOW_CHAT_INVITE", 0))
                }
            }
        }
    }

    fun startTimer(delay: Long) {
        // Schedules once per timer pair: the first run comes after delay ms, then every period,
        // which is 120000 ms. isStart prevents a second schedule, which Timer rejects for a task
        // that is already scheduled.
        if ((null != timer) && (null != timerTask) && (!isStart)) {
            timer?.schedule(timerTask, delay * 1, period * 1)
            isStart = true
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be reused, so both are nulled and initTimer must run
     * again before startTimer can schedule.
     */
    fun stopTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
        isStart = false
    }

    override fun layoutId(): Int {
        return R.layout.actitivity_main
    }

    /**
     * Handles the return from overlay settings, request code 100101. If the permission is now
     * granted, it starts and binds the call service and closes the prompt; otherwise it shows the
     * denial toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {

                    startCallService()
                    overlayPermissionWindow?.dismiss()
                } else {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.voice?.denialPermission)
                }
            }
        }

    }

}
