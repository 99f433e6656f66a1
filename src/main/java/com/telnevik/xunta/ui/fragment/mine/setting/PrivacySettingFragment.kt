/*
 * Shows a screen where the member picks whether their social account is visible to everyone or
 * hidden, using two switches that are kept opposite. Setup sets the labels from the current
 * language pack, then asks the member-info view model for privacy details. The observer sets both
 * switches from contactSetting and treats a missing value as hidden. A click sends the opposite
 * setting and shows loading. A successful update reloads the details so the switches follow the
 * server, while a failure shows the error message.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.switchview.SwitchView
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 隐私设置
 */
class PrivacySettingFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment. It carries both the detail request and the update request whose
     * results createObserver watches.
     */
    private val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    override fun layoutId(): Int = R.layout.frgament_privacy_setting

    /**
     * Only a contactSetting equal to this value selects "visible to all". Any other value, such as
     * "0", takes the hidden branch.
     */
    var PRIVACY_SOCAIL_ON = "1"
    var PRIVACY_SOCAIL_OFF = "0"
    /**
     * If appViewModel.language has no value yet, each label receives null text.
     */
    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(
            mActivity, requireView()
                .findViewById(R.id.title_bar)
        )
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView
            .setText(appViewModel.language.value?.universal?.privacySet)
        requireView().findViewById<TextView>(R.id.tv_privacy_social)
            .setText(appViewModel.language.value?.universal?.socialAccount)
        requireView().findViewById<TextView>(R.id.tv_privacy_social_on)
            .setText(appViewModel.language.value?.universal?.allView)
        requireView().findViewById<TextView>(R.id.tv_privacy_social_off)
            .setText(appViewModel.language.value?.universal?.hiddenInfo)
        initUI()
        loadData()
    }

    /**
     * Adds the shared LoadingWindow to the base behaviour. It is skipped when the fragment is not
     * attached to an activity.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(it, message, false)
        }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    /**
     * Runs once during initView and again after each successful update, so the switches always
     * come from fresh server data.
     */
    fun loadData() {
        requestMemberInfoViewModel.requirePrivacyDetail()
    }

    /**
     * Set only when the details carry no contactSetting value. Once true, it stays true for this
     * fragment instance and makes both switch clicks return early.
     */
    var socialAccountIsNull = false
    override fun createObserver() {
        super.createObserver()
        requestMemberInfoViewModel.memberPrivacyDetailResult.observe(this) { result ->
            parseState(result, { userResult ->
                userResult?.contactSetting?.value?.let {
                    // Example: a value of "1" opens the on switch and closes the off switch. A
                    // value of "0" does the reverse.
                    if (it == PRIVACY_SOCAIL_ON){
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).isOpened = true
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).toggleSwitch(true)
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).isOpened = false
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).toggleSwitch(false)
                    }else{
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).isOpened = false
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).toggleSwitch(false)
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).isOpened = true
                        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).toggleSwitch(true)
                    }
                } ?:let {
                    socialAccountIsNull = true
                    requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).isOpened = false
                    requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).toggleSwitch(false)
                    requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).isOpened = true
                    requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).toggleSwitch(true)
                }
            })
        }
        // On success nothing is flipped locally. The new state arrives through loadData and the
        // detail observer.
        requestMemberInfoViewModel.updateSocialAccountSettingResult.observe(this) { result ->
            parseState(result, {
                dismissLoading()
                loadData()
            }, {
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        }
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(::onClick)
        // Clears any state-change listener so that the click handler below alone decides what is
        // sent.
        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).setOnStateChangedListener(null)
        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).click {
            if (socialAccountIsNull){
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.noneSocialAccount)
                return@click
            }
            showLoading()
            // The on switch sends the opposite of its current state. If it is open, "0" (hide) is
            // sent; if it is closed, "1" (show) is sent.
            if (requireView().findViewById<SwitchView>(R.id.sv_privacy_social_on).isOpened)
                requestMemberInfoViewModel.requireUpdateSocialAccountSetting("0")
            else requestMemberInfoViewModel.requireUpdateSocialAccountSetting("1")
        }
        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).setOnStateChangedListener(null)
        requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).click {
            // Unlike the on switch, this one returns without a toast when there is no social
            // account.
            if (socialAccountIsNull){
                return@click
            }
            showLoading()
            // If the off switch is open (hidden), "1" is sent to show; if it is closed, "0" is
            // sent to hide.
            if (requireView().findViewById<SwitchView>(R.id.sv_privacy_social_off).isOpened)
                requestMemberInfoViewModel.requireUpdateSocialAccountSetting("1")
            else requestMemberInfoViewModel.requireUpdateSocialAccountSetting("0")

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the title bar's left view is matched, and it navigates back. Other view ids do
            // nothing.
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
        }
    }

    /**
     * Called from initView before loadData; its body is empty.
     */
    fun initUI() {
    }
}
