/*
 * Runs the SMS code step for either logging in or verifying an account before a password reset.
 * initView reads the mode, area code and account from the arguments; initViewText and
 * initViewEvent then wire the countdown label, the resend tap and the code input. Finishing the
 * code starts a login request, or a captcha check that on success opens the set-password screen.
 * Each request is bracketed by showLoading and dismissLoading, and hiding the page clears the code
 * and ends the countdown.
 */
package com.telnevik.xunta.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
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

class SetPasswordInputVerificationFragment : BaseFragment<EmptyViewModel>(), View.OnClickListener {

    /**
     * Stays null until initView reads the arguments, and defaults to "login" when the key is
     * absent; only "login" and "reset_password" lead to a request once the code is complete.
     */
    var verificationType: String? = null
    /**
     * Both lateinit fields are assigned only when arguments exist, so this fragment must be opened
     * with a Bundle.
     */
    lateinit var areaCode: String
    lateinit var loginAccount: String

    val requestLoginViewModel: RequestLoginViewModel by viewModels()

    override fun onClick(v: View?) {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_set_password_input_verification
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming hidden, the typed code is wiped and the countdown is ended, so the page
        // starts fresh when shown again.
        if (isVisibleToUser == false) {
            view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)!!.setEmpty()
            view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.setCountDownFinish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏浅色模式
        if (activity is LoginHomeActivity) {
            // The safe cast runs again after the 200 ms delay, so the call is skipped if the
            // fragment has lost its activity by then.
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBarLight()
            }, 200)
        }
        arguments?.let { bundle ->
            verificationType = bundle.getString("Verification_Type", "login")
            areaCode = bundle.getString("Area_Code", BaseDataSaveUtil.areaCode)
            // The string template always yields a non-null String, which matches the non-null
            // lateinit type.
            loginAccount = "${bundle.getString("ACCOUNT")}"
        }
    }

    override fun initViewText() {
        view?.findViewById<HtmlTextView>(R.id.tv_auth_code_text)!!.setText(appViewModel.language.value?.universal?.yanzhengma)
        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.setText(appViewModel.language.value?.universal?.yifasong)
        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.setWaitCountdownString(appViewModel.language.value?.universal?.yifasong)
        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.setReSendString(appViewModel.language.value?.universal?.fasongchongxin)
        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.setWaitString("S")

        //重新发送验证码
        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)?.click {
            // The label holds the resend text only while no countdown is running, so taps during
            // the wait are ignored.
            if (view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.getText() != appViewModel.language.value?.universal?.fasongchongxin) {
                return@click
            }
            showLoading()
            //验证码发送
            requestLoginViewModel.captchaSend(loginAccount, areaCode, if (verificationType != "reset_password") "login" else "reset_password", object : SMSSendListener{
                override fun onSmsSend(sendSuccess: Boolean) {
                    dismissLoading()
                    if (sendSuccess) {
                        // The countdown restarts only on success; after a failure the label keeps
                        // the resend text, so the user can tap again.
                        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.startCountDown()
                    }
                }
            })
        }
    }

    override fun initViewEvent() {
        //启动倒计时
        view?.findViewById<CountDownTextView>(R.id.tv_verification_countdown)!!.startCountDown()

        //验证码绑定
        view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)!!.setmCursorDrawable(R.drawable.et_cursor_black)
        view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)!!.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
                // An empty or null code returns before the loading window is shown, so no dismiss
                // is needed.
                if (content.isNullOrEmpty()) {
                    return
                }
                showLoading()
                //隐藏输入键盘
                activity?.let { KeyboardUtils.hideSoftInput(it) }
                when (verificationType) {
                    "login" -> {
                        // The callback here only hides the loading window; this fragment does not
                        // navigate after a login.
                        requestLoginViewModel.loginRequireBySMS(areaCode, loginAccount, content, appViewModel.languageType.value!!, object : LoginListener{
                            override fun onLogin(success: Boolean, errorCode: String?) {
                                dismissLoading()
                            }
                        })
                    }
                    "reset_password" -> {
                        // The `!!` cannot fail here because this branch runs only when
                        // verificationType equals "reset_password".
                        requestLoginViewModel.captchaValidate(loginAccount, areaCode, content, verificationType!!, object : SMSInvalidateListener{
                            override fun onInvalidate(success: Boolean) {
                                dismissLoading()
                                if (success) {
                                    // The verified code goes forward together with the account
                                    // details and mode, so the next screen can finish the reset
                                    // without asking again.
                                    nav().navigateAction(R.id.action_to_set_password_by_forgot_fragment, Bundle().apply {
                                        putString("Captcha_SMS", content)
                                        putString("Area_Code", areaCode)
                                        putString("ACCOUNT", loginAccount)
                                        putString("Verification_Type", verificationType)
                                    })
                                }
                            }
                        })
                    }
                }
            }

            override fun onTextChange(view: View?, content: String?) {

            }

        })

        //自动弹出键盘
        view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)!!.postDelayed({
            view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)!!.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 200)
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        // The message argument is not passed on; the window always gets an empty string.
        activity?.let { LoadingWindow.showLoadingWindow(it, "", false) }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        // This pairs with showLoading, so every success or failure callback above must call it to
        // close the window.
        LoadingWindow.loadingHide()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Dropping the listener stops code completion from starting requests after the fragment's view
     * is destroyed (the view is already gone by onDestroy).
     */
    override fun onDestroyView() {
        view?.findViewById<VerificationCodeView>(R.id.vcv_sms_code)?.setOnCodeFinishListener(null)
        super.onDestroyView()
    }
}
