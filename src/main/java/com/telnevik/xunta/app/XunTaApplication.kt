/*
 * Sets up process-wide state when the app starts: static handles to the application, Firebase
 * Analytics and a main-thread Handler, load-state screens, activity lifecycle listeners, Adjust
 * attribution, a Play install-referrer check, Facebook and a notification channel. onCreate runs
 * these steps in a fixed order, and the companion's lateinit fields can only be read after it has
 * assigned them. Adjust attribution results and the referrer time are written through
 * UserDataSaveUtil for other code to read. Resources are also served with the system font scale
 * forced to 1.
 */
package com.telnevik.xunta.app

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.hjq.toast.ToastUtils
import com.telnevik.xunta.BuildConfig
import com.telnevik.xunta.R
import com.telnevik.xunta.app.life.ActivityLifecycleCallback
import com.telnevik.xunta.app.third.adjust.AdjustLifecycleCallbacks
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.utils.blankj.DeviceUtils
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.blankj.UtilsBridge
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.telnevik.basemodule.app.BaseApplication
import me.jessyan.autosize.AutoSizeConfig

class XunTaApplication : BaseApplication() {

    companion object {
        /**
         * Assigned in onCreate; reading this or the other lateinit fields before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: XunTaApplication
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
        /**
         * Created inside onCreate with no looper argument, so it is bound to the looper of the
         * thread running onCreate, which is the main thread.
         */
        lateinit var mainHandler: Handler
        var adjustConfig: AdjustConfig? = null
    }

    override fun onCreate() {
        super.onCreate()
        AutoSizeConfig.getInstance().isExcludeFontScale = true //排除对字体的适配
        // Set before the other steps because initFirebaseAnalytics and ToastUtils.init read it.
        INSTANCE = this
        UtilsBridge.init(this)
        thirdToolsInit()
        initMainHandler()
        initLifecycle()
        initAdjust()
        initPlayInstallReferrer()
        initFirebaseAnalytics()
        initFaceBook()
        initNotificationChannel()
        ToastUtils.init(INSTANCE)
    }

    /**
     * The channel "1" that XunTaFirebaseMessagingService posts its notifications to.
     */
    private fun initNotificationChannel() {
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("1", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.app_name))
                .build()
        )
    }

    private fun initMainHandler() {
        mainHandler = Handler()
    }

    /**
     * 初始化第三方库
     */
    private fun thirdToolsInit() {
        initLoadError()
    }

    /**
     * 初始化加载异常界面
     */
    private fun initLoadError() {
        // commit installs the empty and loading callbacks as the global LoadSir defaults that
        // later registrations build on.
        LoadSir.beginBuilder()
            .addCallback(LoadEmptyCallback())
            .addCallback(DataLoadCallback())
            .commit()
    }

    /**
     * 初始化全局activity生命周期监听
     */
    private fun initLifecycle() {
        // A failure here is only logged, so startup continues without the global activity
        // callbacks.
        try {
            this.registerActivityLifecycleCallbacks(ActivityLifecycleCallback())
        } catch (e: Exception) {
            Log.e("Header-Life-Exception", "initLifecycle: $e")
        }
    }

    /**
     * Every call resets fontScale to 1 and pushes the change with updateConfiguration; for
     * example, a system scale of 1.3 becomes 1, so text ignores the user's font size, in line with
     * the AutoSize setting in onCreate.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val config = resources.configuration
        if (config.fontScale != 1f) {
            config.fontScale = 1f
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

    private fun initPlayInstallReferrer() {
        // Connects when no referrer time is saved (0) or the saved time is at or after now. An OK
        // response stores now plus 90 days (1000*60*60*24*90 = 7,776,000,000 ms), any other
        // response saves nothing, and the connection is ended either way.
        if (UserDataSaveUtil.getReferrerTime() == 0L || UserDataSaveUtil.getReferrerTime() >= System.currentTimeMillis()) {
            val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            Log.e("XunTaApplication", "Google play Connection established.")
                            UserDataSaveUtil.putReferrerTime(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 90)
                        }
                    }
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {}
            })
        }
    }

    private fun initAdjust() {
        // Only the build type "debug" uses the sandbox; every other build type reports to
        // production.
        val environment = if (BuildConfig.BUILD_TYPE == "debug") AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment)
        adjustConfig?.setOnAttributionChangedListener {
            Log.e("Header-Attribution", "initAdjust: $it")
            // A blank label, or one that is the text "null", falls back to storing the network
            // name, and only when that name is non-empty.
            if (it.clickLabel == "null" || it.clickLabel.isNullOrBlank()) {
                if (!it.network.isNullOrEmpty()) {
                    UserDataSaveUtil.putTrackerToken(it.network)
                }
            } else {
                // Otherwise the label is read as a JSON object. Only promoCode and type values
                // that are strings are saved.
                try {
                    // Malformed JSON throws here and is caught below, so neither value is saved;
                    // for example, {"promoCode":"A1","type":5} saves only promoCode, because 5 is
                    // not a string.
                    val gsonData = GsonUtils.fromJson(it.clickLabel, Map::class.java)
                    if (gsonData.containsKey("promoCode")) {
                        (gsonData["promoCode"] as? String)?.let { code -> UserDataSaveUtil.putPromoCode(code) }
                    }
                    if (gsonData.containsKey("type")) {
                        (gsonData["type"] as? String)?.let { type -> UserDataSaveUtil.putInviteType(type) }
                    }
                } catch (e: Exception) {
                    Log.e("Header-Attribution", "initAdjust: $e")
                }
            }
        }
        Adjust.onCreate(adjustConfig)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        adjustConfig?.setLogLevel(LogLevel.WARN)
        Adjust.addSessionCallbackParameter("imei", DeviceUtils.getUniqueDeviceId())
        Adjust.addSessionCallbackParameter("build", BuildConfig.BUILD_TYPE)
    }
    private fun initFirebaseAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(INSTANCE)
        // Collection is enabled only for the "release" build type; debug and any other type turn
        // it off.
        if (BuildConfig.BUILD_TYPE == "release") {
            FirebaseAnalytics.getInstance(this@XunTaApplication).setAnalyticsCollectionEnabled(true)
        } else {
            FirebaseAnalytics.getInstance(this@XunTaApplication).setAnalyticsCollectionEnabled(false)
        }
    }

    /**
     * The application ID is set first, and the SDK is then initialized with the application
     * context rather than this instance.
     */
    private fun initFaceBook() {
        //设置APPID
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
        //获取环境信息
        val context: Context = getApplicationContext()
        //初始化Facebook SDK
        FacebookSdk.sdkInitialize(context)
    }
}
