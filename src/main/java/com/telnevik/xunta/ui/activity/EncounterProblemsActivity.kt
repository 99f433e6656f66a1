/*
 * Shows a help screen with a password-reset link and a contact-support entry. initView reads an
 * intent flag that defaults to true to decide whether the reset link and its divider appear, then
 * fills the support popup with WhatsApp, Zalo and email items. Texts come from the shared language
 * view model. Clicks go to onClick, which matches the clicked view's id. Choosing reset posts a
 * value on the shared event view model and closes the screen, so code observing that value does
 * the reset.
 */
package com.telnevik.xunta.ui.activity

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.garrerex.window.center.ContractServiceWindow
import com.garrerex.window.model.SelectedBean
import com.liulishuo.okdownload.OkDownloadProvider
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.weight.titlebar.TitleBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.sufficientlysecure.htmltextview.HtmlTextView

class EncounterProblemsActivity : BaseActivity<EmptyViewModel>(),View.OnClickListener {
    /**
     * Built on first access, which is the setContentItem call in initView.
     */
    val contractServiceWindow: ContractServiceWindow by lazy {
        ContractServiceWindow(OkDownloadProvider.context)
    }

    private var serviceList: MutableList<SelectedBean>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Visibility comes only from this flag: for example, passing false hides both the reset
        // link and the split view.
        val isNeedForgotPassword = intent.getBooleanExtra("NeedForgotPassword", true)
        findViewById<HtmlTextView>(R.id.tv_forget_password).visibility =
            if (isNeedForgotPassword) View.VISIBLE else View.GONE
        findViewById<View>(R.id.split).visibility =
            if (isNeedForgotPassword) View.VISIBLE else View.GONE

        serviceList = ArrayList<SelectedBean>()
        serviceList?.add(SelectedBean("Whatsapp", "Whatsapp", R.drawable.icon_service_whatsapp))
        serviceList?.add(SelectedBean("Zalo", "Zalo", R.drawable.icon_service_zalo))
        // The label joins the localized email prefix with the support address, and unlike the
        // other two items this one has no icon.
        serviceList?.add(SelectedBean(appViewModel.language.value?.universal?.contEmail + ": support@helpdesk.example" , "email"))

        contractServiceWindow.setContentItem(serviceList) { _, _, _ ->

        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBar()
    }

    override fun initViewText() {
        findViewById<TitleBar>(R.id.title_bar).titleView.text =
            appViewModel.language.value?.universal?.yudaowt
        findViewById<HtmlTextView>(R.id.tv_forget_password).text =
            appViewModel.language.value?.universal?.wangjimm
        findViewById<HtmlTextView>(R.id.tv_contact_service).text =
            appViewModel.language.value?.universal?.lianxikf

    }

    override fun initViewEvent() {
        findViewById<TitleBar>(R.id.title_bar).leftView.click(this::onClick)
        findViewById<HtmlTextView>(R.id.tv_contact_service).click(this::onClick)
        findViewById<HtmlTextView>(R.id.tv_forget_password).click(this::onClick)
    }

    override fun layoutId(): Int {
        return R.layout.activity_encounter_problem
    }

    override fun onClick(v: View?) {
        // The branch conditions are view lookups rather than constants, so each click checks them
        // in order until one id matches.
        when (v?.id) {
            findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                finish()
            }
            findViewById<HtmlTextView>(R.id.tv_contact_service).id -> {
                contractServiceWindow.showPopupWindow()
            }
            findViewById<HtmlTextView>(R.id.tv_forget_password).id -> {
                // Finishing straight after posting hands control back to the screen that observes
                // forgotPassword.
                eventViewModel.forgotPassword.value = "reset_password"
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The fade runs on every close, whether it comes from the title bar, the reset link or the
        // system.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

    override fun setStatusBar() {
        GlobalScope.launch(Dispatchers.Main){
            // Waits 20 ms on the main thread before setting up the status bar.
            delay(20)
            ImmersionBar.with(this@EncounterProblemsActivity).apply {
                autoDarkModeEnable(true)
                statusBarDarkFont(true)
                // Adds a top margin the height of the status bar to the title bar, so the bar
                // content sits below it.
                titleBarMarginTop(findViewById<TitleBar>(R.id.title_bar))
                init()
            }
        }
    }
}
