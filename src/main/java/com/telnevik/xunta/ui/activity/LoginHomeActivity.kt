/*
 * Runs the login entry screen: it hosts the login navigation graph, asks for agreement to the user
 * terms and privacy policy on first open, and routes Google and Facebook sign-in results into
 * shared event state. Each onResume calls showFirstOpenWindow, which either shows the consent
 * popup or goes straight to getGoogleGaid. Agreeing also leads to getGoogleGaid, which reads the
 * advertising id in the background and saves it. The back handler is registered in initView, and
 * callbackManager is created in onCreate so it exists before any sign-in result arrives.
 */
package com.telnevik.xunta.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import com.facebook.CallbackManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.ProtocolRouting
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.viewmodel.login.LoginHomeViewModel
import com.garrerex.window.BottomListWindow
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginHomeActivity : BaseActivity<LoginHomeViewModel>() {

    var FACEBOOK_LOGIN_CODE = 414542006
    /**
     * Taken from the IS_FIRST_OPEN extra in initView and defaults to true when the extra is
     * missing.
     */
    private var isFirstOpen = true
    private lateinit var callbackManager: CallbackManager
    /**
     * Time of the last back press on the login home destination, used for the press-twice-to-leave
     * check.
     */
    private var lastBackTime = 0L
    internal val popupThemeConfirm by lazy { PopupThemeConfirm(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fade transition is set before super.onCreate so the screen fades in on entry.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManager.Factory.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        isFirstOpen = intent.getBooleanExtra("IS_FIRST_OPEN", true)
        onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    override fun layoutId(): Int {
        return R.layout.activity_login_home
    }

    override fun onResume() {
        super.onResume()
        showFirstOpenWindow()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.transparent, 0f).init()
    }

    /**
     * Same as setStatusBar except for dark status bar text, for screens with a light background.
     */
    fun setStatusBarLight() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent, 0f).init()
    }

    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = Navigation.findNavController(
                this@LoginHomeActivity, R.id.nav_login_fragment
            )
            Log.e("Header-Nav-Back", "handleOnBackPressed: ${navController.currentDestination}")
            // The destination is matched by its label text, so renaming that label in the graph
            // turns this guard off.
            if (navController.currentDestination?.label?.equals("setPassword") == true) {
                // 设置密码页面不响应返回键
                return
            }
            // 不在登录首页时返回上一页，否则两次返回将应用退到后台
            if (navController.currentDestination != null && navController.currentDestination!!.id != R.id.login_home_fragment) {
                navController.navigateUp()
            } else {
                val currentTime = System.currentTimeMillis()
                // With a last press at 10000 ms, a press at 11200 ms is within 1500 ms and sends
                // the task to the background, while a press at 11600 ms shows the quit tip again
                // and restarts the window.
                if (currentTime - lastBackTime > 1500) {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.quitTip)
                    lastBackTime = currentTime
                } else {
                    moveTaskToBack(true)
                }
            }
        }
    }

    private fun showFirstOpenWindow() {
        Log.e("Header-First-Open", "showFirstOpenWindow: ${BaseDataSaveUtil.firstOpen}")
        // A launch flagged as not first open also clears the saved flag, so later launches skip
        // the popup.
        if (!isFirstOpen) {
            BaseDataSaveUtil.firstOpen = false
        }
        if (BaseDataSaveUtil.firstOpen && isFirstOpen) {
            // Builds the consent text from localized pieces; the agreement and privacy names
            // embedded in it become the clickable tags passed below.
            val s = StringBuilder()
            s.append(appViewModel.language.value?.universal?.firstOpenTipsContentFirst)
            s.append(appViewModel.language.value?.universal?.yongHuxieyi)
            s.append(appViewModel.language.value?.universal?.firstOpenTipsContentTouch)
            s.append(appViewModel.language.value?.universal?.yinSixieyi)
            s.append(appViewModel.language.value?.universal?.firstOpenTipsContentMiddle)
            s.append("\n\n")
            s.append(appViewModel.language.value?.universal?.firstOpenTipsContentEnd)
            val colorSizeSpanWithClickListener = SpannableUtil.getColorSizeSpanWithClickListener(
                s.toString(),
                resources.getColor(R.color.color_6f55ff), false, 12,
                object : SpannableTagClickListener {
                    override fun tagClickListener(tag: String) {
                        // The clicked tag is matched by string equality against the localized
                        // names, and the link path is chosen by the current language type; that
                        // type must be set or the !! throws.
                        if (tag == appViewModel.language.value?.universal?.yongHuxieyi) {
                            UIHelper.intentToExternalLink(
                                this@LoginHomeActivity,
                                "https://api-test.service.example" + ProtocolRouting.getUserAgreement(
                                    appViewModel.languageType.value?.toString()!!
                                ),
                                ""
                            )
                        }
                        if (tag == appViewModel.language.value?.universal?.yinSixieyi) {
                            UIHelper.intentToExternalLink(
                                this@LoginHomeActivity,
                                "https://api-test.service.example" + ProtocolRouting.getPrivacyPolicy(
                                    appViewModel.languageType.value?.toString()!!
                                ),
                                ""
                            )
                        }
                    }
                }, appViewModel.language.value?.universal?.yongHuxieyi!!, appViewModel.language.value?.universal?.yinSixieyi!!
            )
            // The popup is shown from a posted task so it opens once the container is attached,
            // and it is skipped if the container is missing; the isShowing check stops repeated
            // onResume calls from stacking popups.
            findViewById<RelativeLayout>(R.id.layout_container)?.post {
                if (!popupThemeConfirm.isShowing) {
                    popupThemeConfirm.builder().goneClose()
                        .setTitle(appViewModel.language.value?.universal?.firstOpenTipsTitle!!)
                        .setHint(colorSizeSpanWithClickListener)
                        .setTopText(appViewModel.language.value?.universal?.agree!!)
                        .setDownText(appViewModel.language.value?.universal?.refuse!!).setTopClick {
                            // Agreeing clears the first-open flag, so the popup does not return on
                            // later resumes.
                            BaseDataSaveUtil.firstOpen = false
                            eventViewModel.isAgreeProtocol.value = true
                            getGoogleGaid()
                        }.setDownClick {
                            popupThemeConfirm.dismiss()
                            // Refusing leaves firstOpen true, so the popup shows again on the next
                            // onResume.
                            BaseDataSaveUtil.isAgreeProtocol = false
                        }.showPopupWindow()
                }
            }
        } else {
            getGoogleGaid()
        }
    }

    internal fun getGoogleGaid() {
        // The id lookup blocks, so it runs off the main thread and only the save runs on Main; any
        // failure is printed and the saved id keeps its earlier value.
        GlobalScope.launch {
            try {
                val adInfo =
                    AdvertisingIdClient.getAdvertisingIdInfo(this@LoginHomeActivity.applicationContext)
                withContext(Dispatchers.Main) {
                    BaseDataSaveUtil.googleGaid = adInfo.id
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("Header-Google-Result", "onActivityResult: 谷歌或Facebook登录返回数据 activity :${data}")
        // Every result goes to the Facebook callback manager first, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // 11011 为谷歌登录的请求码
        when (requestCode) {
            11011 -> {
                // The Google result is passed on for any result code, including a cancel.
                eventViewModel.googleLoginResult.value = data
            }

            else -> {
                if (requestCode != 11011 && resultCode == Activity.RESULT_OK) {
                    // Other request codes reach the Facebook result only when the result is
                    // RESULT_OK.
                    eventViewModel.facebookLoginResult.value = data
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared windows are closed here so none of them stays open after this screen is
        // destroyed.
        BottomListWindow.windowDismiss()
        LoadingWindow.loadingHide()
        CenterTipWindow.windowDismiss()
    }
}
