/*
 * Runs the message screen: a one-row list of message kinds above an embedded ConversationFragment,
 * plus the wiring between conversation taps, member checks, chat navigation and incoming IM call
 * signaling. Taps on conversations or avatars store the selection in the view model and start a
 * request; each request's LiveData is observed in createObserver and passed to parseState with a
 * success handler and an error handler. Handlers built with this fragment can reach back through
 * its internal members such as checkUnlockedState, startToChat and updateFreeGift. A 120-second
 * free-gift countdown runs while the stored free-gift amount is below 5, pauses while the app is
 * in the background, and asks the server for an update when it finishes. initView has to run
 * before initViewEvent and onResume, because it creates the adapter and the child fragment that
 * both of them use.
 */
package com.telnevik.xunta.ui.fragment.message

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.call.MediaCallData
import com.telnevik.xunta.model.consum.Result
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.model.setting.SettingSelectItem
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.ui.adapter.message.SystemMessageKindAdapter
import com.telnevik.xunta.ui.fragment.MainFragment
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.ui.third.im.IMHelper
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.viewmodel.main.MainMessageViewModel
import com.telnevik.xunta.viewmodel.net.RequestCallViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestConversationViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.blankj.AppUtils
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.blankj.Utils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.qcloud.tim.demo.conversation.ConversationFragment
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

class MainMessageFragment : BaseFragment<MainMessageViewModel>() {

    /**
     * Length of one free-gift countdown in seconds; it is multiplied by 1000 when the timer is
     * built, so 120 becomes 120,000 ms.
     */
    private var freeGiftCountdownTime = 120
    /**
     * Non-null only while a countdown is active. startFreeGiftRefreshCountdown uses it to refuse a
     * second timer, and setFreeGiftCountdownTimeCancel sets it back to null.
     */
    private var freeGiftCountdownTimer: CountDownTimer? = null

    lateinit var systemMessageKindAdapter: SystemMessageKindAdapter
    /**
     * The click handler reads and clears unread counts by adapter position in this list, so it
     * must stay the list that was last passed to setNewInstance.
     */
    var messageKindDataList: MutableList<SettingSelectItem>? = null

    /**
     * Created and added in initView. onResume and setMessageHeaderClick read its
     * conversationLayout, so initView must already have run.
     */
    lateinit var conversationFragment: ConversationFragment

    /**
     * Becomes true once LoadSir and the touch listener are attached to the conversation list, so
     * later onResume calls do not attach them again.
     */
    private var loadServiceInit: Boolean = false

    /**
     * Stays null until onResume registers the conversation list. The load-data listener reaches it
     * only through safe calls, so counts reported before that point change nothing.
     */
    private var loadService: LoadService<*>? = null

    /**
     * Registered in initView and unregistered in onDestroy. A restart on foreground still passes
     * through the guards in startFreeGiftRefreshCountdown, so it does nothing when a timer already
     * exists or the amount has reached 5.
     */
    val appStatusChangeListener: Utils.OnAppStatusChangedListener =
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground() {
                startFreeGiftRefreshCountdown()
            }

            override fun onBackground() {
                setFreeGiftCountdownTimeCancel()
            }
        }

    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    private val requestConsumeViewModel: RequestConsumeViewModel by viewModels()
    internal val requestConversationViewModel: RequestConversationViewModel by viewModels()
    private val requestCallViewModel: RequestCallViewModel by viewModels()
    /**
     * Lazy, so requireContext is first called when a popup is needed and the fragment is attached,
     * not when the fragment is constructed.
     */
    private val mPopupConfirm: PopupThemeConfirm by lazy { PopupThemeConfirm(requireContext()) }

    override fun layoutId(): Int = R.layout.fragment_mian_message

    override fun initView(savedInstanceState: Bundle?) {

        // SystemMessageKindAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_system_message_kind).layoutManager =
            GridLayoutManager(context, 1)
        systemMessageKindAdapter = SystemMessageKindAdapter(R.layout.item_system_kind)
        requireView().findViewById<RecyclerView>(R.id.rv_system_message_kind).adapter =
            systemMessageKindAdapter
        messageKindDataList = initKindAdapterData()
        systemMessageKindAdapter.setNewInstance(messageKindDataList)

        // Everything below needs an attached fragment: the transaction uses childFragmentManager,
        // and the listeners registered next call back into this fragment.
        if (!isAdded) {
            return
        }
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        conversationFragment = ConversationFragment()
        transaction.add(R.id.fl_conversation_fragment_container, conversationFragment)
        // commit runs asynchronously, so the child's conversationLayout may not exist yet. This is
        // why onResume checks it for null before attaching LoadSir.
        transaction.commit()

        addAppFrontAndBackSwitchEvent()

        requireSystemMessage()

        requireChatVirtualGiftList()

        registerConversationDataSize()

        // 5 is the free-gift cap; updateFreeGift and startFreeGiftRefreshCountdown check the same
        // stored amount against it.
        if (ConversationDataSaveUtil.getFreeGiftAmount() < 5) {
            startFreeGiftRefreshCountdown()
        }

        // Each conversation refresh requests system messages again, and requireSystemMessage sends
        // the request only while clickEnable allows it.
        ConversationManagerKit.getInstance().apply {
            setOnConversationRefreshListener {
                requireSystemMessage()
            }
        }

    }

    override fun initViewText() {
        // The text comes from the current language pack, so it is null until that pack loads. The
        // language observer calls this method again when the pack changes.
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.news
    }

    override fun initViewEvent() {
        // Only ids registered here trigger setOnItemChildClickListener, so taps elsewhere in a row
        // do nothing.
        systemMessageKindAdapter.addChildClickViewIds(R.id.cl_kind_container)
        systemMessageKindAdapter
            .setOnItemChildClickListener { _, _, position ->
                if (parentFragment is MainFragment) {
                    messageKindDataList?.get(position)?.itemUnReadCount?.toInt()?.let {
                        (parentFragment as MainFragment).reduceSystemMessageUnreadCount(it)
                    }
                }

                messageKindDataList?.get(position)?.itemUnReadCount = 0
                systemMessageKindAdapter.notifyItemChanged(position)
                // Only rows tagged TAG_KIND_COMMENT open the detail list, with type "dynamic"; a
                // row with any other tag only has its count cleared.
                when (messageKindDataList?.get(position)?.itemTag) {
                    mViewModel.TAG_KIND_COMMENT -> {
                        nav().navigateAction(R.id.action_to_system_message_detail_list_fragment,
                            bundleOf("MESSAGE_TYPE" to "dynamic")
                        )
                    }
                }

            }


        ConversationManagerKit.getInstance().apply {

            // The conversation, the chat check state and the member number are stored before the
            // member-state request is sent, so they are already in place when the user-state
            // result is handled.
            setRequestUnlockMemberInfoListener {
                mViewModel.currentSelectedConversation = it
                mViewModel.checkState = mViewModel.CHECK_STATE_FOR_CHAT
                mViewModel.currentSelectMemberNo = it.id
                // When the conversation is with the stored customer account, matched by number or
                // by title, the chat opens directly with the service flag set and the member-state
                // check is skipped.
                if (BaseDataSaveUtil.customerNo == it.id || BaseDataSaveUtil.customerName == it.title) {
                    startToChat(true)
                } else {
                    requireCheckMemberState(it.id)
                }
            }

            // A tap on the customer account's own avatar is ignored. Any other avatar starts the
            // same member-state check, but in detail mode.
            setAvatarClickListener {
                if (it == BaseDataSaveUtil.customerNo) {
                    return@setAvatarClickListener
                }
                mViewModel.checkState = mViewModel.CHECK_STATE_FOR_DETAIL
                mViewModel.currentSelectMemberNo = it
                requireCheckMemberState(it)
            }
            // The listener gives a count that is subtracted from the parent's unread badge, the
            // same way a kind-row tap does.
            setOnClearUnReadListener {
                if ((parentFragment is MainFragment)) {
                    (parentFragment as MainFragment).reduceSystemMessageUnreadCount(it)
                }
            }
        }

        // Removed again in onDestroy. The property is declared further down but is initialised
        // when the fragment is constructed, so it already exists here.
        TUIKit.addIMEventListener(newIMEventListener);
    }


    // 设置快捷入口
    private fun setMessageHeaderClick() {
        // Runs on every onResume, so the hasOnClickListeners check keeps the handler from being
        // bound again once one is set. The helper header opens the "system" detail list and clears
        // its own unread count.
        conversationFragment.conversationLayout?.helpHeader?.apply {
            if (!hasOnClickListeners()) {
                click {
                    nav().navigateAction(
                        R.id.action_to_system_message_detail_list_fragment,
                        bundleOf("MESSAGE_TYPE" to "system"))
                    conversationFragment.clearHelperHeaderUnreadCount()
                }
            }
        }
        // Same pattern as the helper header, but it opens the "dynamic" detail list and clears the
        // message header's count.
        conversationFragment.conversationLayout?.messageHeader?.apply {
            if (!hasOnClickListeners()) {
                click {
                    nav().navigateAction(
                        R.id.action_to_system_message_detail_list_fragment,
                        bundleOf("MESSAGE_TYPE" to "dynamic")
                    )
                    conversationFragment.clearMessageHeaderUnreadCount()
                }
            }
        }
    }

    private fun initKindAdapterData(): MutableList<SettingSelectItem> {
        val dataList = mutableListOf<SettingSelectItem>()
        // The !! throws when the language pack or commentMsg is still null. This runs both in
        // initView and on every language change.
        dataList.add(
            SettingSelectItem(
                R.mipmap.icon_comment_message,
                appViewModel.language.value?.universal?.commentMsg!!,
                itemTag = mViewModel.TAG_KIND_COMMENT,
                itemUnReadCount = 0
            )
        )
        return dataList
    }

    override fun onResume() {
        super.onResume()
        TitleBarUtil.fitTitleBar(mActivity, requireView().findViewById<View>(R.id.global_view))

        requireSystemMessage()

        // Attaching waits until the child's conversationLayout exists, which may only happen on a
        // later resume. After registration showSuccess shows the list until the load-data listener
        // reports a count of 0.
        if (!loadServiceInit) {
            if (conversationFragment.conversationLayout != null) {
                loadServiceInit = true
                if (conversationFragment.conversationLayout != null && conversationFragment.conversationLayout!!.conversationList != null) {
                    loadService = LoadSir.getDefault()
                        .register(conversationFragment.conversationLayout?.conversationList)
                    loadService?.showSuccess()
                    if (conversationFragment.conversationLayout?.conversationList != null) {
                        // ConversationTouchListener receives the list and eventViewModel; what it
                        // does with touches is defined in that class.
                        conversationFragment.conversationLayout?.conversationList!!
                            .addOnItemTouchListener(
                                ConversationTouchListener(
                                    conversationFragment.conversationLayout?.conversationList!!,
                                    eventViewModel
                                )
                            );
                    }
                }
            }
        }
        conversationFragment.onResume()
        setMessageHeaderClick()

        // 登录状态为 3（未登录）时重新登录 IM，否则加载会话列表
        if (TIMManager.getInstance().loginStatus == 3) {
            imLogin()
        } else {
            conversationFragment.getConversationList()
        }

    }

    /**
     * This undoes what initView and initViewEvent registered: the app status listener, the running
     * timer, the IM event listener and the conversation listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterAppStatusChangedListener(appStatusChangeListener)
        setFreeGiftCountdownTimeCancel()
        TUIKit.removeIMEventListener(newIMEventListener)
        // ConversationManagerKit is reached through getInstance and outlives this fragment, so
        // each callback is replaced with an empty lambda to stop it calling into a destroyed
        // fragment.
        ConversationManagerKit.getInstance().apply {
            setRequestUnlockMemberInfoListener {}
            setAvatarClickListener {}
            setOnClearUnReadListener {}
            setOnConversationRefreshListener {}
            setOnConversationLoadDataListener {}
        }
    }

    override fun createObserver() {

        appViewModel.apply {
            // A language change rebuilds everything that holds localized text: the title, the gift
            // list, the system messages and the kind list. Rebuilding the kind list also resets
            // its unread counts to 0.
            language.observeInFragment(this@MainMessageFragment) {
                initViewText()
                requireChatVirtualGiftList()
                requireSystemMessage()
                messageKindDataList = initKindAdapterData()
                systemMessageKindAdapter.setNewInstance(messageKindDataList)
            }
        }

        // Every observer below follows one pattern: parseState calls the first handler on success
        // and the second on error.
        requestMemberInfoViewModel.userStateResult.observe(this@MainMessageFragment) { resultState ->
            parseState(
                resultState,
                UserStateHandler(this@MainMessageFragment),
                ErrorToastHandler(this@MainMessageFragment)
            )
        }

        // Errors from the abnormal-member lookup are handled by a no-op handler, so a failure
        // leaves the conversation list as it is.
        requestConversationViewModel.abnormalMemberListResult.observe(this@MainMessageFragment) { resultState ->
            parseState(
                resultState,
                StaleConversationRemover,
                MemberStateNoOpErrorHandler
            )
        }

        requestConsumeViewModel.consumeBehaviorResult.observe(this@MainMessageFragment) { resultState ->
            parseState(
                resultState,
                ConsumeBehaviorHandler(this@MainMessageFragment),
                ConsumeErrorHandler(this@MainMessageFragment)
            )
        }

        // Errors from unlocking by coin go to WalletRedirectErrorHandler, not to a toast.
        requestConsumeViewModel.unlockDataByCoin.observe(this@MainMessageFragment) { resultState ->
            parseState(
                resultState,
                MemberAccountChatHandler(this@MainMessageFragment),
                WalletRedirectErrorHandler(this@MainMessageFragment)
            )
        }

        requestConversationViewModel.apply {

            systemMessageListResult.observe(this@MainMessageFragment) { resultState ->
                parseState(
                    resultState,
                    SystemMessageListHandler(this@MainMessageFragment),
                    SystemMessageNoOpErrorHandler
                )
            }

            conversationVirtualGiftList.observe(this@MainMessageFragment) { resultState ->
                parseState(
                    resultState,
                    VirtualGiftListLoader,
                    VirtualGiftNoOpErrorHandler
                )
            }

            updateFreeGiftResult.observe(this@MainMessageFragment) { resultState ->
                parseState(
                    resultState,
                    FreeGiftRefreshHandler(this@MainMessageFragment),
                    FreeGiftErrorHandler(this@MainMessageFragment)
                )
            }

        }

        // This restart is guarded like every other start, so a duplicate event cannot create a
        // second timer.
        eventViewModel.refreshFreeGift.observeInFragment(this@MainMessageFragment) {
            startFreeGiftRefreshCountdown()
        }

        eventViewModel.homePageChanged.observeInFragment(this@MainMessageFragment) {
            GlobalScope.launch(Dispatchers.Main) {
                DelayedSystemMessageRequest(this@MainMessageFragment).execute()
            }
        }

    }

    /**
     * Adds one free gift while the amount is under 5, notifies the countdown listener, then
     * restarts the countdown if the amount is still below 5. Example: an amount of 3 becomes 4 and
     * the countdown restarts; 4 becomes 5 and no timer starts; at 5 nothing changes and nothing is
     * notified.
     */
    internal fun updateFreeGift() {
        val amount = ConversationDataSaveUtil.getFreeGiftAmount()
        if (amount < 5) {
            ConversationDataSaveUtil.putFreeGiftAmount(amount + 1)
            VirtualGiftManager.getFreeVirtualGiftCountdownListener()?.onCountdownFinish()
        }
        if (ConversationDataSaveUtil.getFreeGiftAmount() < 5) {
            startFreeGiftRefreshCountdown()
        }
    }

    private val newIMEventListener: IMEventListener = object : IMEventListener() {
        override fun onNewMessages(msgs: MutableList<TIMMessage>?) {
            super.onNewMessages(msgs)
            // Every batch of new messages pins the customer account's conversation to the top,
            // whatever the batch contains.
            ConversationManagerKit.getInstance().setConversationTop(
                BaseDataSaveUtil.customerNo, true
            )

            if (msgs != null) {
                // Only the first message in the batch, and only its first element, are examined.
                val timMessage = msgs[0]
                val recvMsgElem = timMessage.getElement(0)
                if (recvMsgElem is TIMCustomElem) {
                    val data = recvMsgElem.data
                    // The bytes are decoded with the platform default charset, and the checks
                    // below match substrings of the raw JSON text.
                    val str = String(data)
                    Log.e("Header-Audio-Invite-Message", "onNewMessages: $str")
                    // The match is exact text with no spaces around the colon, so the same field
                    // written with spaces is not treated as signaling.
                    if (str.contains("\"customType\":\"signaling\"")) {
                        try {

                            val mediaCallDataBean = GsonUtils.fromJson(
                                str,
                                MediaCallData::class.java
                            )
                            Log.e("Header-Audio-Call", "onNewMessages 确认信令: ${mediaCallDataBean.serial}")
                            // The serial is confirmed to the server as a one-element list before
                            // any status check. The confirmation is therefore sent even when a
                            // check below returns early.
                            if (mediaCallDataBean.serial != null) {
                                val serialList = arrayListOf<String>()
                                serialList.add(mediaCallDataBean.serial!!)
                                requestCallViewModel.requireConfirmSignalingReceived(serialList)
                            }

                            // The "data" field is itself a JSON string and is parsed a second time
                            // into InviteCallData. If the field is missing, getString throws and
                            // the catch block skips the rest of the signaling handling.
                            val jsonData = JSONObject(str).getString("data")
                            val dataObj =
                                GsonUtils.fromJson(
                                    jsonData,
                                    InviteCallData::class.java
                                )

                            // This return leaves onNewMessages entirely, so the call-end check
                            // further down is also skipped for this message.
                            if (appViewModel.isFistStartTime == null) {
                                return
                            }

                            // Invites older than the app's first start time are dropped. Example:
                            // start time 1000 and inviteDate 900 return here. A null inviteDate
                            // counts as 0, so it is always dropped once the start time is
                            // positive.
                            if ((appViewModel.isFistStartTime?.value ?: 0L) > (dataObj.inviteDate ?: 0L)
                            ) {
                                return
                            }
                            // The incoming-call flow is shown only when the inviter is not the
                            // current user, the status is "invited", and the expiry time is still
                            // in the future. A null inviteExpireDate counts as 0 and never shows.
                            if (dataObj.inviteMemberNo != UserDataSaveUtil.getUserNo()
                                && JSONObject(str).getString("businessStatus") == "invited"
                            ) {
                                if ((dataObj.inviteExpireDate ?: 0L) > System.currentTimeMillis()) {
                                    (activity as MainActivity).showAudioCallInviteFlow(dataObj)
                                    appViewModel.setIsAudioCalling(true)
                                }
                            }
                            // "refused" and "canceled" are handled the same way: mark the call
                            // rejected, post an event chosen by whether module is "video_call",
                            // end the call and clear the calling flag. Only the event names
                            // differ.
                            if (JSONObject(str).getString("businessStatus") == "refused") {
                                eventViewModel.audioCallReject.value = true
                                if (dataObj.module == "video_call") {
                                    EventBus.getDefault()
                                        .post(Event("TAG_VIDEO_CALL_REJECT", "TAG_VIDEO_CALL_REJECT"))
                                } else {
                                    EventBus.getDefault()
                                        .post(Event("TAG_AUDIO_CALL_REJECT", "TAG_AUDIO_CALL_REJECT"))
                                }
                                eventViewModel.audioCallEnd.value = true
                                appViewModel.setIsAudioCalling(false)
                            }

                            // "accepted" sets state 1 on the matching checker, and that state
                            // enables the call-end handling below.
                            if (JSONObject(str).getString("businessStatus") == "accepted") {
                                if (dataObj.module == "video_call") {
                                    VideoCallCheck.currentState = 1
                                } else {
                                    AudioCallCheck.currentAudioState = 1
                                }
                            }

                            if (JSONObject(str).getString("businessStatus") == "canceled") {
                                eventViewModel.audioCallReject.value = true
                                if (dataObj.module == "video_call") {
                                    EventBus.getDefault()
                                        .post(Event("TAG_VIDEO_CALL_CANCEL", "TAG_VIDEO_CALL_CANCEL"))
                                } else {
                                    EventBus.getDefault()
                                        .post(Event("TAG_AUDIO_CALL_CANCEL", "TAG_AUDIO_CALL_CANCEL"))
                                }
                                eventViewModel.audioCallEnd.value = true
                                appViewModel.setIsAudioCalling(false)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // This check sits outside the signaling try and runs for any custom element
                    // whose text contains either end business type.
                    if (str.contains("\"businessType\":\"voiceCallEnd\"")
                        || str.contains("\"businessType\":\"videoCallEnd\"")
                    ) {
                        // Trace: if either state is 1, the end events fire and both states are set
                        // to 2, so the next check also passes and hides the answer window. If
                        // neither state is 1 but one is already 2, only the window is hidden.
                        if (VideoCallCheck.currentState == 1 || AudioCallCheck.currentAudioState == 1) {
                            eventViewModel.audioCallEnd.value = true
                            appViewModel.setIsAudioCalling(false)
                            EventBus.getDefault().post(Event("TAG_AUDIO_CALL_END", "TAG_AUDIO_CALL_END"))
                            VideoCallCheck.currentState = 2
                            AudioCallCheck.currentAudioState = 2
                        }
                        if (VideoCallCheck.currentState == 2 || AudioCallCheck.currentAudioState == 2) {
                            AudioCallCheck.hideAudioCallAnswerWindow()
                            AudioCallCheck.dismissAudioCallAnswer()
                        }
                    }
                }
            }
        }
    }

    private fun imLogin() {
        IMHelper.login(ImLoginCallback())
    }

    private fun requireCheckMemberState(memberNo: String) {
        requestMemberInfoViewModel.requireCheckMemberState(memberNo)
    }

    private fun requireCheckMemberLockState(memberNo: String) {
        requestConsumeViewModel.requireCheckChatUnlockState(memberNo)
    }

    /**
     * The request goes out only while clickEnable returns true, so some of the frequent callers
     * (resume, refresh listener, language change, home page change) send nothing.
     */
    internal fun requireSystemMessage() {
        if (clickEnable()) {
            requestConversationViewModel.requireSystemMessage()
        }
    }

    private fun requireChatVirtualGiftList() {
        requestConversationViewModel.requireChatGiftList()
    }

    /**
     * The operate value is passed through unchanged; the countdown's onFinish passes 1.
     */
    private fun requireUpdateFreeGift(virtualGiftNo: String, operate: Int) {
        requestConversationViewModel.requireUpdateFreeGiftInfo(virtualGiftNo, operate)
    }

    private fun registerConversationDataSize() {
        // A count of 0 switches the list to the empty view, and any other count shows the list.
        ConversationManagerKit.getInstance().setOnConversationLoadDataListener {
            Log.e("Header-Load-Message", "initView: $it")
            if (it == 0) {
                loadService?.showCallback(LoadEmptyCallback::class.java);
            } else {
                loadService?.showSuccess();
            }
        }
    }

    /**
     * Stores the target, then branches on the user's own gender value. For 1, a stored unlocked
     * state opens the chat, and otherwise a loading window appears while the server is asked for
     * the lock state. For 2, type must be 2 or 3, or the certification window opens instead. Any
     * other gender, or null member info, does nothing.
     */
    internal fun checkUnlockedState(memberNo: String) {
        UserDataSaveUtil.putTargetNo(memberNo)
        when (appViewModel.selfMemberInfo.value?.gender) {
            1 -> {
                if (ConversationDataSaveUtil.getConversationLockedState(memberNo)) {
                    startToChat()
                } else {
                    showLoading()
                    requireCheckMemberLockState(memberNo)
                }
            }
            2 -> {
                if (!(appViewModel.selfMemberInfo.value?.type == 3 || appViewModel.selfMemberInfo.value?.type == 2)) {
                    showCertificationWindow()
                    return
                }
                startToChat()
            }
        }
    }

    private fun showCertificationWindow() {
        activity?.let {
            // The callback compares the returned tag with the current localized label, so the
            // navigation runs only when the tag equals the goToAuthentication text.
            CenterTipWindow.showCenterTipsWindow(it,
                appViewModel.language.value?.universal?.chatOnlyAfterAuthentication,
                null,
                null,
                null,
                false,
                false,
                appViewModel.language.value?.universal?.goToAuthentication,
                appViewModel.language.value?.universal?.cancel,
                object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        if (tag == appViewModel.language.value?.universal?.goToAuthentication) {
                            nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                        }
                    }
                }
            )
        }
    }

    private fun showCompleteInfoWindow() {
        activity?.let {
            // Same window layout as the certification prompt. A tag equal to the localized
            // bianjiziliao label opens the complete-info screen in modify-profile mode.
            CenterTipWindow.showCenterTipsWindow(it,
                appViewModel.language.value?.universal?.chatAfterCompleteInfo,
                null,
                null,
                null,
                false,
                false,
                appViewModel.language.value?.universal?.bianjiziliao,
                appViewModel.language.value?.universal?.cancel,
                object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        if (tag == appViewModel.language.value?.universal?.bianjiziliao) {
                            nav().navigateAction(R.id.action_to_complete_info_fragment, bundleOf(
                                "TYPE_MODIFY_PROFILE" to "TYPE_MODIFY_PROFILE"
                            ))
                        }
                    }
                }
            )
        }
    }

    /**
     * With remaining rights, the "X" in the top text becomes the count (3 rights show "3"); a top
     * click unlocks with coin 0 and a down click with 100. With a null or zero count, the second
     * branch runs instead, and the top button is hidden when payMemberIsRecharge is 1.
     */
    private fun showUnlockChatWindow(result: Result?) {
        if (result == null) {
            return
        }
        var payMemberNo: Int? = null
        var coin: Int? = null

        // These locals are captured by the click lambdas below, where a null member number is sent
        // as 0.
        payMemberNo = result.targetMemberId
        coin = result.price

        if ((result.remainderRightCount ?: 0) > 0) {
            if (activity != null) {
                mPopupConfirm
                    .builder()
                    .setTitle(appViewModel.language.value?.universal?.useChanceToUnlockHint ?: "")
                    .setHint(appViewModel.language.value?.universal?.useChanceToUnlockAccountAndChatHint ?: "")
                    .setTopText(appViewModel.language.value?.universal?.useUnlockChatTopClick?.replace("X", "${result.remainderRightCount}") ?: "")
                    .setTopClick {
                        updateUnlockDataByCoin(payMemberNo ?: 0, 0)
                    }
                    .setDownClick {
                        updateUnlockDataByCoin(payMemberNo ?: 0, 100)
                    }
                    .showPopupWindow()
            }
        } else {
            mPopupConfirm
                .builder()
                .setTitle(appViewModel.language.value?.universal?.useChanceToUnlockHint ?: "")
                .setHint(appViewModel.language.value?.universal?.useChanceToUnlockAccountAndChatHint ?: "")
                .setTopText(
                    if (result.payMemberIsRecharge == 1) {
                        appViewModel.language.value?.universal?.useUnlockChatTopClick?.replace(
                            "X",
                            "0"
                        ) ?: ""
                    } else {
                        appViewModel.language.value?.universal?.useUnlockChatTopClick1 ?: ""
                    }
                )
                .isTopVisible(result.payMemberIsRecharge != 1)
                .setDownThemeColor()
                .setDownText(appViewModel.language.value?.universal?.useUnlockChatDownClick ?: "")
                .setTopClick {
                    // The top click hands the whole result to UnlockChatAction, and the down click
                    // always unlocks with coin 100.
                    UnlockChatAction(result, this).invoke(it)
                }
                .setDownClick {
                    updateUnlockDataByCoin(payMemberNo ?: 0, 100)
                }
                .showPopupWindow()
        }
    }

    /**
     * Does nothing when no conversation is selected. Group conversations map to Group and all
     * others to C2C. If iconUrlList is empty, getOrNull returns null and the template turns it
     * into the text "null".
     */
    fun startToChat(isService: Boolean = false) {
        if (mViewModel.currentSelectedConversation != null) {
            val conversation = mViewModel.currentSelectedConversation
            val chatInfo = ChatInfo().apply {
                this.chatName = conversation!!.title
                this.type =
                    if (conversation.isGroup) TIMConversationType.Group else TIMConversationType.C2C
                this.id = conversation.id
                setService(isService)
                this.friendAvatar = "${conversation.iconUrlList.getOrNull(0)}"
            }
            nav().navigateAction(
                R.id.action_to_tim_chat_fragment,
                bundleOf("CHAT_INFO" to chatInfo)
            )
        }
    }

    /**
     * Two guards apply: an active timer, or a stored amount of exactly 5, stops a new countdown
     * from starting.
     */
    internal fun startFreeGiftRefreshCountdown() {
        if (freeGiftCountdownTimer != null) {
            return
        }
        if (ConversationDataSaveUtil.getFreeGiftAmount() == 5) {
            return
        }

        // Int times Long gives a Long, so 120 becomes 120,000 ms, with one tick each second.
        freeGiftCountdownTimer = object : CountDownTimer(freeGiftCountdownTime * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The division is done in floating point, so the ceil rounds up. For example,
                // 119,500 ms left reports 120 seconds.
                val seconds = ceil(millisUntilFinished / 1000.0).toInt()
                VirtualGiftManager.getFreeVirtualGiftCountdownListener()?.onCountdown(seconds)
            }

            override fun onFinish() {
                // Sends the stored free-gift number with operate 1, then clears the field so a
                // later call can build a new timer.
                requireUpdateFreeGift(ConversationDataSaveUtil.getFreeGiftNo(), 1)
                setFreeGiftCountdownTimeCancel()
            }
        }
        Log.e("Header-Free-Refresh", "startFreeGiftRefreshCountdown: 开始礼物刷新倒计时")
        freeGiftCountdownTimer?.start()
    }

    /**
     * With no timer running, this only leaves the field null.
     */
    private fun setFreeGiftCountdownTimeCancel() {
        freeGiftCountdownTimer?.cancel()
        freeGiftCountdownTimer = null
    }

    private fun addAppFrontAndBackSwitchEvent() {
        AppUtils.registerAppStatusChangedListener(appStatusChangeListener)

    }

    /**
     * The numeric target id is sent as a string.
     */
    private fun updateUnlockDataByCoin(targetId: Int, coin: Int) {
        requestConsumeViewModel.updateUnlockDataByCoin(
            targetId.toString(),
            coin
        )
    }

    /**
     * Also shows LoadingWindow over the host activity; nothing extra is shown while the fragment
     * is detached.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(
                it,
                message,
                false
            )
        }
    }

    /**
     * Hides the LoadingWindow opened in showLoading.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }
}
