/*
 * Lets the user choose a new password after a forgotten-password check, then resets it and logs
 * in. The account, area code, SMS code and verification type arrive in the fragment arguments in
 * initView. Two password fields feed text watchers that copy each value into the view model,
 * recolour the done button and show a match icon. Tapping done checks length and equality in
 * onClick before calling requestLoginViewModel.resetPasswordAndLogin. A LoadingWindow overlay
 * follows showLoading and dismissLoading, and is also hidden on stop, on destroy and when the
 * reset listener answers.
 */
package com.telnevik.xunta.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.listener.LoginListener
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.viewmodel.login.SetPasswordViewModel
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_set_password_by_forgot.*
import me.hgj.jetpackmvvm.ext.nav

class SetPasswordByForgotFragment : BaseFragment<SetPasswordViewModel>(), View.OnClickListener {

    val requestLoginViewModel: RequestLoginViewModel by viewModels()
    /**
     * Minimum password length; both fields must reach it before the button turns active and before
     * a reset is sent.
     */
    val passwordLessLimitedSize = 6

    var loginAccount: String? = null
    var areaCode: String? = null
    var captureSMS: String? = null //短信验证码
    var verificationType: String? = null

    override fun initView(savedInstanceState: Bundle?) {

        // The status bar change is delayed by 200 ms and re-checks the activity with a safe cast,
        // because the fragment may have left that activity by the time it runs.
        if (activity is LoginHomeActivity) {
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBarLight()
            }, 200)
        }

        arguments?.let {
            // If the arguments have no area code, the value saved in BaseDataSaveUtil is used
            // instead.
            areaCode = it.getString("Area_Code", BaseDataSaveUtil.areaCode)
            loginAccount = it.getString("ACCOUNT")
            captureSMS = it.getString("Captcha_SMS")
            verificationType = it.getString("Verification_Type")
        }
    }

    override fun initViewText() {
        // Texts come from the loaded language pack; if it is not loaded yet, the views get null
        // text.
        tv_set_password_text.text = appViewModel.language.value?.universal?.shezhimm
        tv_done.text = appViewModel.language.value?.universal?.wancheng
        edt_new_password.setHint(appViewModel.language.value?.universal?.newPwd)
        edt_confirm_password.setHint(appViewModel.language.value?.universal?.querenmm)
    }

    override fun layoutId() = R.layout.fragment_set_password_by_forgot

    override fun initViewEvent() {
        //取消
        title_bar.leftView.click {
            onClick(it)
        }
        title_bar.rightView.click {
            onClick(it)
        }
        //提交
        tv_done.click {
            onClick(it)
        }
        // Assigning filters replaces any filters the field already had, leaving at most 20
        // characters and the space filter.
        edt_new_password.inputEditText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        edt_new_password.setPasswordHide()
        edt_new_password.setErrorEnable(true)
        edt_new_password.inputEditText?.filters = arrayOf(
            InputFilterUtil.getInputLengthFilter(20),
            InputFilterUtil.getSpaceFilter()
        )

        edt_confirm_password.inputEditText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        edt_confirm_password.setPasswordHide()
        edt_confirm_password.setErrorEnable(true)
        edt_confirm_password.inputEditText?.filters = arrayOf(
            InputFilterUtil.getInputLengthFilter(20),
            InputFilterUtil.getSpaceFilter()
        )

        //新密码改变监听
        edt_new_password.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The view model is updated first, so both checks below see the latest text here and
            // the other field's stored value. Example: new "abc123" and confirm "abc12" keep the
            // grey background and hide the icon; typing "3" into confirm makes both 6 long and
            // equal, so the purple background and the icon appear.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.newPassword.set(s.toString())
                if (mViewModel.newPassword.get().length >= passwordLessLimitedSize &&
                    mViewModel.confirmPassword.get().length >= passwordLessLimitedSize
                ) {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
                } else {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
                }

                // The icon needs equal texts and the minimum length, so two equal short entries
                // still hide it.
                if ((mViewModel.newPassword.get() == mViewModel.confirmPassword.get() && mViewModel.newPassword.get().length >= passwordLessLimitedSize)) {
                    iv_confirm_password_status.visibility = View.VISIBLE
                    GlideUtil.loadImage(iv_confirm_password_status, R.mipmap.icon_finish)
                } else {
                    iv_confirm_password_status.visibility = View.GONE
                }
            }
        })

        //确认密码改变监听
        edt_confirm_password.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirrors the new-password watcher, so the result is the same whichever field is
            // edited last.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.confirmPassword.set(s.toString())
                if (mViewModel.newPassword.get().length >= passwordLessLimitedSize &&
                    mViewModel.confirmPassword.get().length >= passwordLessLimitedSize
                ) {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
                } else {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
                }

                if ((mViewModel.newPassword.get() == mViewModel.confirmPassword.get()
                            && mViewModel.newPassword.get().length >= passwordLessLimitedSize)
                ) {
                    iv_confirm_password_status.visibility = View.VISIBLE
                    GlideUtil.loadImage(iv_confirm_password_status, R.mipmap.icon_finish)
                } else {
                    iv_confirm_password_status.visibility = View.GONE
                }
            }

        })
    }

    override fun onClick(view: View?) {
        // Views are matched by id; a view whose id matches no branch does nothing.
        when (view?.id) {
            //关闭页面
            title_bar.leftView.id -> {
                nav().navigateUp()
            }
            //完成
            tv_done.id -> {
                // Length is checked before equality, so "abc" against "abcd" shows the length
                // toast, not the mismatch toast.
                if (mViewModel.newPassword.get().length >= passwordLessLimitedSize &&
                    mViewModel.confirmPassword.get().length >= passwordLessLimitedSize
                ) {
                    // The confirm field's value is sent, which equals the new password at this
                    // point, with the current language type.
                    if (mViewModel.newPassword.get() == mViewModel.confirmPassword.get()) {
                        //重置密码
                        requestLoginViewModel.resetPasswordAndLogin(
                            loginAccount!!,
                            captureSMS!!, mViewModel.confirmPassword.get(),
                            appViewModel.languageType.value!!,
                            object : LoginListener {
                                // Only hides the loading overlay, whatever success or errorCode
                                // says.
                                override fun onLogin(success: Boolean, errorCode: String?) {
                                    dismissLoading()
                                }
                            }
                        )
                    } else {
                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.mmbyz)
                    }
                } else {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.sixLoginmm)
                }
            }
        }
    }

    /**
     * Hides the overlay when the fragment stops, so it does not stay over the next screen.
     */
    override fun onStop() {
        super.onStop()
        dismissLoading()
    }

    /**
     * Hidden again on destroy for the case where the overlay was shown after onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    /**
     * The overlay is shown only while the fragment has an activity; the message argument is not
     * passed to the window.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(it, "", false)
        }
    }

    /**
     * Hides both the base loading state and the LoadingWindow overlay together.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }
}
