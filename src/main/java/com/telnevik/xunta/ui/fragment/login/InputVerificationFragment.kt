/*
 * Runs the SMS verification-code screen of the login flow. Arguments supply the account, the area
 * code and the verification type. A countdown label controls when the code can be resent. A
 * complete code goes to SMS login when the type is "login", or to captcha validation when it is
 * "reset_password". Both paths can lead to the set-password screen, carrying the code, area code
 * and account in a Bundle, and a failure clears the code boxes. Each network call opens with
 * showLoading and closes with dismissLoading in its callback.
 */
package com.telnevik.xunta.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.code.VerificationAndLoginType
import com.telnevik.xunta.listener.LoginListener
import com.telnevik.xunta.listener.SMSInvalidateListener
import com.telnevik.xunta.listener.SMSSendListener
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.weight.countdown.CountDownTextView
import com.zentevel.utillibrary.weight.verification.square.VerificationCodeView
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.sufficientlysecure.htmltextview.HtmlTextView

class InputVerificationFragment : BaseFragment<EmptyViewModel>(), View.OnClickListener {

    /**
     * Scoped to this fragment through viewModels, so every request below goes through the same
     * instance.
     */
    val requestLoginViewModel by viewModels<RequestLoginViewModel>()
    /**
     * Becomes "login" when arguments lack the key. Without any arguments it stays null, so
     * onComplete runs neither branch and a resend is sent as "login".
     */
    var verificationType: String? = null
    lateinit var areaCode: String
    lateinit var loginAccount: String
    override fun layoutId(): Int = R.layout.fragment_input_verification

    /**
     * When the page stops being visible, the typed digits and the running countdown are both
     * reset, so the next visit starts empty.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).setEmpty()
            requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown)
                .setCountDownFinish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (activity is LoginHomeActivity) {
            // The status bar is set after 200 ms, and the safe cast checks the activity again when
            // the delayed call runs.
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBar()
            }, 200)
        }
        arguments?.let {
            verificationType = it.getString("Verification_Type", "login")
            // Falls back to the saved area code when the argument is absent.
            areaCode = it.getString("Area_Code", BaseDataSaveUtil.areaCode)
            // A missing ACCOUNT becomes the text "null" through toString instead of failing.
            loginAccount = it.getString("ACCOUNT").toString()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && activity is LoginHomeActivity) {
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBar()
            }, 200)
        }
    }

    override fun initViewText() {

        // Each text comes from the loaded language, so it is null until the language value exists.
        requireView().findViewById<HtmlTextView>(R.id.tv_auth_code_text).text =
            appViewModel.language.value?.universal?.yanzhengma

        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown).text =
            appViewModel.language.value?.universal?.yifasong

        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown)
            .setWaitCountdownString(appViewModel.language.value?.universal?.yifasong)

        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown)
            .setReSendString(appViewModel.language.value?.universal?.fasongchongxin)

        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown)
            .setWaitString("S")

        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown).click {
            // Only resend once the countdown shows the resend text
            val text = requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown).getText()
            // While counting down, the label shows other text, so a tap only resends once the
            // label equals the fasongchongxin resend string.
            if (!text.equals(appViewModel.language.value?.universal?.fasongchongxin)) return@click
            showLoading()
            // Maps every type other than "reset_password" to "login" as the send purpose.
            requestLoginViewModel.captchaSend(loginAccount, areaCode, if (verificationType != "reset_password") "login" else "reset_password", object :
                SMSSendListener {
                override fun onSmsSend(sendSuccess: Boolean) {
                    dismissLoading()
                    if (sendSuccess) {
                        // The countdown restarts only after a successful send.
                        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown).startCountDown()
                    }
                }
            })
        }

        requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).setOnFocusListener {
            if (it) KeyboardUtils.showSoftInput()
        }
    }

    override fun initViewEvent() {

        // Starts at once on entry, so resending is blocked until the first countdown ends.
        requireView().findViewById<CountDownTextView>(R.id.tv_verification_countdown).startCountDown()

        requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
                // An empty or null code starts no request.
                if (content.isNullOrEmpty()) return
                showLoading()
                activity?.let { KeyboardUtils.hideSoftInput(it) }
                if (verificationType == "login") {
                    // Requires languageType to be set, because the !! operator throws on null.
                    requestLoginViewModel.loginRequireBySMS(areaCode, loginAccount, content, appViewModel.languageType.value!!, object : LoginListener {
                        override fun onLogin(success: Boolean, errorCode: String?) {
                            dismissLoading()
                            // Navigation happens only for a success that reports "reset_password".
                            // A success with any other code only hides the loading.
                            if (success && errorCode == "reset_password") {
                                nav().navigateAction(R.id.action_to_set_password_fragment, Bundle().apply {
                                    putString("Captcha_SMS", content)
                                    putString("Area_Code", areaCode)
                                    putString("ACCOUNT", loginAccount)
                                    // Unlike the reset path, this Bundle also passes a
                                    // Verification_Type to the set-password screen.
                                    putString("Verification_Type", VerificationAndLoginType.PASSWORD_LOGIN)
                                })
                            }

                            if (!success) requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).setEmpty()
                        }
                    })

                } else if (verificationType == "reset_password") {
                    // The !! cannot fail here, since this branch only runs when verificationType
                    // equals "reset_password".
                    requestLoginViewModel.captchaValidate(loginAccount, areaCode, content, verificationType!!, object : SMSInvalidateListener {
                        override fun onInvalidate(success: Boolean) {
                            dismissLoading()
                            if (success) {
                                nav().navigateAction(R.id.action_to_set_password_fragment, Bundle().apply {
                                    putString("Captcha_SMS", content)
                                    putString("Area_Code", areaCode)
                                    putString("ACCOUNT", loginAccount)
                                })
                            }

                            if (!success) requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).setEmpty()
                        }
                    })
                }

            }

            override fun onTextChange(view: View?, content: String?) {

            }
        })
        // Focuses the code view and opens the keyboard 200 ms after the listeners are attached.
        requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).postDelayed({
            requireView().findViewById<VerificationCodeView>(R.id.vcv_sms_code).requestFocus()
            KeyboardUtils.showSoftInput()
        }, 200)


    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Besides the base loading, also shows a LoadingWindow over the activity with an empty
     * message.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(it, "", false)
        }

    }

    override fun dismissLoading() {
        super.dismissLoading()
        // Hides the LoadingWindow as well, so each showLoading has a matching close.
        LoadingWindow.loadingHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading window still open when the fragment is destroyed.
        dismissLoading()
        // Detaches the code listener, using view? because the view may already be gone at this
        // point.
        view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)?.setOnCodeFinishListener(null)
    }
}
