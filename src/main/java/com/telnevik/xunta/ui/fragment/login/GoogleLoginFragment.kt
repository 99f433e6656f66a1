/*
 * A login screen that takes an account as phone-style input, fills its labels from the language
 * strings in appViewModel and keeps mViewModel.loginAccount in step with the typed text.
 * initViewText sets the title bar, hint and button texts. It also builds a protocol line whose two
 * tagged phrases open the user agreement or privacy policy as external links, chosen by
 * languageType. initViewEvent sends title bar and next-step clicks to onClick and sets up the
 * input field and link handling. Each view lookup ends in !!, so these hooks throw if called
 * before the fragment's view exists.
 */
package com.telnevik.xunta.ui.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.ProtocolRouting
import com.telnevik.xunta.viewmodel.login.GoogleLoginViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.weight.edit.XuntaEditText
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Implements View.OnClickListener so the two title bar buttons and the next-step button share one
 * onClick entry point.
 */
class GoogleLoginFragment : BaseFragment<GoogleLoginViewModel>(), View.OnClickListener {
    override fun layoutId(): Int = R.layout.fragment_google_login
    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
    }

    override fun initViewText() {
        // Every label is read through language.value?.universal?, so if no language is loaded each
        // text is set to null rather than failing.
        view?.findViewById<HtmlTextView>(R.id.tv_login_text)!!.text = appViewModel.language.value?.universal?.login
        view?.findViewById<HtmlTextView>(R.id.tv_next_step)!!.text =
            appViewModel.language.value?.universal?.xiayibu
        // Joins login and yudaowt with a space and appends a question mark; a null part is turned
        // into the literal text null by Kotlin string concatenation.
        view?.findViewById<TitleBar>(R.id.title_bar)!!.rightView.text =
            appViewModel.language.value?.universal?.login + " " + appViewModel.language.value?.universal?.yudaowt + "?"
        view?.findViewById<HtmlTextView>(R.id.tv_forget_account)!!.text =
            appViewModel.language.value?.universal?.wangjimm
        view?.findViewById<HtmlTextView>(R.id.tv_create_new_account)!!.text =
            appViewModel.language.value?.universal?.createAccount
        view?.findViewById<XuntaEditText>(R.id.edt_login_account)!!.setHint(
            appViewModel.language.value?.universal?.shurushouji
        )

        // The protocol line is hidden here, yet its text and link behaviour are still built below
        // and in initViewEvent.
        view?.findViewById<HtmlTextView>(R.id.tv_bottom_protocol)!!.visibility = View.GONE
        // 底部协议
        val tvBottomProtocol = view?.findViewById<HtmlTextView>(R.id.tv_bottom_protocol)
        // The text is zcdltongyi, then a newline, then yongHuxieyi, firstOpenTipsContentTouch and
        // yinSixieyi. The two trailing arguments are the tags passed back to tagClickListener, and
        // their !! throws if the language strings are missing.
        tvBottomProtocol!!.text =
            SpannableUtil.getColorSizeSpanWithClickListener(
                "${appViewModel.language.value?.universal?.zcdltongyi}\n" +
                        "${appViewModel.language.value?.universal?.yongHuxieyi}${appViewModel.language.value?.universal?.firstOpenTipsContentTouch}${appViewModel.language.value?.universal?.yinSixieyi}",
                resources.getColor(R.color.white),
                true,
                12,
                object : SpannableTagClickListener {
                    override fun tagClickListener(tag: String) {
                        Log.e("Header-Click", "tagClickListener: $tag")
                        // Tags are matched by string equality with the language values, so if
                        // yongHuxieyi and yinSixieyi were the same text, one tap would open both
                        // pages.
                        if (tag==appViewModel.language.value?.universal?.yongHuxieyi){
                            activity?.let {
                                // The link is the fixed host plus the path ProtocolRouting returns
                                // for the languageType string; the !! throws when languageType has
                                // no value.
                                UIHelper.intentToExternalLink(
                                    it,
                                    "https://api-test.example" + ProtocolRouting.getUserAgreement(
                                        appViewModel.languageType.value?.toString()!!
                                    ), ""
                                )
                            }
                        }
                        if (tag==appViewModel.language.value?.universal?.yinSixieyi){
                            activity?.let {
                                UIHelper.intentToExternalLink(
                                    it,
                                    "https://api-test.example" + ProtocolRouting.getPrivacyPolicy(
                                        appViewModel.languageType.value?.toString()!!
                                    ), ""
                                )
                            }
                        }

                    }
                },
                appViewModel.language.value?.universal?.yongHuxieyi!!,
                appViewModel.language.value?.universal?.yinSixieyi!!,
            )
    }

    override fun initViewEvent() {
        // Wrapped in click from the util library, which hands the tapped view to this fragment's
        // onClick.
        view?.findViewById<TitleBar>(R.id.title_bar)!!.leftView.click {
            onClick(
                it
            )
        }
        view?.findViewById<TitleBar>(R.id.title_bar)!!.rightView.click {
            onClick(
                it
            )
        }
        view?.findViewById<View>(R.id.tv_next_step)!!.click {
            onClick(
                it
            )
        }
        // A phone input type brings up a numeric dial-style keyboard for the account field.
        view?.findViewById<XuntaEditText>(R.id.edt_login_account)!!.inputEditText?.inputType =
            InputType.TYPE_CLASS_PHONE
        view?.findViewById<XuntaEditText>(R.id.edt_login_account)!!.setErrorEnable(true)
        view?.findViewById<XuntaEditText>(R.id.edt_login_account)!!
            .inputEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Stores the whole current text on each edit, so loginAccount always holds the
                    // latest value; a null Editable would be stored as the text null.
                    mViewModel.loginAccount.set(s.toString())
                }
            })
        // Clickable links without focus or highlight color
        view?.findViewById<HtmlTextView>(R.id.tv_bottom_protocol)!!.apply {
            // LinkMovementMethod lets the clickable spans receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            // With focus turned off and a transparent highlight, a tapped link shows no focus or
            // color flash.
            isFocusable = false
            highlightColor = Color.TRANSPARENT
            // Returning false leaves touch handling to the movement method.
            setOnTouchListener { _, _ -> false }
        }
    }

    override fun showLoading(message: String) {
        TODO("Not yet implemented")
    }

    override fun dismissLoading() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }
}
