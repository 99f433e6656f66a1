/*
 * Runs the login home screen: it fills localized texts, a collapsible language picker, a protocol
 * consent line and buttons for phone, password, Google and Facebook login. Each resume requests
 * version settings and review flags from RequestVersionViewModel, and the observers in
 * createObserver save the results to the save utilities. Google and Facebook results arrive as
 * eventViewModel events and are handed to RequestLoginViewModel, with a loading window shown
 * before and dismissed in the login listener. Consent goes from the checkbox through
 * eventViewModel.isAgreeProtocol into BaseDataSaveUtil, and every login branch checks that saved
 * flag first.
 */
package com.telnevik.xunta.ui.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.LoginStatusCallback
import com.facebook.login.LoginManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.third.firebase.FirebaseEventManger
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.ProtocolRouting
import com.telnevik.xunta.listener.LoginListener
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.adapter.language.AlternateLanguageAdapter
import com.telnevik.xunta.ui.third.google.GoogleLogin
import com.telnevik.xunta.viewmodel.login.LoginHomeViewModel
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.telnevik.xunta.viewmodel.net.RequestVersionViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.UpdateTipsWindow
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.animal.HiddenAnimUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.dynamicdomain.SaveApiUtil
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.helper.notice.ServiceNoticeHelper
import com.telnevik.basemodule.error.ErrorUtil

import java.util.ArrayList

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * initViewEvent sends the clicks of ten views to onClick, which chooses its branch by view id.
 */
class LoginHomeFragment : BaseFragment<LoginHomeViewModel>(), View.OnClickListener {

  override fun layoutId(): Int = R.layout.fragment_login_home

  /**
   * Creates the Google sign-in client and the Facebook CallbackManager; callbackManager is
   * lateinit and is read when the Facebook button is clicked, so this must run before any click.
   */
  override fun initView(savedInstanceState: Bundle?) {
    GoogleLogin.getInstance().createSignInClient(activity)

    if (activity is LoginHomeActivity) {
      lifecycleScope.launchWhenCreated {
        (activity as LoginHomeActivity).setStatusBar()
      }
    }
    callbackManager = CallbackManager.Factory.create()
    FirebaseEventManger.event("V101_register_show", "register_choose")
  }

  /**
   * On every start GoogleLogin checks the stored account and then signs out; the sign-out callback
   * is empty, so its result is ignored.
   */
  override fun onStart() {
    super.onStart()
    GoogleLogin.getInstance().checkSignInAccount(activity)

    GoogleLogin.getInstance().GoogleSingOut(context) {

    }

  }



  /**
   * Both requests run on every resume; their results are handled only by the observers registered
   * in createObserver.
   */
  override fun onResume() {
    super.onResume()
    requireArraigned()
    requestVersion()
  }

  /**
   * When the fragment is shown again, the status bar is reapplied and the version is requested
   * after 200 ms; the safe cast covers an activity that is gone by then.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden && activity is LoginHomeActivity) {
      Handler().postDelayed({
        (activity as? LoginHomeActivity)?.setStatusBar()
        requestVersion()
      }, 200)
    }
  }

  /**
   * Also called by the language observer, so every language change rebuilds all texts, the picker
   * animation helper and the protocol span.
   */
  override fun initViewText() {
    val language = appViewModel.language.value

    (requireView().findViewById<HtmlTextView>(R.id.btn_phone_number_login)).text = language?.universal?.sjlogin
    (requireView().findViewById<HtmlTextView>(R.id.tv_phone_number_login)).text = language?.universal?.zhmmRegisterlogin
    (requireView().findViewById<HtmlTextView>(R.id.tv_change_language)).text =
      language?.universal?.yuyanqh + ":"
    (requireView().findViewById<HtmlTextView>(R.id.tv_current_language)).text =
      getCurrentLanguage(appViewModel.languageType.value)
    (requireView().findViewById<HtmlTextView>(R.id.btn_google_login)).text = language?.universal?.googleLogin
    (requireView().findViewById<HtmlTextView>(R.id.btn_facebook_login)).text =
      language?.universal?.facebookLogin
    (requireView().findViewById<HtmlTextView>(R.id.tv_more_login)).text =
      language?.universal?.moreLogin

    // Replaced on every call; onClick reads isHidden from it, so a click before the first
    // initViewText would hit an uninitialized lateinit.
    hiddenAnimUtils =
      HiddenAnimUtils.newInstance(
        context,
        requireView().findViewById(R.id.rv_alternate_language),
        requireView().findViewById(R.id.ll_current_language),
        30
      )
    hiddenAnimUtils.toggle()

    (requireView().findViewById<HtmlTextView>(R.id.login_problem_help)).text =
      language?.universal?.login + " " + language?.universal?.yudaowt + "?"

    // Created once per fragment instance; later calls only replace its data through
    // setAlternateLanguageChangeData.
    if (alternateLanguageAdapter == null) {
      alternateLanguageAdapter = AlternateLanguageAdapter(R.layout.item_alternate_language)
      (requireView().findViewById<RecyclerView>(R.id.rv_alternate_language)).layoutManager =
        LinearLayoutManager(context)
      (requireView().findViewById<RecyclerView>(R.id.rv_alternate_language)).adapter =
        alternateLanguageAdapter
    }
    setAlternateLanguageChangeData()

    // Text is the consent sentence, a newline, then agreement title, joining word and privacy
    // title; both titles are passed below as tags and must be non-null, otherwise the !! throws
    // before the span is built.
    val endProtocol =
      "${language?.universal?.zcdltongyi}\n${language?.universal?.yongHuxieyi}${language?.universal?.firstOpenTipsContentTouch}${language?.universal?.yinSixieyi}"
    // The agreement and privacy titles become clickable links inside the protocol text
    val protocolSpan =
      SpannableUtil.getColorSizeSpanWithClickListener(
        endProtocol,
        resources.getColor(R.color.white), true, 12,
        object :
          SpannableTagClickListener {

          // Compares the clicked tag with the titles of the language current at click time, and
          // requires languageType to be set, since it is read with !!.
          override fun tagClickListener(tag: String) {
            Log.e("Header-Click", "tagClickListener: $tag")
            val language = appViewModel.language.value
            if (tag == language?.universal?.yongHuxieyi) {
              activity?.let {
                UIHelper.intentToExternalLink(
                  it, "https://api-test.app.example" + ProtocolRouting.getUserAgreement(
                    appViewModel.languageType.value!!
                  ), ""
                )
              }
            }
            if (tag == language?.universal?.yinSixieyi) {
              activity?.let {
                UIHelper.intentToExternalLink(
                  it, "https://api-test.app.example" + ProtocolRouting.getPrivacyPolicy(
                    appViewModel.languageType.value!!
                  ), ""
                )
              }
            }
          }
        },
        language?.universal?.yongHuxieyi!!, language.universal?.yinSixieyi!!
      )
    (requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol)).text =
      protocolSpan
    // Shows the saved consent; a change goes to eventViewModel, whose observer saves it and writes
    // it back, and CompoundButton calls this listener only when the state actually changes, so the
    // write-back does not loop.
    requireView().findViewById<CheckBox>(R.id.checkbox_bottom_protocol).isChecked =
      BaseDataSaveUtil.isAgreeProtocol
    requireView().findViewById<CheckBox>(R.id.checkbox_bottom_protocol)
      .setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
        eventViewModel.isAgreeProtocol.value =
          isChecked
      }
  }

  override fun initViewEvent() {
    requireView().findViewById<View>(R.id.ll_select_language).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.ll_current_language).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.btn_phone_number_login).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.rl_change_language).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.tv_phone_number_login).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.login_problem_help).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.btn_google_login).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.btn_facebook_login).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.view_container).click {
      onClick(it)
    }
    requireView().findViewById<View>(R.id.ll_more_login_tip).click {
      onClick(it)
    }
    // After 200 ms the tapped item's tag becomes the new language; changeLanguage feeds
    // appViewModel.language, whose observer reruns initViewText.
    alternateLanguageAdapter?.setOnItemClickListener { adapter, view, position ->
      Handler().postDelayed({
        val selectedTag = alternateLanguageAdapter!!.data[position] as SelectedBean

        selectedTag.tag?.let { appViewModel.changeLanguage(it) }
      }, 200)
    }
    // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight hides
    // the pressed-span color, and the touch listener returns false so default touch handling still
    // runs.
    requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol)
      .movementMethod = LinkMovementMethod.getInstance()
    requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol).isFocusable = false
    requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol).highlightColor =
      Color.TRANSPARENT
    requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol).setOnTouchListener { v, event -> false }

  }

  private fun requestVersion() {
    requestVersionViewModel.versionRequire()
  }

  private fun requireChannel() {
    requestVersionViewModel.requireChannel()
  }

  /**
   * The message argument is ignored; the window always gets an empty text.
   */
  override fun showLoading(message: String) {
    activity?.run { LoadingWindow.showLoadingWindow(this, "", false) }
  }

  private fun requireArraigned() {
    requestVersionViewModel.requireArraigned()
  }

  override fun dismissLoading() {
    LoadingWindow.loadingHide()
  }

  override fun onDestroy() {
    super.onDestroy()
    dismissLoading()
    CenterTipWindow.windowDismiss()
    UpdateTipsWindow.windowDismiss()
  }

  /**
   * Example: "zh-HK" and "zh-CN" both give the chinesTradition label, "vi-VN" gives vietnam, while
   * null or any unknown code falls back to the English label.
   */
  private fun getCurrentLanguage(languageType: String?): String? {
    Log.e("Header-Change-Language", "getCurrentLanguage: $languageType")
    return when (languageType) {
      "zh-CN" -> appViewModel.language.value?.universal?.chinesTradition
      "zh-HK" -> appViewModel.language.value?.universal?.chinesTradition
      "vi-VN" -> appViewModel.language.value?.universal?.vietnam
      "en-US" -> appViewModel.language.value?.universal?.english
      else -> appViewModel.language.value?.universal?.english
    }
  }

  override fun createObserver() {
    super.createObserver()
    appViewModel.language.observeInFragment(
      this@LoginHomeFragment
    ) {
      initViewText()
    }
    // On success the version is stored in appViewModel and CacheUtil; when notice.pop is true a
    // maintenance window covers the splash container and the feature flags and API domains are not
    // saved, and a notice with a null pop throws at the !!.
    requestVersionViewModel.version.observe(this) { state ->
      parseState(state, {
        Log.e("Header-Response", "netObservable: $it")
        appViewModel.version.value = it
        CacheUtil.setVersion(it)
        if (it?.notice != null && it.notice?.pop!!) {
          activity?.run {
            val splashView = requireView().findViewById<View>(R.id.splash_container)
            ServiceNoticeHelper.showMaintainWindow(
              this,
              it,
              splashView,
              appViewModel.languageType.value!!
            )
          }
        } else {
          // DEFAULT_HOME_PAGE replaces the saved default tab only when non-null; the other flags
          // are written as received.
          it?.func?.run {
            ConversationDataSaveUtil.setBurnAfterReading(this.ENABLE_XIAOMI_HIDE_BURN)
            this.DEFAULT_HOME_PAGE?.let { defaultPage -> BaseDataSaveUtil.homePageDefaultTab = defaultPage }
            BaseDataSaveUtil.enableHomeCallTab = this.ENABLE_HOME_CALL_PAGE
            BaseDataSaveUtil.enableHomeNearbyTab = this.ENABLE_HOME_NEARBY_PAGE
            BaseDataSaveUtil.enableHomeVideoTab = this.ENABLE_HOME_VIDEO_PAGE
            BaseDataSaveUtil.enableHomeAnchorTab = this.ENABLE_HOME_STREAMER_PAGE
          }

          it?.apiDomain?.let { apiDomains ->
            SaveApiUtil.saveApiDomain(apiDomains)
          }
        }
      }, {
        // An error is shown only after the language with its errorTips is loaded; otherwise the
        // failure passes silently.
        appViewModel.language.value?.errorTips?.let { errorTips ->
          ToastUtils.toastCenter(
            ErrorUtil.getErrorTips(
              it.errorMsg,
              errorTips
            )
          )
        }
      })
    }

    // Each flag defaults to false when the response or field is null, except the audit flag, which
    // defaults to true; errors are ignored.
    requestVersionViewModel.arraignedResult.observe(this) { state ->
      parseState(state, {
        UserDataSaveUtil.putBurn(it?.hide_burn ?: false)
        UserDataSaveUtil.putSendVip(it?.vip_by_register ?: false)
        UserDataSaveUtil.putRedpacket(it?.hide_redpacket ?: false)
        UserDataSaveUtil.putAvatar(it?.not_required_avatar ?: false)
        UserDataSaveUtil.putFridens(it?.hide_invite_friends ?: false)
        UserDataSaveUtil.putAudit(it?.arraignmentEvn ?: true)
        UserDataSaveUtil.putWithdraw(it?.hide_wd ?: false)
        UserDataSaveUtil.putPolicy(it?.cancel_choose_policy ?: false)
        UserDataSaveUtil.putClub(it?.hide_club ?: false)

      }, {
      })
    }

    // hasProblem is set only by the help tap, so this event navigates to the SMS reset-password
    // screen once per help visit and is ignored otherwise.
    eventViewModel.forgotPassword.observeInFragment(this@LoginHomeFragment
    ) {
      Log.e("Header-hasProblem-33", "createObserver: hasProblem $hasProblem")
      if (hasProblem) {
        hasProblem = false
        nav().navigateAction(
          R.id.action_to_set_password_by_phone_sms_fragment,
          bundleOf("Verification_Type" to "reset_password")
        )
      }
    }


    // Dismisses the loading window shown by the Google button; on failure the account is signed
    // out and a toast shown, and on success the token and saved language are sent, with loading
    // dismissed whatever the outcome.
    eventViewModel.googleLoginResult.observeInFragment(this@LoginHomeFragment) {
      dismissLoading()
      Log.e("Header-Google-Result", "onActivityResult: 谷歌登录返回数据")
      GoogleLogin.getInstance().onResultLogin(11011, it) { isS, token ->
        if (!isS) {
          GoogleLogin.getInstance().GoogleSingOut(context) {

          }
          dismissLoading()
          ToastUtils.toastCenter(
            appViewModel.language.value?.universal?.googleLoginFailed
          )
        } else {
          showLoading("")
          requestLoginViewModel.loginRequireByGoogle(
            token, BaseDataSaveUtil.languageType,
            object : LoginListener {
              override fun onLogin(success: Boolean, errorCode: String?) {
                dismissLoading()
              }
            }
          )
        }
      }
    }

    eventViewModel.facebookLoginResult.observeInFragment(this@LoginHomeFragment) {
      Log.e("Header-Facebook-Result", "onActivityResult: facebook登录返回数据")
      facebookLogin()
    }

    // Maps the saved tracker token to a source type; for example, token "a" with the map {"a":
    // "b"} saves "b", while an empty token or a missing or empty entry keeps the previous value.
    requestVersionViewModel.channel.observe(this) { state ->
      parseState(state, { channelList ->
        val trackerToken = UserDataSaveUtil.getTrackerToken()
        Log.e("渠道", channelList.toString())
        if (!trackerToken.isNullOrEmpty()) {
          val channel = channelList[trackerToken]
          if (!channel.isNullOrEmpty()) {
            BaseDataSaveUtil.sourceType = channel
          }
        }
      })
    }

    eventViewModel.isAgreeProtocol.observeInFragment(this@LoginHomeFragment) {
      BaseDataSaveUtil.isAgreeProtocol = it
      requireView().findViewById<CheckBox>(R.id.checkbox_bottom_protocol).isChecked = it
    }
  }

  /**
   * Both view models are scoped to this fragment through viewModels().
   */
  private val requestVersionViewModel: RequestVersionViewModel by viewModels()
  val requestLoginViewModel: RequestLoginViewModel by viewModels()

  /**
   * Each view id is looked up in the current view and compared with the clicked id; the four login
   * branches stop when consent is missing, then request the channel and collapse the language list
   * before starting.
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      requireView().findViewById<HtmlTextView>(R.id.btn_phone_number_login).id -> {
        if (!isAgreeProtocol()) {
          return
        }
        requireChannel()
        if (!hiddenAnimUtils.isHidden) {
          hiddenAnimUtils.toggle()
        }
        nav().navigateAction(R.id.action_to_login_by_phone_sms_fragment)
        FirebaseEventManger.event("V101_register_phoneclick")
      }

      requireView().findViewById<HtmlTextView>(R.id.tv_phone_number_login).id -> {
        if (!isAgreeProtocol()) {
          return
        }
        requireChannel()
        if (!hiddenAnimUtils.isHidden) {
          hiddenAnimUtils.toggle()
        }
        nav().navigateAction(R.id.action_to_login_by_password_fragment)
        FirebaseEventManger.event("V101_register_password")
      }

      requireView().findViewById<HtmlTextView>(R.id.btn_google_login).id -> {
        if (!isAgreeProtocol()) {
          return
        }
        requireChannel()
        if (!hiddenAnimUtils.isHidden) {
          hiddenAnimUtils.toggle()
        }
        // This loading window is dismissed by the googleLoginResult observer.
        activity?.run { LoadingWindow.showLoadingWindow(activity!!, null, false) }
        GoogleLogin.getInstance().signIn(activity)
        FirebaseEventManger.event("V101_register_googleclick")
      }

      requireView().findViewById<HtmlTextView>(R.id.btn_facebook_login).id -> {
        if (!isAgreeProtocol()) {
          return
        }
        requireChannel()
        if (!hiddenAnimUtils.isHidden) {
          hiddenAnimUtils.toggle()
        }
        activity?.run { LoadingWindow.showLoadingWindow(activity!!, null, false) }
        // Requests only the email permission through the shared callbackManager; the loading
        // window opened above is closed only by the login listener in facebookLogin.
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, listOf("email"))
        FirebaseEventManger.event("V101_register_FBclick")
      }


      // Needs no consent; the flag set here lets the next forgotPassword event navigate.
      requireView().findViewById<HtmlTextView>(R.id.login_problem_help).id -> {
        if (!hiddenAnimUtils.isHidden) {
          hiddenAnimUtils.toggle()
        }
        context?.let {
          hasProblem = true
          UIHelper.intentToEncounterProblemActivity(it)
        }
      }
      // 切换语言：展开或收起备选语言列表
      requireView().findViewById<View>(R.id.ll_select_language).id,
      requireView().findViewById<View>(R.id.ll_current_language).id,
      requireView().findViewById<View>(R.id.rl_change_language).id -> hiddenAnimUtils.toggle()
      // A tap on the background container only collapses an open language list.
      requireView().findViewById<ConstraintLayout>(R.id.view_container).id -> {
        if (!hiddenAnimUtils.isHidden) {
          hiddenAnimUtils.toggle()
        }
      }
      // One-way switch: nothing in this class hides the extra login container again or restores
      // the tip.
      requireView().findViewById<LinearLayout>(R.id.ll_more_login_tip).id -> {
        requireView().findViewById<LinearLayout>(R.id.ll_more_login_tip).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_more_login_container).visibility = View.VISIBLE
      }
    }

  }

  /**
   * Reads the saved flag, not the checkbox; when consent is missing the protocol row plays a shake
   * animation and the caller returns.
   */
  private fun isAgreeProtocol(): Boolean {
    if (!BaseDataSaveUtil.isAgreeProtocol) {
      val anim = AnimationUtils.loadAnimation(context, R.anim.translate_checkbox_protocol_unselected)
      requireView().findViewById<ConstraintLayout>(R.id.ll_bottom_protocol).startAnimation(anim)
      return false
    }
    return true
  }

  /**
   * Set by the help tap and cleared by the forgotPassword observer, so one help visit allows one
   * navigation.
   */
  private var hasProblem = false


  private lateinit var callbackManager: CallbackManager
  private var alternateLanguageAdapter: AlternateLanguageAdapter? = null
  private lateinit var hiddenAnimUtils: HiddenAnimUtils
  private var hideLoginMoreUtils: HiddenAnimUtils? = null
  /**
   * The list holds only English, and only while the current language is not en-US, so under en-US
   * the picker is empty; requireOriginLanguage is asked for on every call.
   */
  private fun setAlternateLanguageChangeData() {
    val changeLanguageList = ArrayList <SelectedBean>()
    if (appViewModel.languageType.value != "en-US") {
      changeLanguageList.add(
        SelectedBean(
          "English", "en-US", 0, appViewModel.languageType.value == "en-US"
        )
      )
    }
    alternateLanguageAdapter?.setNewInstance(changeLanguageList)
    appViewModel.requireOriginLanguage()
  }


  var isLoggedIn = false
  var tims = 0
  var FACEBOOK_LOGIN_CODE = 414542006
  /**
   * A current, unexpired token is sent straight to the server; otherwise the SDK is asked for the
   * login status, and only onCompleted sends a token.
   */
  fun facebookLogin() {
    // A still valid cached token is sent directly, otherwise the login status is queried
    val accessToken = AccessToken.getCurrentAccessToken()
    isLoggedIn = accessToken != null && !accessToken.isExpired
    if (!isLoggedIn) {
      Log.e(
        "Header-Facebook-Result", "facebookLogin 没有token的新登录 userID:${
          accessToken?.userId
        }"
      )
      val callback = object : LoginStatusCallback {
        override fun onCompleted(accessToken: AccessToken) {
          // User was logged in
          Log.e("facebook 登陆 onCompleted", accessToken.token)
          val token = accessToken.token
          requestLoginViewModel.loginRequireByFaceBook(token ?: "",
            BaseDataSaveUtil.languageType, object : LoginListener {
              override fun onLogin(success: Boolean, errorCode: String?) {
                dismissLoading()
              }
            })
        }

        // Only logs; no toast appears and the loading window stays open.
        override fun onError(exception: Exception) {
          Log.e("onError", exception.toString())
        }

         // Shows the failure toast from the current language, which is skipped when the language
         // is not loaded.
         override fun onFailure() {
          // User was not logged in
          Log.e("onFailure", "失败")
           ToastUtils.toastCenter(appViewModel.language.value?.universal?.facebookLoginFailed)
        }
      }
      LoginManager.getInstance().retrieveLoginStatus(requireContext(), callback)
    } else {
      Log.e(
        "Header-Facebook-Result", "facebookLogin 有token登录 userID:${
          accessToken?.userId
        }"
      )
      // Sends only when the token is non-null, so an empty string is never sent in this branch.
      if(accessToken?.token != null){
        val token = accessToken?.token ?: ""
        requestLoginViewModel.loginRequireByFaceBook(token,
          BaseDataSaveUtil.languageType, object : LoginListener {
            override fun onLogin(success: Boolean, errorCode: String?) {
              dismissLoading()
            }
          })
      }
    }
  }
}
