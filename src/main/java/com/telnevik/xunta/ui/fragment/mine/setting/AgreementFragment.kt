/*
 * Shows a screen with two agreement rows, each opening a language-specific document through
 * UIHelper.intentToExternalLink. initView fits the title bar and fills the title and both
 * HtmlTextView rows with localized strings, and initViewEvent sends the back arrow and both rows
 * to onClick. onClick matches the clicked view's id: the back arrow navigates up, and each row
 * joins a fixed host string with the path that ProtocolRouting returns for the current language
 * type, passing that row's localized title along with the link.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.ProtocolRouting
import com.telnevik.xunta.viewmodel.setting.SettingViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 *
 *@description：协议界面
 *
 */
class AgreementFragment : BaseFragment<SettingViewModel>(), View.OnClickListener {
    override fun layoutId(): Int = R.layout.fragment_agreement

    override fun initView(savedInstanceState: Bundle?) {
        // 填充沉浸式
        TitleBarUtil.fitTitleBar(mActivity as Activity, requireView().findViewById(R.id.title_bar))
        // A null language value makes these calls pass null text, which leaves the views empty.
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.AgreementTitle
        requireView().findViewById<HtmlTextView>(R.id.tv_user_agreement).text = appViewModel.language.value?.universal?.userAgreement
        requireView().findViewById<HtmlTextView>(R.id.tv_privacy_agreement).text = appViewModel.language.value?.universal?.privacyAgm
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(this::onClick)
        requireView().findViewById<View>(R.id.rl_user_agreement).click(this::onClick)
        requireView().findViewById<View>(R.id.rl_privacy_agreement).click(this::onClick)

    }

    /**
     * Ids are compared in order: the back arrow first, then the user-agreement row, then the
     * privacy row.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
            requireView().findViewById<View>(R.id.rl_user_agreement).id -> {
                // Inside apply, this is the activity used to launch the link; a detached fragment
                // skips the launch.
                activity?.apply {
                    // The !! throws NullPointerException if languageType is unset; toString turns
                    // its value into the key passed to ProtocolRouting.
                    val lang:String = appViewModel.languageType.value!!.toString()
                    UIHelper.intentToExternalLink(
                       this,
                        "https://api-test.example" + ProtocolRouting.getUserAgreement(lang),
                        appViewModel.language.value?.universal?.userAgreement, false, "", ""
                    )
                }
            }
            // Works like the user-agreement branch, but uses the privacy-policy path and the
            // privacy title.
            requireView().findViewById<View>(R.id.rl_privacy_agreement).id -> {
                activity?.apply {
                    val lang:String = appViewModel.languageType.value!!.toString()
                    UIHelper.intentToExternalLink(
                       this,
                        "https://api-test.example" + ProtocolRouting.getPrivacyPolicy(lang),
                        appViewModel.language.value?.universal?.privacyAgm, false, "", ""
                    )
                }
            }
        }
    }
}
