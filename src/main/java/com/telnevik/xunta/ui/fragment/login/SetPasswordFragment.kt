/*
 * Collects a new password twice, stores both entries in SetPasswordViewModel as they are typed,
 * and reflects them in the done button's background and a match icon. On tap it validates the pair
 * and sends it through one of two RequestLoginViewModel calls, chosen by the type argument. The
 * account, SMS code, area code and type come from the fragment arguments read in initView. A
 * loading overlay is shown before the request and hidden by the request callback, by onStop, by
 * onDestroy or when the fragment is hidden.
 */
package com.telnevik.xunta.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.code.VerificationAndLoginType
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
import kotlinx.android.synthetic.main.fragment_set_password.*

/**
 * 设置密码页面（未完善资料设置密码或重置密码后登录）
 */
class SetPasswordFragment : BaseFragment<SetPasswordViewModel>(), View.OnClickListener {

    // Filled from the "ACCOUNT" argument; onClick dereferences it with !!, so a missing argument
    // throws when done is tapped.
    var loginAccount: String? = null
    var type: String? = null
    // Used only by the reset path in onClick, also with !!.
    var captureSMS: String? = null
    var areaCode: String? = null
    val requestLoginViewModel: RequestLoginViewModel by viewModels()
    // Minimum length for both fields; with the 20-character filter below, an accepted password has
    // 6 to 20 characters.
    val passwordLessLimitedSize = 6
    override fun layoutId(): Int = R.layout.fragment_set_password

    override fun initView(savedInstanceState: Bundle?) {
        if (activity is LoginHomeActivity) {
            // The status bar refresh is delayed 200 ms; the as? cast runs again at that time, so
            // nothing happens if the activity is no longer a LoginHomeActivity.
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.setStatusBar()
            }, 200L)
        }

        // Area_Code falls back to BaseDataSaveUtil.areaCode when the key is absent; with no
        // arguments at all every field stays null.
        arguments?.let {
            //区域码
            areaCode = it.getString("Area_Code", BaseDataSaveUtil.areaCode)
            loginAccount = it.getString("ACCOUNT")
            captureSMS = it.getString("Captcha_SMS")
            type = it.getString("Verification_Type")
        }
        title_bar.leftView.visibility = View.GONE
    }

    override fun initViewText() {

        // Each text is read from the current language value, so a null language or universal
        // leaves the text null.
        tv_set_password_text.text = appViewModel.language.value?.universal?.shezhimm
        tv_done.text = appViewModel.language.value?.universal?.wancheng
        edt_new_password.setHint(appViewModel.language.value?.universal?.newPwd)
        edt_confirm_password.setHint(appViewModel.language.value?.universal?.querenmm)
    }

    override fun initViewEvent() {
        title_bar.leftView.click { onClick(it) }
        title_bar.rightView.click { onClick(it) }
        tv_done.click { onClick(it) }

        edt_new_password.inputEditText?.inputType =
            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
        edt_new_password.setPasswordHide()
        //设置文字内容错误是否提示
        edt_new_password.setErrorEnable(true)
        // Assigning the array replaces any filters already on the field; input is capped at 20
        // characters.
        edt_new_password.inputEditText?.filters = arrayOf(
            InputFilterUtil.getInputLengthFilter(20),
            InputFilterUtil.getSpaceFilter()
        )
        edt_confirm_password.inputEditText?.inputType =
            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
        edt_confirm_password.setPasswordHide()
        //设置文字内容错误是否提示
        edt_confirm_password.setErrorEnable(true)
        edt_confirm_password.inputEditText?.filters = arrayOf(
            InputFilterUtil.getInputLengthFilter(20),
            InputFilterUtil.getSpaceFilter()
        )




        edt_new_password.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes the four-character string "null" through Kotlin's
                // toString on a nullable receiver.
                mViewModel.newPassword.set(s.toString())
                // The button turns purple only when both fields have at least 6 characters;
                // "abc123" with "abc12" stays grey because the second has 5.
                if (mViewModel.newPassword.get().length >= passwordLessLimitedSize && mViewModel.confirmPassword.get().length >= passwordLessLimitedSize) {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
                } else {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
                }

                // Equal strings have equal length, so checking the new password's length is
                // enough; the icon shows only for a matching pair of 6 or more characters.
                if (mViewModel.newPassword.get() == mViewModel.confirmPassword.get() && mViewModel.newPassword.get().length >= passwordLessLimitedSize) {
                    iv_confirm_password_status.visibility=View.VISIBLE
                    GlideUtil.loadImage(iv_confirm_password_status, R.mipmap.icon_finish)
                } else {
                    iv_confirm_password_status.visibility=View.GONE
                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // Mirrors the first watcher so that the button and icon update whichever field changes
        // last.
        edt_confirm_password.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel.confirmPassword.set(s.toString())
                if (mViewModel.newPassword.get().length >= passwordLessLimitedSize && mViewModel.confirmPassword.get().length >= passwordLessLimitedSize) {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
                } else {
                    tv_done.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
                }

                if (mViewModel.newPassword.get() == mViewModel.confirmPassword.get() && mViewModel.newPassword.get().length >= passwordLessLimitedSize) {
                    iv_confirm_password_status.visibility=View.VISIBLE
                    GlideUtil.loadImage(iv_confirm_password_status, R.mipmap.icon_finish)
                } else {
                    iv_confirm_password_status.visibility=View.GONE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            tv_done.id -> {
                // Length is checked before equality, so a short pair shows the sixLoginmm toast
                // even when both entries match.
                if (mViewModel.newPassword.get().length >= passwordLessLimitedSize && mViewModel.confirmPassword.get().length >= passwordLessLimitedSize) {
                    if (mViewModel.newPassword.get() != mViewModel.confirmPassword.get()) {
                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.mmbyz)
                        return
                    } else {
                        // The overlay stays up until a listener callback, onStop, onDestroy or
                        // hiding dismisses it.
                        showLoading()
                        // PASSWORD_LOGIN sends no SMS code; any other type, null included, takes
                        // the reset path, which needs captureSMS.
                        if (type == VerificationAndLoginType.PASSWORD_LOGIN) {
                            // languageType.value!! throws if the language type has not been set
                            // yet.
                            requestLoginViewModel.requireNotCompleteInfoSetPasswordAndLogin(
                                loginAccount!!,
                                mViewModel.confirmPassword.get(),
                                appViewModel.languageType.value!!,
                                object : LoginListener {
                                    // The callback only hides the loading overlay; success and
                                    // code are not read here.
                                    override fun onLogin(success: Boolean, code: String?) {
                                        dismissLoading()
                                    }
                                })
                        } else {
                            requestLoginViewModel.resetPasswordAndLogin(
                                loginAccount!!,
                                captureSMS!!,
                                mViewModel.confirmPassword.get(),
                                appViewModel.languageType.value!!,
                                object : LoginListener {
                                    override fun onLogin(success: Boolean, code: String?) {
                                        dismissLoading()
                                    }
                                })
                        }

                    }
                } else {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.sixLoginmm)
                }
            }
        }
    }

    // Hiding the overlay here keeps it from staying on screen after the fragment leaves view.
    override fun onStop() {
        super.onStop()
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    // Along with the base behaviour, shows a window overlay with empty tips that blocks touches
    // outside it.
    override fun showLoading(msg: String) {
        super.showLoading(msg)
        activity?.let {
            LoadingWindow.showLoadingWindow(
                it, loadingTips = "", outViewTouchable = false
            )
        }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        // Called on every dismiss, even when no overlay was shown.
        LoadingWindow.loadingHide()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hide transition acts: the overlay is dismissed and the status bar is refreshed
        // after the same 200 ms delay as in initView.
        if (hidden) {
            dismissLoading()
            if (activity is LoginHomeActivity) {
                Handler().postDelayed({
                    (activity as? LoginHomeActivity)?.setStatusBar()
                }, 200L)
            }
        }
    }


}
