/*
 * Shows a phone-number screen that requests an SMS code, either for login or for a password reset,
 * as chosen by the "Verification_Type" argument held in pageType. initViewText reads that argument
 * before it fills the localized texts, so every label and the request type follow it. Typed digits
 * reach mViewModel.loginAccount through a text watcher, and setAreaCodeText puts the saved area
 * code into mViewModel.areaCode. On the next-step tap both values are sent through
 * requestLoginViewModel.captchaSend, and only a successful send moves on to the verification
 * screen. The title-bar right button sets hasProblem, so a later forgotPassword event redirects to
 * setting a new password.
 */
package com.telnevik.xunta.ui.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.AreaCodeHelper
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.ProtocolRouting
import com.telnevik.xunta.listener.SMSSendListener
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.viewmodel.login.LoginByPhoneSmsViewModel
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.garrerex.window.AreaSelectWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.AreaCodeSelectListener
import com.garrerex.window.model.AreaCodeBean
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.edit.XuntaEditText
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Each click goes through the single onClick below.
 */
class LoginByPhoneSmsFragment : BaseFragment<LoginByPhoneSmsViewModel>(), View.OnClickListener {

    private val requestLoginViewModel: RequestLoginViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_login_by_phone_sms

    /**
     * Verification_Type: "login" 登录  "reset_password" 重置密码
     * */
    private var pageType: String = "login"

    /**
     * One-shot flag: true only between this fragment opening the problem screen and the
     * forgotPassword event that consumes it.
     */
    private var hasProblem:Boolean=false

    /**
     * The status bar is applied again each time the fragment is shown after being hidden, not only
     * on first creation.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (activity is LoginHomeActivity) {
                // The 200 ms delay runs the call after the show has taken effect; the safe cast
                // inside the lambda does nothing if the activity is gone by then.
                Handler().postDelayed({ (activity as? LoginHomeActivity)?.setStatusBar() }, 200)
            }
        }
    }

    override fun initViewText() {
        if (activity is LoginHomeActivity) {
            Handler().postDelayed({ (activity as? LoginHomeActivity)?.setStatusBar() }, 200)
        }
        // Without arguments pageType keeps "login"; any value other than "reset_password" is
        // treated as login in the rest of the code.
        arguments?.let {
            pageType = it.getString("Verification_Type", "login")
        }
        val universal = (appViewModel.language.value as Language?)?.universal
        requireView().findViewById<HtmlTextView>(R.id.tv_login_text).text =
            if (pageType == "reset_password") universal?.chongzhimm else universal?.login
        requireView().findViewById<HtmlTextView>(R.id.tv_next_step).text =
            universal?.xiayibu
        // The right title-bar text is empty on the reset screen, so that action only appears when
        // logging in.
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.text=
            if (pageType != "reset_password"){
                "${universal?.login} ${universal?.yudaowt}?"
            }else{
                ""
            }
        requireView().findViewById<XuntaEditText>(R.id.edt_login_account).setHint(universal?.shurushouji)

        setAreaCodeText()
        // The protocol text is hidden but still built below, so it is ready if it is made visible.
        requireView().findViewById<View>(R.id.tv_bottom_protocol).visibility = View.GONE

        requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol)
            .apply {
                val language = (appViewModel.language.value as Language?)?.universal
                // The !! calls throw unless the language data and both protocol titles are loaded
                // before the view text is set.
                val languageTerms = language?.yongHuxieyi!!
                val privacyPolicy = (appViewModel.language.value as Language?)?.universal?.yinSixieyi!!
                // Result is two lines: the consent text, then the user-agreement title, a joining
                // text and the privacy-policy title; the two titles are also passed as tags so
                // clicks on them reach tagClickListener.
                val result =
                    "${language.zcdltongyi}\n${language.yongHuxieyi}${language.firstOpenTipsContentTouch}${language.yinSixieyi}"
                this.text = SpannableUtil.getColorSizeSpanWithClickListener(
                    originString = result,
                    color = resources.getColor(R.color.white),
                    bigSize = true,
                    textSize = 12,
                    tagClickListener = object : SpannableTagClickListener {
                        override fun tagClickListener(tag: String) {
                            Log.e("Header-Click", "tagClickListener: $tag")
                            val language = (appViewModel.language.value as Language?)?.universal
                            // The tag is compared with the title of the current language, so a
                            // click only matches while that language stays loaded.
                            if (tag == language?.yongHuxieyi) {
                                if (activity!=null){
                                    // The cast throws if languageType has no value; the path
                                    // appended to the base address is chosen for that language.
                                    val languageType = appViewModel.languageType.value as String
                                    UIHelper.intentToExternalLink(
                                        activity!!,
                                        "https://api-test.example${
                                            ProtocolRouting.getUserAgreement(
                                                languageType
                                            )
                                        }",
                                        ""
                                    )
                                }
                            }
                            // This is a separate if, not an else, so a tag equal to both titles
                            // would open both links.
                            if (tag == (appViewModel.language.value as Language?)?.universal?.yinSixieyi) {
                                if (activity!=null){
                                    val languageType = appViewModel.languageType.value as String
                                    UIHelper.intentToExternalLink(
                                        activity!!,
                                        "https://api-test.example${
                                            ProtocolRouting.getPrivacyPolicy(
                                                languageType
                                            )
                                        }",
                                        ""
                                    )
                                }
                            }
                        }
                    }, languageTerms, privacyPolicy
                )
            }
    }

    /**
     * Both the label and mViewModel.areaCode come from the saved code, so a saved change reaches
     * both in a single call.
     */
    private fun setAreaCodeText() {
        val code = BaseDataSaveUtil.areaCode
        // The !! throws when the language has no location data or area list.
        val list =  (appViewModel.language.value as Language?)?.location?.areaList!!
        val currentArea = AreaCodeHelper.getCurrentArea(code, list
            )
        // The stored code has its plus sign removed: for example, "+44" is stored as "44", while
        // the label keeps "+44"; if no area is found both become null.
        mViewModel.areaCode.set(currentArea?.code?.replace("+", ""))
        requireView().findViewById<HtmlTextView>(R.id.tv_area_code).text = currentArea?.code
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initViewEvent() {

        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(this::onClick)
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.click(this::onClick)
        requireView().findViewById<View>(R.id.tv_next_step).click(this::onClick)
        requireView().findViewById<View>(R.id.ll_area_code_container).click(this::onClick)
        // A phone keypad is requested, and the filters below cap input at 20 characters and reject
        // spaces and symbols.
        requireView().findViewById<XuntaEditText>(R.id.edt_login_account).inputEditText?.inputType=
            InputType.TYPE_CLASS_PHONE
        requireView().findViewById<XuntaEditText>(R.id.edt_login_account).setFilters(arrayOf(
            InputFilterUtil.getInputLengthFilter(20),
            InputFilterUtil.getSpaceFilter(),
            InputFilterUtil.getSymbolFilter()
        ))
        requireView().findViewById<XuntaEditText>(R.id.edt_login_account).setErrorEnable(true)
        requireView().findViewById<XuntaEditText>(R.id.edt_login_account).inputEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This keeps the view model in step with the field, because captchaSend reads the
                // account from mViewModel, not from the view.
                mViewModel.loginAccount.set(s.toString())
            }
        })
        // The link movement method makes the clickable spans respond, and the transparent
        // highlight hides the selection color on press.
        requireView().findViewById<HtmlTextView>(R.id.tv_bottom_protocol).apply {
            movementMethod = LinkMovementMethod.getInstance()
            isFocusable = false
            highlightColor = Color.TRANSPARENT
            setOnTouchListener { _, _ -> false }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Navigates only if hasProblem is set, and clears it first, so another emission of the
        // same event does not navigate twice.
        eventViewModel.forgotPassword.observeInFragment(this) {
            Log.e("Header-hasProblem-22", "createObserver: hasProblem $hasProblem", )
            if (hasProblem){
                hasProblem=false
                nav().navigateAction(R.id.action_to_set_password_by_phone_sms_fragment,bundleOf("Verification_Type" to "reset_password"))
            }
        }
    }


    override fun onClick(v: View?) {
        val viewId = v?.id
        // Each branch looks up its view again and compares ids, so the first branch whose id
        // matches v is the one that runs.
        when (viewId) {
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.id->{
                context?.let {
                    hasProblem=true
                    UIHelper.intentToEncounterProblemActivity(it)
                }
            }
            requireView().findViewById<HtmlTextView>(R.id.tv_next_step).id -> {
                val accountStr = requireView().findViewById<XuntaEditText>(R.id.edt_login_account).inputEditText?.text.toString()
                // Only an empty field is rejected here; length and characters are limited earlier
                // by the input filters.
                if (accountStr.isEmpty()){
                    ToastUtils.toastCenter((appViewModel.language.value as Language?)?.universal?.accountIsNull)
                    return
                }
                showLoading()
                // The loading window stays up until onSmsSend calls dismissLoading.
                requestLoginViewModel.captchaSend(
                    mViewModel.loginAccount.get(), mViewModel.areaCode.get(),
                    if (pageType != "reset_password") "login" else "reset_password",
                    object : SMSSendListener {
                        override fun onSmsSend(sendSuccess: Boolean) {
                            dismissLoading()
                            // If sending fails the window is closed and the screen stays as it is;
                            // on success the type, the area code without its plus and the account
                            // go to the verification screen.
                            if (sendSuccess)
                                nav().navigateAction(
                                    R.id.action_to_input_verification_fragment,
                                    bundleOf(
                                        "Verification_Type" to if (pageType == "reset_password") "reset_password" else "login",
                                        "Area_Code" to mViewModel.areaCode.get(),
                                        "ACCOUNT" to mViewModel.loginAccount.get()
                                    )
                                )
                        }
                    })
            }
            requireView().findViewById<ConstraintLayout>(R.id.ll_area_code_container).id -> {
                // The keyboard is hidden first so it does not cover the area-code window.
                KeyboardUtils.hideSoftInput(requireView().findViewById<View>(R.id.ll_area_code_container))
                AreaCodeHelper.showAreaCodeSelectWindow(activity,appViewModel.language.value as Language?,
                    object : AreaCodeSelectListener {
                        override fun areaCodeSelected(areaCodeBean: AreaCodeBean) {
                            // The chosen code is saved and then read back by setAreaCodeText, so
                            // the label, the view model and later visits all use it.
                            BaseDataSaveUtil.areaCode = areaCodeBean.code
                            setAreaCodeText()
                            AreaCodeHelper.dismissSelectWindow()
                        }
                    })
            }
        }
    }

    override fun showLoading(message: String) {
        // Does nothing once the fragment has no activity, since the window needs one to attach to.
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    /**
     * The area selector and loading window are shown through static helpers, so they are closed
     * here to keep them from staying open after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        AreaSelectWindow.windowDismiss()
        LoadingWindow.loadingHide()
    }

}
