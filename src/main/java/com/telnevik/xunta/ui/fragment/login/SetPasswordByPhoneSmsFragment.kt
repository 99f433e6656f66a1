/*
 * Shows a phone-number entry screen that asks the server to send an SMS code and then opens the
 * verification screen with the number, the area code and a mode flag. The mode comes from the
 * "Verification_Type" argument read in initViewText, and it sets the title, whether the right
 * title-bar text appears, and which mode is sent and passed on. A TextWatcher copies typed text
 * into the view model's loginAccount. The area code is read from BaseDataSaveUtil and stored in
 * the view model's areaCode without its plus sign, and the send request uses those view-model
 * values. A loading window covers the request and is hidden when the listener reports back or when
 * the fragment is destroyed.
 */
package com.telnevik.xunta.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.AreaCodeHelper
import com.telnevik.xunta.helper.UIHelper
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
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_set_password_by_phone_sms.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class SetPasswordByPhoneSmsFragment : BaseFragment<LoginByPhoneSmsViewModel>(),
    View.OnClickListener {

    private var hasProblem = false
    private val requestLoginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Defaults to "login". Every value other than "reset_password" is treated as login mode in the
     * checks below.
     */
    private var pageType = "login"

    override fun layoutId(): Int {
        return R.layout.fragment_set_password_by_phone_sms
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (activity is LoginHomeActivity) {
            // The status-bar change runs 200 ms later. The as? cast checks the activity again at
            // that point, and the block does nothing if the fragment has no activity by then.
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.apply {
                    setStatusBarLight()
                }
            }, 200)
        }
    }

    override fun initViewText() {
        arguments?.let {
            // getString with a default returns "login" when the key is absent or maps to null.
            pageType = it.getString("Verification_Type", "login")
        }

        tv_login_text.text = if (pageType == "reset_password") {
            appViewModel.language.value?.universal?.chongzhimm
        } else {
            appViewModel.language.value?.universal?.login
        }

        tv_next_step.text = appViewModel.language.value?.universal?.xiayibu

        // In reset mode the right title-bar text is blank, so the problem prompt is not visible.
        // In login mode it is the login text and the yudaowt text joined by a space, followed by
        // "?".
        title_bar.rightView.text = if (pageType == "reset_password") {
            ""
        } else {
            "${appViewModel.language.value?.universal?.login} ${appViewModel.language.value?.universal?.yudaowt}?"
        }


        edt_login_account.setHint(appViewModel.language.value?.universal?.shurushouji)

        setAreaCodeText()

        if (activity is LoginHomeActivity) {
            Handler().postDelayed({
                (activity as? LoginHomeActivity)?.apply {
                    setStatusBarLight()
                }
            }, 200)
        }
    }

    private fun setAreaCodeText() {
        val currentAreaCode = BaseDataSaveUtil.areaCode
        val areaList = appViewModel.language.value?.location?.areaList

        // The !! throws if the language data has no location area list. If getCurrentArea returns
        // null, both areaCode and the label become null.
        val areaCodeBean =
            AreaCodeHelper.getCurrentArea(currentAreaCode, areaList!!)

        // For example, a code of "+86" is stored as "86" for the request, while the label below
        // keeps "+86".
        mViewModel.areaCode.set(areaCodeBean?.code?.replace("+", ""))
        tv_area_code.text = areaCodeBean?.code
    }

    override fun initViewEvent() {
        title_bar.leftView.click { onClick(it) }
        title_bar.rightView.click { onClick(it) }
        tv_next_step.click { onClick(it) }
        ll_area_code_container.click { onClick(it) }

        edt_login_account.inputEditText?.setInputType(InputType.TYPE_CLASS_PHONE)
        // Caps input at 20 characters and filters out spaces and symbols.
        edt_login_account.setFilters(
            arrayOf(
                InputFilterUtil.getInputLengthFilter(20),
                InputFilterUtil.getSpaceFilter(), InputFilterUtil.getSymbolFilter()
            )
        )
        edt_login_account.setErrorEnable(true)
        edt_login_account.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps loginAccount in step with every edit. A null Editable would be stored as
                // the text "null".
                mViewModel.loginAccount.set(s.toString())
            }

        })

        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .statusBarColor(R.color.transparent, 0f)
            .init()
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            title_bar.leftView.id -> {
                nav().navigateUp();
            }

            title_bar.rightView.id -> {
                context?.let {
                    hasProblem = true
                    UIHelper.intentToEncounterProblemActivity(it)
                }
            }

            tv_next_step.id -> {
                val currentAccount = edt_login_account.inputEditText?.text.toString()
                currentAccount.run {
                    if (isEmpty()) {
                        ToastUtils.toastCenter(
                            appViewModel.language.value?.universal?.accountIsNull
                        )
                        // Returns from onClick entirely, so no loading window is shown and no
                        // request is sent.
                        return
                    }
                }

                showLoading()

                // Sends the view model's copies of the number and area code. The mode is reduced
                // to exactly "login" or "reset_password".
                requestLoginViewModel.captchaSend(
                    mViewModel.loginAccount.get(),
                    mViewModel.areaCode.get(),
                    if (pageType != "reset_password") {
                        "login"
                    } else {
                        "reset_password"
                    },
                    object : SMSSendListener {
                        // The loading window is dismissed on both outcomes. On failure nothing
                        // else happens here, and the user stays on this screen.
                        override fun onSmsSend(sendSuccess: Boolean) {
                            dismissLoading()
                            if (sendSuccess) {
                                if (pageType == "reset_password") {
                                    // Both branches go to the same destination with the same keys
                                    // and differ only in the Verification_Type value.
                                    nav().navigateAction(
                                        R.id.set_password_input_verification_fragment,
                                        Bundle().apply {
                                            putString("Verification_Type", "reset_password")
                                            putString("Area_Code", mViewModel.areaCode.get())
                                            putString("ACCOUNT", mViewModel.loginAccount.get())
                                        }
                                    )
                                } else {
                                    nav().navigateAction(
                                        R.id.set_password_input_verification_fragment,
                                        Bundle().apply {
                                            putString("Verification_Type", "login")
                                            putString("Area_Code", mViewModel.areaCode.get())
                                            putString("ACCOUNT", mViewModel.loginAccount.get())
                                        }
                                    )
                                }
                            }
                        }
                    })
            }

            ll_area_code_container.id -> {
                KeyboardUtils.hideSoftInput(ll_area_code_container)
                AreaCodeHelper.showAreaCodeSelectWindow(
                    activity,
                    appViewModel.language.value,
                    object : AreaCodeSelectListener {
                        override fun areaCodeSelected(areaCodeBean: AreaCodeBean) {
                            // The choice must be saved before setAreaCodeText runs, because that
                            // method reads BaseDataSaveUtil.areaCode rather than the selected
                            // bean.
                            BaseDataSaveUtil.areaCode = areaCodeBean.code
                            setAreaCodeText()
                            AreaCodeHelper.dismissSelectWindow()
                        }
                    }
                )
            }
        }
    }

    override fun showLoading(message: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the area picker and the loading window, so neither stays on screen after this
        // fragment is gone.
        AreaSelectWindow.windowDismiss()
        LoadingWindow.loadingHide()
    }
}
