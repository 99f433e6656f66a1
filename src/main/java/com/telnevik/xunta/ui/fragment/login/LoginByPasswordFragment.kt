/*
 * Runs the phone-and-password login screen. It fills labels from the app language strings, mirrors
 * the account and password fields into the view model, and sends a login request when the user
 * taps Next with valid input. Every tap goes through onClick, which also opens the problem-help
 * screen and the area code picker. Picking an area code saves it to BaseDataSaveUtil and refreshes
 * the view model and the label through setAreaCodeText. The hasProblem flag links a problem-help
 * tap to a later forgotPassword event.
 */
package com.telnevik.xunta.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.AreaCodeHelper
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.ProtocolRouting
import com.telnevik.xunta.listener.LoginListener
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.viewmodel.login.LoginByPasswordViewModel
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.AreaCodeSelectListener
import com.garrerex.window.model.AreaCodeBean
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.blankj.LanguageUtilsBlankj
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_login_by_password.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * Implements View.OnClickListener so every click lambda can share one dispatch in onClick, keyed
 * by view id.
 */
class LoginByPasswordFragment : BaseFragment<LoginByPasswordViewModel>(), View.OnClickListener {

    private val requestLoginViewModel by viewModels<RequestLoginViewModel>()

    /**
     * Set when the user opens the problem-help screen from the title bar, and cleared when the
     * forgotPassword event is consumed. While it is false, that event is ignored here.
     */
    private var hasProblem: Boolean = false

    override fun layoutId(): Int {
        return R.layout.fragment_login_by_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (activity is LoginHomeActivity) {
            // The status bar is reapplied 200 ms later. The as? cast checks the activity again
            // because the fragment may be detached by then.
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBar()
            }, 200)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing drops any entries already in the bundle before the base class writes its own
        // state.
        outState.clear()
        super.onSaveInstanceState(outState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again after it was hidden repeats the same delayed status bar call
        // as initView.
        if (!hidden && activity is LoginHomeActivity) {
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBar()
            }, 200)
        }
    }

    override fun initViewText() {
        tv_login_text.text = appViewModel.language.value?.universal?.login
        tv_next_step.text = appViewModel.language.value?.universal?.xiayibu
        // The right title button shows login, a space, yudaowt and a question mark. Each null
        // string appears as the text null.
        title_bar.getRightView().text = "${appViewModel.language.value?.universal?.login} ${appViewModel.language.value?.universal?.yudaowt}?"
        setAreaCodeText()
        edt_login_account.setHint(appViewModel.language.value?.universal?.shurushouji)
        edt_login_password.setHint(appViewModel.language.value?.universal?.sixLoginmm)

        // smaller input text for English
        if (appViewModel.languageType.value.equals("en-US")) {
            edt_login_account.inputLayout?.editText?.textSize = 13.5f
            edt_login_password.inputLayout?.editText?.textSize = 13.5f
        }
        tv_bottom_protocol.visibility = View.GONE
        // The notice, a line break and the two document titles joined by firstOpenTipsContentTouch
        // form one string. The two titles passed as trailing arguments are the tags reported to
        // tagClickListener.
        val s = "${appViewModel.language.value?.universal?.zcdltongyi}\n" +
                "${appViewModel.language.value?.universal?.yongHuxieyi}" +
                "${appViewModel.language.value?.universal?.firstOpenTipsContentTouch}" +
                "${appViewModel.language.value?.universal?.yinSixieyi}"
        tv_bottom_protocol.text = SpannableUtil.getColorSizeSpanWithClickListener(s, resources.getColor(R.color.white), true, 12, object : SpannableTagClickListener {
            override fun tagClickListener(tag: String) {
                Log.e("Header-Click", "tagClickListener: ${tag}")
                // A tag is matched by its text against the current titles. The document path for
                // the current language type is then appended to the fixed base, and the !! throws
                // if languageType is null.
                if (tag.equals(appViewModel.language.value?.universal?.yongHuxieyi)) {
                    activity?.let {
                        UIHelper.intentToExternalLink(it, "https://api-test.example" + ProtocolRouting.getUserAgreement(appViewModel.languageType.value!!.toString()), "")
                    }
                }
                if (tag.equals(appViewModel.language.value?.universal?.yinSixieyi)) {
                    activity?.let {
                        UIHelper.intentToExternalLink(it, "https://api-test.example" + ProtocolRouting.getPrivacyPolicy(appViewModel.languageType.value!!.toString()), "")
                    }
                }
            }
        }, appViewModel.language.value?.universal?.yongHuxieyi!!, appViewModel.language.value?.universal?.yinSixieyi!!)
    }

    /**
     * 更新区号
     */
    private fun setAreaCodeText() {
        // Looks up the saved code in the language's area list, and the !! throws when the language
        // or its location is missing. A null result leaves both the view model and the label with
        // a null code.
        val currentArea = AreaCodeHelper.getCurrentArea(BaseDataSaveUtil.areaCode, appViewModel.language.value?.location?.areaList!!)
        mViewModel.areaCode.set(currentArea?.code)
        tv_area_code.text = currentArea?.code
    }

    override fun initViewEvent() {
        title_bar.getLeftView().click {
            onClick(it)
        }
        title_bar.getRightView().click {
            onClick(it)
        }
        tv_next_step.click {
            onClick(it)
        }
        ll_area_code_container.click { onClick(it) }
        edt_login_account.inputEditText?.inputType = EditorInfo.TYPE_CLASS_PHONE
        edt_login_password.inputEditText?.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
        edt_login_password.setPasswordHide()
        // Both fields cap input at 20 characters and reject spaces. Only the account field also
        // applies the symbol filter.
        edt_login_account.setFilters(arrayOf(InputFilterUtil.getInputLengthFilter(20), InputFilterUtil.getSymbolFilter(), InputFilterUtil.getSpaceFilter()))
        edt_login_password.setFilters(arrayOf(InputFilterUtil.getInputLengthFilter(20), InputFilterUtil.getSpaceFilter()))
        edt_login_account.setErrorEnable(true)
        edt_login_password.setErrorEnable(true)
        edt_login_account.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.loginAccount.set(s.toString())
                // Next gets the 6f55ff background only when the account is non-empty and the
                // password is at least accountLimitedSize long. For example, with a limit of 6, a
                // filled account and a 5-character password keep the 9e99b9 background. The
                // password watcher applies the same rule, so the button always reflects both
                // fields after either one changes.
                if (mViewModel.loginAccount.get().isNullOrEmpty() || mViewModel.loginPassword.get().length < mViewModel.accountLimitedSize) {
                    tv_next_step.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
                } else {
                    tv_next_step.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
                }
            }
        })
        edt_login_password.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.loginPassword.set(s.toString())
                if (mViewModel.loginAccount.get().isNullOrEmpty() || mViewModel.loginPassword.get().length < mViewModel.accountLimitedSize) {
                    tv_next_step.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
                } else {
                    tv_next_step.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
                }
            }
        })

        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // tap flash. The touch listener returns false, so events still reach the movement method.
        tv_bottom_protocol.movementMethod = LinkMovementMethod.getInstance()
        tv_bottom_protocol.isFocusable = false
        tv_bottom_protocol.highlightColor = 0x00000000
        tv_bottom_protocol.setOnTouchListener { v, event ->
            false
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only when hasProblem shows that this fragment started the problem flow does it reset the
        // flag and open the SMS screen in reset_password mode.
        eventViewModel.forgotPassword.observeInFragment(this@LoginByPasswordFragment) {
            Log.e("Header-hasProblem-11", "createObserver: hasProblem $hasProblem")
            if (hasProblem) {
                hasProblem = false
                nav().navigateAction(R.id.action_to_set_password_by_phone_sms_fragment, Bundle().apply {
                    putString("Verification_Type", "reset_password")
                })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.getLeftView().id -> {
                nav().navigateUp()
            }
            title_bar.getRightView().id -> {
                context?.let {
                    hasProblem = true
                    UIHelper.intentToEncounterProblemActivity(it)
                }
            }
            tv_next_step.id -> {
                // An empty account returns silently. An empty or short password shows the
                // sixLoginmm text as a toast.
                if (mViewModel.loginAccount.get().isNullOrEmpty()) return
                if (mViewModel.loginPassword.get().isNullOrEmpty() || mViewModel.loginPassword.get().length < mViewModel.accountLimitedSize) {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.sixLoginmm)
                    return
                }
                // Loading appears before the request, and the listener hides it for success and
                // failure alike. The result and error code are not otherwise used here.
                showLoading()
                // When the app has no language type, the one from LanguageUtilsBlankj is sent
                // instead.
                requestLoginViewModel.loginRequireByPassword(mViewModel.areaCode.get(), mViewModel.loginAccount.get(),
                    mViewModel.loginPassword.get(), appViewModel.languageType.value ?: LanguageUtilsBlankj.getLanguageType(), object : LoginListener {
                        override fun onLogin(success: Boolean, errorCode: String?) {
                            dismissLoading()
                        }

                    })
            }
            ll_area_code_container.id -> {
                KeyboardUtils.hideSoftInput(ll_area_code_container)
                AreaCodeHelper.showAreaCodeSelectWindow(activity, appViewModel.language.value, object : AreaCodeSelectListener {
                    override fun areaCodeSelected(areaCodeBean: AreaCodeBean) {
                        // The code must be saved before setAreaCodeText runs, because that method
                        // reads BaseDataSaveUtil.areaCode back to find the area.
                        BaseDataSaveUtil.areaCode = areaCodeBean.code
                        setAreaCodeText()
                        AreaCodeHelper.dismissSelectWindow()
                    }
                })
            }
        }
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        // Besides the base behaviour, this shows a LoadingWindow with an empty message, ignoring
        // the message argument. dismissLoading hides it again.
        activity?.let { LoadingWindow.showLoadingWindow(it, "", false) }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the area code picker if it is still open, so it does not outlive the fragment.
        AreaCodeHelper.dismissSelectWindow()
    }
}
