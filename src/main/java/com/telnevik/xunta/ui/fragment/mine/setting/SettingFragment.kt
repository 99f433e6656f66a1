/*
 * Builds a settings screen as a list of localized entries, each carrying a tag that the click
 * handler routes to a navigation destination or a popup. initView builds the adapter from
 * getSelectItem and fills the contact popup through setContractService. createObserver repeats
 * both whenever the language LiveData changes, so the title, list rows and popup items are rebuilt
 * together. An entry appears only when its localized string is non-null, and some entries also
 * depend on the stored gender value or on the audio-call flag.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.setting.SettingSelectItem
import com.telnevik.xunta.ui.adapter.setting.SettingItemAdapter
import com.telnevik.xunta.viewmodel.setting.SettingViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.center.ContractServiceWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.garrerex.window.model.SelectedBean
import com.liulishuo.okdownload.OkDownloadProvider
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import kotlinx.android.synthetic.main.fragment_setting.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class SettingFragment : BaseFragment<SettingViewModel>() {

    /**
     * Assigned in initView; initViewText and the language observer dereference it, so calling
     * either before initView would throw UninitializedPropertyAccessException.
     */
    lateinit var settingItemAdapter: SettingItemAdapter
    /**
     * Replaced by a fresh list on every setContractService call, so popup items do not pile up
     * when the language changes.
     */
    private var serviceList: MutableList<SelectedBean>? = null

    /**
     * Created on first access, which happens in setContractService during initView; it is built
     * from OkDownloadProvider.context rather than from the fragment's own context.
     */
    val contractServiceWindow: ContractServiceWindow by lazy {
        ContractServiceWindow(OkDownloadProvider.context)
    }
    override fun layoutId(): Int = R.layout.fragment_setting

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity as Activity, title_bar)
        rv_setting_item_list.layoutManager = LinearLayoutManager(context)
        settingItemAdapter =
            SettingItemAdapter(R.layout.item_setting_selector, getSelectItem())
        rv_setting_item_list.adapter = settingItemAdapter
        setContractService()
    }

    override fun initViewText() {
        // If the language value or the setInfo field is null, null is assigned and the title shows
        // no text.
        title_bar.titleView.text = appViewModel.language.value?.universal?.setInfo
        // Dispatches by tag rather than by position, because getSelectItem omits entries and so
        // positions shift. For example, with gender 2 and all strings present, the album row is
        // skipped, so position 1 is the way-of-make-friend row.
        settingItemAdapter.setOnItemClickListener { adapter, view, position ->
            when (settingItemAdapter.getTag(position)) {
                mViewModel.TAG_EDIT_PROFILE -> {
                    // The destination receives a string flag stored under the key
                    // TYPE_MODIFY_PROFILE.
                    nav().navigateAction(R.id.action_to_complete_info_fragment, Bundle().apply {
                        putString("TYPE_MODIFY_PROFILE", "TYPE_MODIFY_PROFILE")
                    })
                }
                mViewModel.TAG_PERSONAL_ALBUM -> {
                    nav().navigateAction(R.id.action_to_mine_album_fragment,Bundle().apply {
                        putString("TYPE_MIND_ALBUM","ALBUM_TYPE_MIND")
                    })

                    // After navigating, an analytics event named click_event is logged through
                    // Firebase Analytics, carrying the click time in epoch milliseconds.
                    val bundle = Bundle().apply {
                        putLong("click_time", System.currentTimeMillis())
                    }
                    XunTaApplication.mFirebaseAnalytics.logEvent("click_event", bundle)
                }
                mViewModel.TAG_WAY_OF_MAKE_FRIEND -> {
                    // A verification state of exactly 1 opens a tip popup instead of the
                    // destination; any other value navigates directly.
                    if (UserDataSaveUtil.getVerificationState() == 1) showCertificationWindow() else nav().navigateAction(
                        R.id.action_to_way_of_make_friend_fragment
                    )
                }
                mViewModel.TAG_MIND_PRIVILEGE -> nav().navigateAction(R.id.action_to_privilege_fragment)

                mViewModel.TAG_BLACK_LIST -> {
                    nav().navigateAction(R.id.action_to_common_list_fragment,Bundle().apply {
                        putString("COMMON_LIST_TYPE","COMMON_LIST_TYPE_BLACK")
                    })
                }
                mViewModel.TAG_AUDIO_CALL_SETTING -> {
                    nav().navigateAction(R.id.action_to_audio_call_setting_fragment)
                }
                mViewModel.TAG_HISTORY_VISITOR -> {
                    // This uses the same destination as the blacklist entry; only the
                    // COMMON_LIST_TYPE argument differs.
                    nav().navigateAction(R.id.action_to_common_list_fragment,Bundle().apply {
                        putString("COMMON_LIST_TYPE","COMMON_LIST_TYPE_VISTOR")
                    })
                }
                mViewModel.TAG_LANGUAGE_SETTING -> {
                    nav().navigateAction(R.id.action_to_language_change_fragment)
                }
                mViewModel.TAG_USER_AGREEMENT -> {
                    nav().navigateAction(R.id.action_to_agreement_fragment)
                }
                mViewModel.TAG_PRIVATE_SETTING -> {
                    nav().navigateAction(R.id.action_to_privacy_setting_fragment)
                }
                mViewModel.TAG_HELP_AND_FEEDBACK -> {
                    // Opens the shared popup whose items were set up by setContractService;
                    // nothing is navigated here.
                    contractServiceWindow.showPopupWindow()
                }
                mViewModel.TAG_ACCOUNT_AND_SECURITY -> {
                    nav().navigateAction(R.id.action_to_account_and_security_fragment)
                }
                mViewModel.TAG_CURRENT_VERSION -> {

                }
            }
        }
    }

    override fun initViewEvent() {
        title_bar.leftView.click {
            // The title bar's left view pops this fragment off the navigation back stack.
            nav().navigateUp()
        }
    }

    override fun createObserver() {
        // On a language change, all derived state is rebuilt: title and listener, adapter rows,
        // and popup items, whose labels and online-service tag both come from the language
        // strings.
        appViewModel.language.observeInFragment(this) {
            initViewText()
            settingItemAdapter.setNewInstance(getSelectItem())
            settingItemAdapter.notifyDataSetChanged()
            setContractService()
        }
    }

    /**
     * Builds rows in a fixed order. Each block maps a non-null localized string to an item with
     * the first let and adds it with the second, so a null string silently drops the row. Gender 1
     * gets the album, privilege and history rows, gender 2 gets the make-friend row, and any other
     * value gets none of these. For example, for gender 1 with every string present and audio
     * calls open, the list has 12 rows.
     */
    private fun getSelectItem(): MutableList<SettingSelectItem> {
        val selectItem = mutableListOf<SettingSelectItem>()
        appViewModel.language.value?.universal?.editdata?.let {
            SettingSelectItem(
                R.mipmap.icon_profile_edit,
                it,
                "",
                mViewModel.TAG_EDIT_PROFILE
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        appViewModel.language.value?.universal?.myPoto?.let {
            SettingSelectItem(
                R.mipmap.icon_personal_album,
                it,
                "",
                mViewModel.TAG_PERSONAL_ALBUM
            )
        }?.let {
            // The item is built for every gender, but it is added only when gender is 1.
            if (UserDataSaveUtil.getGender() == 1)
                selectItem.add(
                    it
                )
        }
        // 交友方式: women choose how they meet (date / voice / video)
        if (UserDataSaveUtil.getGender() == 2)
            // The gender check comes first, so for any other gender the string is never read.
            appViewModel.language.value?.universal?.makingFriends?.let {
                SettingSelectItem(
                    R.drawable.icon_way_of_make_friend,
                    it,
                    "",
                    mViewModel.TAG_WAY_OF_MAKE_FRIEND
                )
            }?.let {
                selectItem.add(
                    it
                )
            }
        if (UserDataSaveUtil.getGender() == 1)
            appViewModel.language.value?.universal?.myPrivilege?.let {
                SettingSelectItem(
                    R.mipmap.icon_privilege,
                    it,
                    "",
                    mViewModel.TAG_MIND_PRIVILEGE
                )
            }?.let {
                selectItem.add(
                    it
                )
            }
        appViewModel.language.value?.universal?.callSetting?.let {
            SettingSelectItem(
                R.mipmap.icon_audio_call_setting,
                it,
                "",
                mViewModel.TAG_AUDIO_CALL_SETTING
            )
        }?.let {
            // When isCloseAudioCall is true, the call-setting row is left out.
            if (!appViewModel.isCloseAudioCall) selectItem.add(
                it
            )
        }
        appViewModel.language.value?.universal?.blackList?.let {
            SettingSelectItem(
                R.mipmap.icon_blacklist,
                it,
                "",
                mViewModel.TAG_BLACK_LIST
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        appViewModel.language.value?.universal?.myHistory?.let {
            SettingSelectItem(
                R.mipmap.icon_history_visitor,
                it,
                "",
                mViewModel.TAG_HISTORY_VISITOR
            )
        }?.let {
            if (UserDataSaveUtil.getGender() == 1)
                selectItem.add(
                    it
                )
        }
        appViewModel.language.value?.universal?.languageSetting?.let {
            SettingSelectItem(
                R.mipmap.icon_language,
                it,
                "",
                mViewModel.TAG_LANGUAGE_SETTING
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        // The row requires both userAgreement and privacyAgm to be non-null, yet its label comes
        // from AgreementTitle, falling back to an empty string.
        if (appViewModel.language.value?.universal?.userAgreement != null && appViewModel.language.value?.universal?.privacyAgm != null)
            selectItem.add(
                SettingSelectItem(
                    R.mipmap.icon_agreement,
                    appViewModel.language.value?.universal?.AgreementTitle ?: "",
                    "",
                    mViewModel.TAG_USER_AGREEMENT
                )
            )
        appViewModel.language.value?.universal?.privacySet?.let {
            SettingSelectItem(
                R.mipmap.icon_privite,
                it,
                "",
                mViewModel.TAG_PRIVATE_SETTING
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        appViewModel.language.value?.universal?.helpFeedback?.let {
            SettingSelectItem(
                R.mipmap.icon_help,
                it,
                "",
                mViewModel.TAG_HELP_AND_FEEDBACK
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        appViewModel.language.value?.universal?.accountSave?.let {
            SettingSelectItem(
                R.mipmap.icon_account_and_security,
                it,
                "",
                mViewModel.TAG_ACCOUNT_AND_SECURITY
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        // The third argument is a fixed literal shown as this row's extra text; all other rows
        // pass an empty string there.
        appViewModel.language.value?.universal?.currentVersion?.let {
            SettingSelectItem(
                R.mipmap.icon_version,
                it,
                "3.5.1",
                mViewModel.TAG_CURRENT_VERSION
            )
        }?.let {
            selectItem.add(
                it
            )
        }
        return selectItem
    }

    private fun setContractService() {
        // A new list is made here, so a language change yields exactly four items again.
        serviceList = mutableListOf()
        serviceList?.add(
            SelectedBean(
                "Whatsapp",
                "Whatsapp",
                R.drawable.icon_service_whatsapp
            )
        )
        serviceList?.add(
            SelectedBean(
                "Zalo",
                "Zalo",
                R.drawable.icon_service_zalo
            )
        )
        // The localized online-service string serves as both label and tag; the click handler
        // below finds this item by comparing against that same string.
        serviceList?.add(
            SelectedBean(
                appViewModel.language.value?.universal?.onlineService,
                appViewModel.language.value?.universal?.onlineService,
                R.drawable.icon_customer_service
            )
        )
        // This item has a fixed tag, email, and no icon argument, unlike the three items above.
        serviceList?.add(
            SelectedBean(
                appViewModel.language.value?.universal?.contEmail + ": " + "support@app.example",
                "email"
            )
        )
        // Only a click whose item tag equals the current online-service string reacts; clicks on
        // the other items do nothing in this handler.
        contractServiceWindow.setContentItem(serviceList) { adapter, view, position ->
            if ((adapter.data[position] as SelectedBean).tag == appViewModel.language.value?.universal?.onlineService) {
                // The chat target comes from the customer-service fields in BaseDataSaveUtil, as a
                // one-to-one (C2C) conversation marked as a service chat.
                val info = ChatInfo().apply {
                    chatName = BaseDataSaveUtil.customerName
                    type = TIMConversationType.C2C
                    id = BaseDataSaveUtil.customerNo
                    isService = true
                    friendAvatar = BaseDataSaveUtil.customerAvatar
                }
                // The ChatInfo is passed serialized under CHAT_INFO, and the popup is dismissed
                // only after navigation has been requested.
                nav().navigateAction(R.id.action_to_tim_chat_fragment, Bundle().apply {
                    putSerializable("CHAT_INFO", info)
                })
                contractServiceWindow.dismiss()
            }
        }
    }

    private fun showCertificationWindow() {
        // The popup needs a host activity; if the fragment is detached, nothing is shown.
        activity?.let {
            CenterTipWindow.showCenterTipsWindow(it,
                appViewModel.language.value?.universal?.joinAudioOrVideoTips,
                null,
                null,
                null,
                false,
                false,
                appViewModel.language.value?.universal?.goToAuthentication,
                appViewModel.language.value?.universal?.cancel,
                object : CenterTipsWindowListener {
                    // Only the tag equal to the localized goToAuthentication label navigates; any
                    // other tag, such as the cancel label, does nothing in this listener.
                    override fun onCenterTipsListener(tag: String) {
                        if (tag == appViewModel.language.value?.universal?.goToAuthentication) {
                            nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                        }
                    }
                })
        }
    }

}
