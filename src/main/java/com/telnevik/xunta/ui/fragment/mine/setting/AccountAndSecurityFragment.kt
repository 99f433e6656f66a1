/*
 * Builds the account and security settings screen as a list of tagged rows, and routes row taps to
 * a password change or a logout confirmation. initView fits the title bar and attaches a
 * SettingItemAdapter filled by getItemList, initViewText sets the localized title, and
 * initViewEvent wires the back arrow and row clicks. initView must run before initViewEvent,
 * because settingItemAdapter is lateinit and is only assigned in initView. Confirming logout calls
 * logout on requestLoginViewModel, then after 200 ms on the application's main handler runs
 * UIHelper.logout and finishes the activity.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.model.setting.SettingSelectItem
import com.telnevik.xunta.ui.adapter.setting.SettingItemAdapter
import com.telnevik.xunta.viewmodel.net.RequestLoginViewModel
import com.telnevik.xunta.viewmodel.setting.AccountAndSecurityViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 *
 *@description：账号与安全
 *
 */
class AccountAndSecurityFragment : BaseFragment<AccountAndSecurityViewModel>(), View.OnClickListener {

   /**
    * Scoped to this fragment by viewModels(), and used here only to send the logout request.
    */
   private val requestLoginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Assigned in initView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var settingItemAdapter: SettingItemAdapter


    override fun layoutId(): Int = R.layout.fragment_account_and_security

    override fun initView(savedInstanceState: Bundle?) {
        // 填充沉浸式
        TitleBarUtil.fitTitleBar(mActivity as Activity, requireView().findViewById(R.id.title_bar))

        // 设置管理
        requireView().findViewById<RecyclerView>(R.id.rv_account_and_security_item_list).layoutManager =
            LinearLayoutManager(context)
        // Rows are built once, from the language strings current when the view is created, so
        // their labels stay the same until the view is rebuilt.
        settingItemAdapter = SettingItemAdapter(R.layout.item_setting_selector, getItemList())
        requireView().findViewById<RecyclerView>(R.id.rv_account_and_security_item_list).adapter =
            settingItemAdapter
    }

    override fun initViewText() {
        requireView().findViewById<TitleBar>(R.id.title_bar).apply {
           titleView.text = appViewModel.language.value?.universal?.accountSave
        }
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(this::onClick)

        // Rows are matched by the tag each item carries, not by position, so reordering
        // getItemList does not change which action a row triggers.
        settingItemAdapter.setOnItemClickListener { _, _, position ->
            when (settingItemAdapter.getTag(position)) {
                // 跳转到修改密码界面
                mViewModel.TAG_MODIFY_PASSWORD -> {
                    nav().navigateAction(R.id.action_to_amend_psd_fragment)
                }
                mViewModel.TAG_LOGOUT -> {
                    showLogoutWindow()
                }
                mViewModel.TAG_UNREGISTER -> {

                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back arrow's id is looked up again on each click and compared with the clicked
            // view's id.
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a logout confirmation that may still be showing so it does not stay on screen
        // after the fragment is gone.
        CenterTipWindow.windowDismiss()
    }

    private fun getItemList(): MutableList<SettingSelectItem> {
        val list = mutableListOf<SettingSelectItem>()
        // The !! throws NullPointerException if the language data or its universal block is still
        // null when the list is built.
        list.add(
            SettingSelectItem(
                R.mipmap.icon_edit,
                appViewModel.language.value?.universal?.editPwd!!,
                "",
                mViewModel.TAG_MODIFY_PASSWORD
            )
        )
        list.add(
            SettingSelectItem(
                R.mipmap.icon_logout,
                appViewModel.language.value?.universal?.loginOut!!,
                "",
                mViewModel.TAG_LOGOUT
            )
        )

        return list
    }

    /**
     * Shown only while the fragment has an activity; if activity is null, nothing is displayed.
     */
    private fun showLogoutWindow(){
        activity?.apply {
            CenterTipWindow.showCenterTipsWindow(
                this,
                appViewModel.language.value?.universal?.sureLogout,
                textConfirm = appViewModel.language.value?.universal?.queding, textCancel = appViewModel.language.value?.universal?.cancel,
                centerTipsWindowListener = object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        when (tag) {
                            // The tag is compared with the same localized string passed as
                            // textConfirm, so only that tag starts logout; any other tag, such as
                            // one from cancel, does nothing.
                            appViewModel.language.value?.universal?.queding -> {
                                requestLoginViewModel.logout()
                                // The activity is looked up again when the delayed block runs, so
                                // finish is skipped if the fragment has been detached by then.
                                XunTaApplication.mainHandler.postDelayed({
                                    UIHelper.logout()
                                   activity?.finish()
                                }, 200)
                            }
                        }
                    }
                })
        }
    }
}
