/*
 * Hosts an instant-messaging chat screen. It reads the chat info from its arguments, adds a
 * ChatFragment into its own container, and sends that screen's clicks and send requests to request
 * view models that talk to the server. Send, retry, paid-unlock and call actions arrive through
 * listeners that initViewEvent registers on the ConversationManagerKit singleton and on the chat
 * fragment. createObserver subscribes to the view models' results and hands each one to parseState
 * with success and error handler objects. The send paths write shared fields such as messageInfo,
 * filePath, isResendMessage and locationMessageJSONObject, which retry and result handling read
 * later. onDestroy removes the IM event listener and the destination listener that initViewEvent
 * added.
 */
package com.telnevik.xunta.ui.fragment.message

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.TimBaseFragment
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import com.telnevik.xunta.model.consum.Result
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.ui.adapter.message.VirtualGiftListAdapter
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.telnevik.xunta.ui.window.VirtualGiftExhibitWindow
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.viewmodel.message.TimChatViewModel
import com.telnevik.xunta.viewmodel.net.RequestCallViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestConversationViewModel
import com.telnevik.xunta.viewmodel.net.RequestHomeListDateViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.blankj.PermissionUtils
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.utils.translate.Base64TranslateUtil
import com.tencent.imsdk.TIMCustomElem
import com.tencent.qcloud.tim.demo.chat.ChatFragment
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.manager.NetState
import org.json.JSONObject
import java.math.BigInteger

/**
 * Generic over TimChatViewModel, so mViewModel is the place where the social account and the
 * currently clicked paid message id and type are kept.
 */
class TimChatFragment:TimBaseFragment<TimChatViewModel>() {

    /**
     * 聊天界面
     */
    var chatFragment: ChatFragment? = null

    /**
     * 会话参数
     */
    var chatInfo: ChatInfo? = null

    /**
     * 礼物适配器
     */

    var virtualGiftListAdapter: VirtualGiftListAdapter? = null

    /**
     * 请求会话操作ViewModel
     */
    val requestConversationViewModel by viewModels<RequestConversationViewModel>()

    /**
     * 用户信息请求ViewModel
     */
    val requestMemberInfoViewModel by viewModels<RequestMemberInfoViewModel>()

    /**
     * 首页数据请求ViewModel
     */
    val requestHomeListDateViewModel by viewModels<RequestHomeListDateViewModel>()

    /**
     * 语音/视频请求ViewModel
     */
    val requestCallViewModel by viewModels<RequestCallViewModel>()

    /**
     * 消费ViewModel
     */
    val requestConsumeViewModel by viewModels<RequestConsumeViewModel>()

    /**
     * Built on first access and then reused by both branches of showUnlockChatWindow, so no popup
     * object exists until an unlock prompt is needed.
     */
    private val mPopupConfirm: PopupThemeConfirm by lazy(PopupConfirmCreator(this))

    /**
     * Each send path writes this just before its request goes out, and so does the retry listener.
     * It therefore refers to the most recent message sent or retried; with two sends in flight it
     * holds only the later one.
     */
    var messageInfo: MessageInfo? = null

    /**
     * Set by the uploadVideoSuccess observer to the FilePath of the video that was just uploaded.
     */
    var filePath: FilePath? = null

    /**
     * Maps a message serial to the video file it came from. The uploadVideoSuccess observer fills
     * it, and sendVideoMessage reads it on both the first send and a retry.
     */
    private val videoFilePaths = HashMap<String, FilePath>()

    /**
     * Kept in a field so the same instance can be added in initViewEvent and removed in onDestroy.
     */
    private val destinationChangeListener = DestinationChangeListener(this)

    /**
     * 是否重新发送消息
     */
    var isResendMessage = false

    /**
     * 是否是客服会话
     */
    var isService = false

    /**
     * 详细资料到聊天跳转
     */
    private var isDetailToChat = false

    /**
     * 是否拉黑
     */
    var isBlack = false

    /**
     * 位置消息发送JSONObject
     */
    var locationMessageJSONObject: JSONObject? = null

    /**
     * Passes the connection state to the embedded chat screen; before initView has created
     * chatFragment this does nothing.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        chatFragment?.setNetChangeEvent(netState.isSuccess)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The cast is to a nullable type, so a missing CHAT_INFO argument leaves chatInfo null
            // and leads to the error branch below.
            chatInfo = it.getSerializable("CHAT_INFO") as ChatInfo?
            isService = chatInfo?.isService ?: false
            // getBoolean returns false when the key is absent, so a normal entry goes to the user
            // detail page on an avatar click instead of going back.
            isDetailToChat = it.getBoolean("IS_DETAIL_TO_CHAT")
        }
        //会话界面不使用统一的软键盘处理
        if (activity is MainActivity) {
            (activity as MainActivity).setUnifiedSoftInput(false)
        }

        // Both checks are needed: a chat info to hand to the child, and an attached fragment whose
        // childFragmentManager can be used.
        if (chatInfo != null && isAdded) {
            val beginTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            chatFragment = ChatFragment()
            //设置聊天的基本信息
            val bundle = Bundle()
            // The child chat screen gets the same ChatInfo object under the key "chatInfo".
            bundle.putSerializable("chatInfo", chatInfo)
            chatFragment?.arguments = bundle
            //添加到tim_chat_container
            beginTransaction.add(R.id.tim_chat_container, chatFragment!!)
            // commit() only schedules the transaction, so the child's views may not exist yet.
            // That is why the service-mode setup below is posted to the container instead of
            // running at once. Every call in it is chained with ?., so a missing view leaves it
            // unchanged.
            beginTransaction.commit()
            //判断是否是客服会话
            view?.findViewById<FrameLayout>(R.id.tim_chat_container)!!.post(Runnable {
                if (isService){
                    //设置底部输入框消息
                    chatFragment?.chatLayout?.inputLayout?.setServiceInputBar()
                    //设置输入框提示文字
                    chatFragment?.chatLayout?.inputLayout?.inputText?.hint = appViewModel.language.value?.universal?.pleaseInputYouQuestion
                    //隐藏右侧图标
                    chatFragment?.titleBar?.rightIcon?.visibility = View.GONE
                    //隐藏提示内容
                    chatFragment?.setContentTipsVisible(View.GONE)
                }
            })
        } else {
            // Without chat info, or when the fragment is not added, an error toast is shown and
            // the screen pops back.
            errorMessageToast("110000")
            nav().navigateUp()
        }

        // A service chat only asks for the agent's online status. Other chats ask for the
        // paid-message tip flag, the social account and the block state. Both kinds then request
        // the bean balance.
        if (!isService) {
            //检测是否需要显示查看收费消息的提示
            requestConversationViewModel.requireViewCheckUnlockNeedWindowTip()
            //去请求社交账号信息
            requireMemberSocialAccount()
            //首次进入会话，检查是否拉黑
            chatInfo?.id?.let { requireCheckUserBlack(it) }
        } else {
            //请求客服在线状态
            requestConversationViewModel.requireCustomerOnlineStatus()
        }
        //请求我的金豆数量
        requestMemberInfoViewModel.requireBeansAmount()
    }

    /**
     * 保存当前会话对象，平台账号的会话直接设为解锁
     */
    fun checkMemberLockState(){
        // Stores the peer id as the current target. The operator click listener in initViewEvent
        // reads it back to look up lockedActive. A null chatInfo or id throws here.
        UserDataSaveUtil.putTargetNo(chatInfo?.id!!)
        // For this one fixed id the locked state is stored as true, which is the value that
        // gift_send reads as lockedActive to let the gift window open.
        if (chatInfo?.id.equals("999999999")){
            ConversationDataSaveUtil.setConversationLockedState(chatInfo?.id!!,true)
        }
    }

    /**
     * 懒加载会话界面设置
     */
    override fun lazyLoadData() {
        //如果自己是女性，就查询语音视频通话设置
        if (UserDataSaveUtil.gender == 2){
            // Only the gender value 2 loads the caller's own audio and video call price settings.
            // Their results go to the memberAudioCallSettingResult and
            // memberVideoCallSettingResult observers.
            requireMemberAudioCallSetting()
            requireMemberVideoCallSetting()
        }
        //设置语音通话是否允许（如果正在通话中，就不允许）
        if (appViewModel.isCalling.value == true || appViewModel.isCloseAudioCall){
            // Only the audio button is set here. The audio button is blocked when a call is
            // already running or when isCloseAudioCall is set; the video button is left to the
            // isCalling observers.
            chatFragment?.chatLayout?.inputLayout?.setAudioCallProhibit()
        }else{
            chatFragment?.chatLayout?.inputLayout?.setAudioCallAllow()
        }
    }

    /**
     * 初始化事件监听
     */
    override fun initViewEvent() {
        // 跳转到用户详情
        chatFragment?.setMessageAvatarClickListener {
            // When this chat was opened from a detail page, going back returns there instead of
            // stacking another detail page.
            if (isDetailToChat){
                nav().navigateUp()
            }else{
                // An avatar click on the customer-service account is ignored.
                if (it == BaseDataSaveUtil.customerNo) return@setMessageAvatarClickListener
                nav().navigateAction(R.id.action_to_user_detail_fragment, Bundle().apply {
                    putString("targetNo", it)
                    putBoolean("IS_CHAT_TO_DETAIL",true)
                })
            }
        }

        // 设置社交账号按钮事件
        // 两个需要处理分别是解锁和复制
        chatFragment?.setSocialOperatorListener {
            // The action is chosen by comparing the button's current label with the localized
            // strings. If the language data has not loaded, no branch matches and the click does
            // nothing.
            val operatorType = (it as TextView).text
            when {
                operatorType == appViewModel.language.value?.universal?.unlock -> {
                    requireUnlockSocialAccount()
                }
                operatorType == appViewModel.language.value?.universal?.modify -> {}
                operatorType == appViewModel.language.value?.universal?.copy -> {
                    //复制社交账号
                    mViewModel.socialAccount?.let { socialAccount ->
                        OperatorManager.copyToClipBoard(socialAccount.defaultSocialAccount.account!!)
                        // The toast appears only after a social account was copied; with no
                        // account cached in mViewModel nothing happens.
                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.copySuccess)
                    }
                }
            }
        }

        chatFragment?.setTitleBarClickListener {
            // The title bar reports its buttons as the strings "BACK" and "OPERATOR".
            if (it == "BACK"){
                nav().navigateUp()
            }else if (it == "OPERATOR"){
                chatInfo?.id?.let { it1 -> requireCheckUserBlack(it1) }
                // The block check is requested first and the menu opens 200 ms later. This gives
                // checkUserBlackResult a chance to update isBlack before showOperatorWindow picks
                // between block and unblock. A slower reply leaves the older value in use.
                Handler().postDelayed({ showOperatorWindow() },200)
            }
        }

        // A first send clears isResendMessage. Each branch builds a local message through
        // IMMsgUtils, shows it at once with addMessage, and then sends it to the server with the
        // serial that IMMsgUtils holds right after building it, which links the local and the
        // server copy.
        ConversationManagerKit.getInstance().setRequestSendMessageListener { messageType, receiveNo, data ->
            isResendMessage = false
            when (messageType) {
                "text" -> {
                    if (data != null) {
                        messageInfo = IMMsgUtils.postSendTxt(requireContext(), data.toString())
                        chatFragment?.addMessage(messageInfo)
                        // data is read with toString() for the bubble but cast to String for the
                        // request, so a value of any other type throws at the cast.
                        sendTextMessage(IMMsgUtils.serial, receiveNo, data as String)
                    }
                }
                "image" -> {
                    if (data != null) {
                        messageInfo = IMMsgUtils.postSendImage(requireContext(), data as JSONObject)
                        chatFragment?.addMessage(messageInfo)
                        sendPictureMessage(IMMsgUtils.serial, receiveNo, data as JSONObject)
                    }
                }
                "voice" -> {
                    if (data != null) {
                        messageInfo = IMMsgUtils.postSendVoice(requireContext(), data)
                        chatFragment?.addMessage(messageInfo)
                        sendAudioMessage(IMMsgUtils.serial, receiveNo, data as JSONObject)
                    }
                }
                "location" -> {
                    // Unlike the other branches, this one has no null check. It does not store the
                    // JSON in locationMessageJSONObject either, so a later location retry uses
                    // whatever the map observer saved last.
                    messageInfo = IMMsgUtils.postSendLocation(requireContext(), data.toString())
                    chatFragment?.addMessage(messageInfo)
                    sendLocationMessage(IMMsgUtils.serial, receiveNo, data as JSONObject)
                }
                "video" -> {
                    //视频先跳转到预览界面
                    if (data !is JSONObject) return@setRequestSendMessageListener
                    val jsonObject = data as JSONObject
                    // coverPath holds the "duration" value as a Long and is passed on as the
                    // FilePath duration. The three get calls throw JSONException if their keys are
                    // missing.
                    val coverPath = jsonObject.getLong("duration")
                    val thumbPath = jsonObject.getString("thumbPath")
                    val videoPath = jsonObject.getString("videoPath")
                    //附带跳转过去这个Video
                    val item = FilePath(type = "video", thumbPath = thumbPath, compressFilePath = videoPath, duration = coverPath)
                    // The preview opens 300 ms later with a single-item list at position 0, tagged
                    // TYPE_CHAT_UPLOAD, and with the receiver and the service flag.
                    Handler().postDelayed({
                        nav().navigateAction(R.id.action_to_media_viewer_fragment, Bundle().apply {
                            putInt("MEDIA_POSITION", 0)
                            putString("MEMBER_NO", receiveNo)
                            putParcelableArrayList("MEDIA_DATA", arrayListOf(item))
                            putString("TYPE_VIEWER", "TYPE_CHAT_UPLOAD")
                            putBoolean("IS_SERVICE_MESSAGE", isService)
                        })
                    }, 300)
                }
            }
        }

        // A click on a paid message goes to requirePaidMessageUnlock, which expects data to be a
        // JSONObject.
        ConversationManagerKit.getInstance().setOnMessageClickListener { messageType, receiveNo, data ->
            requirePaidMessageUnlock(messageType, receiveNo, data)
        }

        // "unlockSocialAccounts" refreshes the social account, and "unlockAccounts" opens the chat
        // unlock popup from the stored consume result. Any other event is ignored.
        ConversationManagerKit.getInstance().setOnMessageEventListener { message, data ->
            when (message) {
                "unlockSocialAccounts" -> requireMemberSocialAccount()
                "unlockAccounts" -> showUnlockChatWindow(getConsumeBehaviorResult())
            }
        }

        //设置点击操作按钮事件
        ConversationManagerKit.getInstance().setOperatorInputLayoutClickListener { message ->
            val lockedActive = ConversationDataSaveUtil.getConversationLockedState(UserDataSaveUtil.targetNo)
            // Read once per click from the target id that checkMemberLockState saved. Only
            // gift_send uses it.
            when (message) {
                "location_send" -> {
                    // With neither fine nor coarse location permission, an app-wide request is
                    // made only while applying is enabled and the refusal count is below 2. For
                    // example, a count of 2 skips the request and opens the map directly.
                    if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                        //如果开启了位置权限申请并且次数小于2，那么就开始申请权限
                        if (BaseDataSaveUtil.needLocationPermissionApply && BaseDataSaveUtil.locationPermissionRefuseTimes < 2) {
                            // This sets a shared event flag instead of navigating. Permission
                            // handling happens outside this fragment.
                            eventViewModel.requestLocation.value = true
                        } else {
                            //没有就直接跳转到地图界面
                            nav().navigateAction(R.id.action_to_map_fragment)
                        }
                    } else {
                        //跳转到地图，然后选择位置
                        nav().navigateAction(R.id.action_to_map_fragment)
                    }
                }

                "video_call" -> {
                    // A chat without an id cannot start a call, so the click is dropped.
                    val id = chatInfo?.id ?: return@setOperatorInputLayoutClickListener

                    // Settings.canDrawOverlays exists from API 23. Without overlay permission an
                    // app-wide permission request is raised and no call starts.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(appContext)) {
                        eventViewModel.overlayPermissionRequest.value = true
                        return@setOperatorInputLayoutClickListener
                    }

                    // Gender 2 uses the female call check with VideoCallTagHandler; every other
                    // value uses the male check with VideoCallInviteTagHandler. Both get the peer
                    // id.
                    if (UserDataSaveUtil.gender == 2){
                        VideoCallCheck.startVideoCallFemale(this, appViewModel, VideoCallTagHandler(this, id))
                    }else{
                        // Only the male branch stops when the fragment has no context.
                        if (context == null) return@setOperatorInputLayoutClickListener
                        VideoCallCheck.startVideoCallMale(
                                this,
                                appViewModel,
                                VideoCallInviteTagHandler(this, id)
                        )
                    }
                }

                //以下操作需要先解锁聊天
                "edit_message_input", "more", "send", "emoji", "image", "voice" -> showUnlockChatWindow(getConsumeBehaviorResult())

                "gift_send" -> {
                    // Gender 2 may always send gifts; any other user needs the stored lockedActive
                    // flag, or else gets the unlock popup.
                    if (UserDataSaveUtil.gender == 2 || lockedActive){
                        showGiftWindow()
                    }else{
                        showUnlockChatWindow(getConsumeBehaviorResult())
                    }
                }

                "audio_call" -> {
                    // The same overlay check as for video calls, made before either audio path.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(appContext)) {
                        eventViewModel.overlayPermissionRequest.value = true
                        return@setOperatorInputLayoutClickListener
                    }

                    // Gender 2 uses AudioCallTagHandler and any other value uses
                    // MemberAudioCallTagHandler; both need a non-null chat id.
                    if (UserDataSaveUtil.gender == 2) {
                        val id = chatInfo?.id ?: return@setOperatorInputLayoutClickListener
                        AudioCallCheck.startAudioCallFemale(this, appViewModel, AudioCallTagHandler(this, id))
                    } else {
                        val id = chatInfo?.id ?: return@setOperatorInputLayoutClickListener
                        AudioCallCheck.startAudioCallMale(this, appViewModel, MemberAudioCallTagHandler(this, id))
                    }
                }

                else -> {}
            }
        }

        //点击位置消息跳转到地图
        ConversationManagerKit.getInstance().setOnLocationMessageClickListener {
            // A null location is ignored. getDouble and getString throw JSONException if any of
            // the four keys is missing.
            if (it == null) return@setOnLocationMessageClickListener
            nav().navigateAction(R.id.action_to_map_fragment, Bundle().apply {
                putDouble("longitude", it.getDouble("longitude"))
                putDouble("latitude", it.getDouble("latitude"))
                putString("place", it.getString("place"))
                putString("address", it.getString("address"))
            })
        }

        // Registered here and removed in onDestroy, with the same field instance used for both.
        TUIKit.addIMEventListener(newIMEventListener)

        // Back on this chat (and at once, for the chat just opened), the lock state is checked.
        nav().removeOnDestinationChangedListener(destinationChangeListener)
        // Removing first keeps the listener from being registered twice if initViewEvent runs
        // again on this instance.
        nav().addOnDestinationChangedListener(destinationChangeListener)

        //重新发送消息
        ConversationManagerKit.getInstance().setRequestRetrySendMessageListener { messageType, receiveNo, messageInfo ->
            isResendMessage = true
            // A retry stores the failed message itself in messageInfo, so result handling refers
            // to that message rather than to a new one.
            this.messageInfo = messageInfo
            // The failed message must hold a TIMCustomElem; its bytes are decoded as UTF-8 text
            // and parsed as a BaseCustomBean. A null parse result makes the retry do nothing.
            val elemData = (messageInfo.element as TIMCustomElem).data
            val content = String(elemData)
            val data = GsonUtils.fromJson(content, BaseCustomBean::class.java)
            if (data != null){
                when (messageType) {
                    "text" -> {
                        // A text retry reuses the serial and text saved in the failed message, so
                        // no new local bubble is added.
                        sendTextMessage(data.serial, receiveNo, data.text)
                    }
                    "image" -> {
                        // The picture request is rebuilt from the saved resource under the keys
                        // ImagePath, ThumbPath, Width and Height.
                        val intent = JSONObject()
                        intent.put("ImagePath", data.resource.imagePath)
                        intent.put("ThumbPath", data.resource.thumbPath)
                        intent.put("Width", data.resource.width)
                        intent.put("Height", data.resource.height)
                        sendPictureMessage(data.serial, receiveNo, intent)
                    }
                    "voice" -> {
                        val jsonObject = JSONObject()
                        jsonObject.put("AudioPath", data.resource.voicePath)
                        // The saved duration is converted to Long before it goes into the JSON.
                        jsonObject.put("Duration", data.resource.duration.toLong())
                        sendAudioMessage(data.serial, receiveNo, jsonObject)
                    }
                    "video" -> {
                        // A video retry works only while videoFilePaths still holds an entry for
                        // this message's serial.
                        sendVideoMessage(data, receiveNo)
                    }
                    "location" -> {
                        // The location comes from locationMessageJSONObject, not from the failed
                        // message. Retrying an older location message therefore sends the most
                        // recently picked location, and with none saved the retry is dropped.
                        if (locationMessageJSONObject == null) return@setRequestRetrySendMessageListener
                        sendLocationMessage(data.serial, receiveNo, locationMessageJSONObject!!)
                    }
                    "gift" -> {
                        val giftAdapterValue = virtualGiftListAdapter ?: return@setRequestRetrySendMessageListener
                        val gift = giftAdapterValue.data.firstOrNull { it.thumbPath == data.resource?.thumbPath } ?: return@setRequestRetrySendMessageListener
                        val virtualGiftNo = gift.no ?: return@setRequestRetrySendMessageListener
                        // A gift retry reuses the serial stored in the failed message. The gift is
                        // the one in the list whose picture the message carries. With no adapter,
                        // such gift or gift no, the retry does nothing.
                        requireSendChatVirtualGift(BigInteger(data.serial), receiveNo, virtualGiftNo)
                    }
                }
            }
        }
    }

    /**
     * Kept as a field so TUIKit.removeIMEventListener in onDestroy receives the same object that
     * was added.
     */
    var newIMEventListener: IMEventListener = NewIMEventListener(this)

    private fun getConsumeBehaviorResult() : Result? {
        // Parses the JSON saved under "consumeBehaviorResult" and returns its result.
        // showUnlockChatWindow treats a null result as nothing to show.
        return GsonUtils.fromJson(BaseDataSaveUtil.getString("consumeBehaviorResult", ""), ConsumeBehaviorResult::class.java).result
    }

    //Dialog需要展示加载框，所以显示在此Fragment中
    override fun showLoading(message: String) {
        // The base class's loading handling runs first; then a LoadingWindow is also shown over
        // the hosting activity when one is attached.
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(it, message, false)
        }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        // Hides the LoadingWindow that showLoading opened, after the base class's own handling.
        LoadingWindow.loadingHide()
    }

    override fun onResume() {
        super.onResume()
        // Gift rendering is refreshed on every resume of a non-service chat; service chats never
        // request it.
        if (!isService){
            chatInfo?.id?.let { requireRenderingGiftList(it) }
        }
        // Dark status-bar icons, a top margin on global_view, and keyboardEnable so that input
        // stays visible above the soft keyboard.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBarMarginTop(view?.findViewById<View>(R.id.global_view))
            .keyboardEnable(true)
            .init()
    }

    override fun onPause() {
        // Voice playback stops whenever the screen pauses, so audio never continues behind another
        // page.
        super.onPause()
        //暂停语音播放
        MediaHelper.setStopPlay()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding the fragment also stops voice playback, the same as a pause.
        super.onHiddenChanged(hidden)
        //暂停语音播放
        if (hidden) MediaHelper.setStopPlay()
    }

    /**
     * Undoes what initView and initViewEvent set up: soft input handling, the social listener, the
     * gift window, the IM listener and the destination listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        //停止语音播放
        MediaHelper.setStopPlay()

        //恢复统一的软键盘处理
        if (activity is MainActivity) {
            (activity as MainActivity).setUnifiedSoftInput(true)
        }

        //清除社交账号的点击事件
        chatFragment?.setSocialOperatorListener(null)

        //释放礼物显示的Window
        VirtualGiftExhibitWindow.windowDismiss()

        //取消侦听IM事件
        TUIKit.removeIMEventListener(newIMEventListener)

        // Matches the addOnDestinationChangedListener call in initViewEvent.
        nav().removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun createObserver() {
        //客服在线状态
        requestConversationViewModel.customerOnlineStatus.observe(this, Observer {
            // Only the success case is handled; errors are ignored through the empty lambda.
            parseState(it, OnlineStatusHandler(this), {})
        })

        //观察拉黑结果
        requestHomeListDateViewModel.blackResult.observe(this, Observer {
            // This flips the local flag and does not read it from the result, so isBlack must
            // already match the server before the request. checkUserBlackResult sets it outright.
            //拉黑或解除拉黑成功之后，切换拉黑状态
            parseState(it, BlackListResultHandler(this), LoadingErrorHandler(this))
        })

        //检测是否显示查看收费消息的解锁Window提示
        requestConversationViewModel.viewPaidMessageTipsWindowResult.observe(this, Observer {
            // After the tip handler runs on success, the tips and right-hand title icons are made
            // visible; errors are ignored.
            parseState(it, {
                PaidMessageTipsHandler(this)(it)
                chatFragment?.titleBar?.tipsButton?.visibility = View.VISIBLE
                chatFragment?.titleBar?.rightIcon?.visibility = View.VISIBLE
            }, {

            })
        })

        //观察解锁消息的结果
        requestConversationViewModel.consumeMessageResult.observe(this, Observer {
            // On success a social-account unlock (businessType "SOCIALACCOUNTS") reloads the
            // account. Any other type pages in the unlocked message by its businessNo and
            // messageType.
            parseState(it, {
                //查看收费消息成功就通知刷新
                if (it.businessType != "SOCIALACCOUNTS"){
                    ConversationManagerKit.getInstance().pagingData(it.businessNo, it.messageType)
                }else{
                    //重新去请求社交账号信息
                    requireMemberSocialAccount()
                }
            }, RechargeErrorHandler(this))
        })

        //观察地图发送消息事件监听
        eventViewModel.sendLocationMessage.observeInFragment(this) {
            // A location from the map is only sent when the chat has an id. It is also kept in
            // locationMessageJSONObject so that a retry can send it again.
            chatInfo?.id?.let { id ->
                locationMessageJSONObject = it
                messageInfo = IMMsgUtils.postSendLocation(requireContext(), it.toString())
                chatFragment?.addMessage(messageInfo)
                // The same pattern as the send listener: build the local message, show it, then
                // send with the serial IMMsgUtils holds.
                sendLocationMessage(IMMsgUtils.serial, id, it)
            }
        }

        //观察社交账号获取信息
        requestMemberInfoViewModel.socialAccountResult.observe(this, Observer {
            //保存社交账号信息
            parseState(it, SocialContactHandler(this), SocialLayoutErrorHandler(this))
        })
        //观察解锁社交账号的结果（金豆还是机会）
        requestConversationViewModel.socialAccountUnlockResult.observe(this, Observer {
            parseState(it,{
                //解锁成功之后，刷新社交账号
                requireMemberSocialAccount()
            }, SocialAccountErrorHandler(this))
        })

        //发送IM消息请求
        requestConversationViewModel.sendMessageResult.observe(this, Observer {
            //发送成功之后刷新这个消息的状态；失败时变为发送失败
            parseState(it, ResendMessageHandler(this), ObserverErrorHandler(this))
        })

        //虚拟礼物渲染
        requestConversationViewModel.renderingVirtualGiftList.observe(this, Observer {
            // Gift rendering errors go to GiftErrorIgnorer, which is passed as the error callback.
            parseState(it, GiftListObserver(this), GiftErrorIgnorer)
        })

        //拉黑检查的结果
        requestMemberInfoViewModel.checkUserBlackResult.observe(this, Observer {
            // Only a success callback is given, so a failed block check leaves isBlack unchanged.
            parseState(it, BlackCheckHandler(this))
        })

        //金豆的数量回调
        requestMemberInfoViewModel.memberBeansAmount.observe(this, Observer {
            // The balance result goes to BalanceHandler and errors go to BalanceErrorHandler.
            parseState(it, BalanceHandler(this), BalanceErrorHandler)
        })

        //视频消息点击回调
        ConversationManagerKit.getInstance().setOnVideoMessageClickListener { type, data, message ->
            //点击收费视频消息，也需要跳转到对应页面展示
            val filePath = FilePath(type = "video", burn = message.getInt("BurnStatus"), bean = message.getInt("CostCoin"), compressFilePath = message.getString("VideoPath"), videoPath = message.getString("VideoPath"), thumbPath = message.getString("ThumbPath"),
                    businessNo = message.getString("BusinessNo"), businessType = message.getString("BusinessType"), businessStatus = message.getString("BusinessStatus"), ack = message.getBoolean("ACK"))
            //附带跳转过去这个Video
            nav().navigateAction(R.id.action_to_media_viewer_fragment, Bundle().apply {
                putString("TYPE_VIEWER", "TYPE_VIDEO_MESSAGE")
                putParcelableArrayList("MEDIA_DATA", arrayListOf(filePath))
                // data is passed as IS_SELF_MESSAGE and type as MEMBER_NO. The viewer gets a
                // single video at position 0, tagged TYPE_VIDEO_MESSAGE.
                putBoolean("IS_SELF_MESSAGE", data)
                putString("MEMBER_NO", type)
                putInt("MEDIA_POSITION", 0)
            })
        }

        //定位回调监听
        eventViewModel.locationCallBack.observeInFragment(this){
            //跳转地图页面
            nav().navigateAction(R.id.action_to_map_fragment)
        }

        //观察语音拨打的设置
        requestMemberInfoViewModel.memberAudioCallSettingResult.observe(this, Observer {
            // VoiceCallCostHandler and VoiceCallCostErrorHandler are passed as objects, not built
            // per result, unlike the handlers that take this fragment.
            parseState(it, VoiceCallCostHandler, VoiceCallCostErrorHandler)
        })

        //观察视频拨打的设置
        requestMemberInfoViewModel.memberVideoCallSettingResult.observe(this, Observer {
            parseState(it, VideoCallCostHandler, VideoCallCostErrorHandler)
        })

        //观察语音设置的更新
        requestMemberInfoViewModel.updateMemberAudioCallSettingResult.observe(this, Observer {
            parseState(it, AudioCallPermissionHandler(this), AudioCallErrorHandler(this))
        })

        //观察视频设置的更新
        requestMemberInfoViewModel.updateMemberVideoCallSettingResult.observe(this, Observer {
            parseState(it, VideoCallPermissionHandler(this), VideoCallErrorHandler(this))
        })

        //观察邀请视频通话的回调
        requestCallViewModel.inviteVideoCallDataResult.observe(this, Observer {
            // Video invites use the InviteVideoCallEventHandler object on success, while audio
            // invites below build an InviteAudioCallEventHandler with this fragment; both share
            // InviteCallErrorHandler.
            parseState(it, InviteVideoCallEventHandler, InviteCallErrorHandler(this))
        })

        //观察拨打语音通话回调
        requestCallViewModel.inviteAudioCallDataResult.observe(this, Observer {
            parseState(it, InviteAudioCallEventHandler(this), InviteCallErrorHandler(this))
        })

        //观察是否正在通话
        appViewModel.isCalling.observeInFragment(this) {
            if (!it){
                Log.e("Header-Call-Enable", "createObserver: 可以拨打了")
                chatFragment?.chatLayout?.inputLayout?.setAudioCallAllow()
            }else{
                Log.e("Header-Call-Enable", "createObserver: 禁止拨打了")
                chatFragment?.chatLayout?.inputLayout?.setAudioCallProhibit()
            }
        }

        //观察是否正在通话
        appViewModel.isCalling.observeInFragment(this) {
            // This observer switches the audio and video call buttons together: true blocks both
            // and false allows both.
            if (!it){
                Log.e("Header-Call-Enable", "createObserver: 可以拨打了")
                chatFragment?.chatLayout?.inputLayout?.setAudioCallAllow()
                chatFragment?.chatLayout?.inputLayout?.setVideoCallAllow()
            }else{
                Log.e("Header-Call-Enable", "createObserver: 禁止拨打了")
                chatFragment?.chatLayout?.inputLayout?.setAudioCallProhibit()
                chatFragment?.chatLayout?.inputLayout?.setVideoCallProhibit()
            }
        }

        //金豆解锁结果回调
        requestConsumeViewModel.unlockDataByCoin.observe(this, Observer {
            // The chat is stored as unlocked; low balance (110801) leads to the wallet.
            parseState(it, ConversationLockHandler(this), BeansErrorHandler(this))
        })

        //上传视频成功的回调
        eventViewModel.uploadVideoSuccess.observeInFragment(this) {
            // A new random serial is made for the video message. The key stored in videoFilePaths
            // is read back from the built message's JSON rather than taken from this value, so it
            // matches the data.serial that the retry listener parses later.
            val serial = IMMsgUtils.getRandomSerial().toBigInteger()
            // The event map must hold "customResourceBean", "filePath" and "receiveId"; a null map
            // or a wrong type throws here.
            val item = it!!["customResourceBean"] as CustomResourceBean
            filePath = it["filePath"] as FilePath
            val toAccount = it["receiveId"] as String
            messageInfo = IMMsgUtils.postSendVideo(requireContext(), 0, serial.toString(), item)
            chatFragment?.addMessage(messageInfo)
            val baseCustomBean = GsonUtils.fromJson(String((messageInfo?.element as TIMCustomElem).data), BaseCustomBean::class.java)
            // Stored before sendVideoMessage runs, because that method finds the file by this
            // serial and sends nothing without it.
            filePath?.let { videoFilePaths[baseCustomBean.serial] = it }
            sendVideoMessage(baseCustomBean, toAccount)
        }
    }

    /**
     * 请求设置语音通话-金豆数量状态
     */
    fun requireUpdateAudioCallCoinAmountSetting(amount:Int){
        // The amount goes to the request as the voiceCallCost argument.
        requestMemberInfoViewModel.requireUpdateMemberAudioCallString(voiceCallCost = amount)
    }

    /**
     * 请求设置视频通话-金豆数量状态
     */
    fun requireUpdateVideoCallCoinAmountSetting(amount:Int){
        // The amount goes to the request as the videoCallCost argument.
        requestMemberInfoViewModel.requireUpdateMemberVideoCallString(videoCallCost = amount)
    }

    /**
     * 请求语音通话设置
     */
    private fun requireMemberAudioCallSetting(){
        requestMemberInfoViewModel.requireMemberAudioCallSetting()
    }

    /**
     * 请求视频通话设置
     */
    private fun requireMemberVideoCallSetting(){
        requestMemberInfoViewModel.requireMemberVideoCallSetting()
    }

    /**
     * 点击收费消息，解锁查看
     */
    private fun requirePaidMessageUnlock(messageType: String,receiveNo: String,data: Any){
        // data must be a JSONObject with "BusinessNo" and "CostCoin". "msgId" is optional, and
        // when it is absent the previously stored message id stays in mViewModel.
        val jsonObject = data as JSONObject
        val targetId = jsonObject.getString("BusinessNo")
        val chargeNum = jsonObject.getInt("CostCoin")
        if (jsonObject.has("msgId")){
            mViewModel.currentClickMessageID = jsonObject.getString("msgId")
        }
        mViewModel.currentClickMessageType = messageType
        //判断是否需要提示弹窗,需要提示就需要提示解锁的数量
        if (ConversationDataSaveUtil.tipPaidMessageWindowShow){
            activity?.let { it1 ->
                CenterTipWindow.showCenterTipsWindow(
                        it1,
                        appViewModel.language.value?.universal?.useBeanToUnlockMessage?.replace("XX",
                                "$chargeNum"),
                        bottomTips = appViewModel.language.value?.universal?.neverToTip,
                        textCancel = appViewModel.language.value?.universal?.queding,
                        textConfirm = appViewModel.language.value?.universal?.cancel,
                        centerTipsWindowListener = PaidMessageUnlockTipsListener(this,receiveNo, messageType, targetId),
                        showCheckBox = true
                )
            }
        }else{
            // With no tip window, the unlock request is sent directly with the default burnStatus
            // of -1.
            requireChatUnlockConsume(receiveNo, messageType, targetId)
        }
    }

    /**
     * 去消费解锁聊天信息
     */
    fun requireChatUnlockConsume(receiverNo: String, type: String, businessNo: String, burnStatus: Int = -1){
        // burnStatus defaults to -1 when the caller does not pass one, as on the direct path of
        // requirePaidMessageUnlock.
        requestConversationViewModel.requireChatUnlockConsume(receiverNo, type, businessNo, burnStatus)
    }
    /**
     * 去请求发送虚拟礼物消息给服务器
     */
    fun requireSendChatVirtualGift(serial: BigInteger, receiverNo: String, virtualGiftNo: String,num: Int = 1){
        // num defaults to 1 gift per request; the gift retry path uses that default.
        requestConversationViewModel.sendGiftMessage(serial,receiverNo,virtualGiftNo,num)
    }

    /**
     * 去请求虚拟礼物渲染列表
     */
    fun requireRenderingGiftList(receiverNo: String,businessNo: String? = null) {
        // businessNo is optional; onResume passes only the receiver, so it goes out as null.
        requestConversationViewModel.requireRenderingGiftList(receiverNo, businessNo)
    }

    /**
     * 社交账号请求
     */
    fun requireMemberSocialAccount(){
        //男性，请求对方；女性，请求自己
        if (UserDataSaveUtil.gender == 1){
            // Gender 1 asks for the peer's account by chat id; any other value asks for the user's
            // own account by userNo.
            chatInfo?.id?.let { requestMemberInfoViewModel.requireCheckOtherSideSocialAccount(it) }
        }else{
            requestMemberInfoViewModel.requireCheckMyselfSocialAccount(UserDataSaveUtil.userNo)
        }
    }
    /**
     * 请求检测拉黑
     */
    private fun requireCheckUserBlack(memberNo: String){
        requestMemberInfoViewModel.requireCheckUserBlack(memberNo)
    }

    /**
     * 解锁社交账号，会有两种类型，第一种解锁是机会，第二种解锁会消耗金豆
     */
    private fun requireUnlockSocialAccount(){
        mViewModel.socialAccount?.let {
            // With a remainderRightCount of 0 the prompt offers to pay beans and shows beanCounts
            // in place of "XX". Any other count offers one unlock chance, with "XX" replaced by
            // "1".
            if (it.remainderRightCount == 0){
                //没有解锁次数，提示使用金豆解锁
                activity?.let { it1 ->
                    CenterTipWindow.showCenterTipsWindow(
                            it1,
                            appViewModel.language.value?.universal?.useBeanToUnlockSocialAccount?.replace("XX",
                                    "${mViewModel.socialAccount!!.beanCounts}"),
                            textConfirm = appViewModel.language.value?.universal?.cancel,
                            textCancel = appViewModel.language.value?.universal?.queding,
                            centerTipsWindowListener = UnlockSocialAccountBeanTipsListener(this)
                    )
                }
            }else{
                //提示使用一次解锁机会
                activity?.let { it1 ->
                    CenterTipWindow.showCenterTipsWindow(
                            it1,
                            appViewModel.language.value?.universal?.useChanceToUnlockSocialAccount?.replace("XX",
                                    "1"),
                            textConfirm = appViewModel.language.value?.universal?.cancel,
                            textCancel = appViewModel.language.value?.universal?.queding,
                            centerTipsWindowListener = UnlockSocialAccountTipsListener(this)
                    )
                }
            }
        }
    }

    /**
     * 显示礼物框
     */
    private fun showGiftWindow(){
        // The adapter is prepared before the window opens, so the adapter passed to it is already
        // created and loaded.
        setGiftAdapter()
        activity?.let { it1 -> VirtualGiftExhibitWindow.showVirtualGiftWindow(it1, virtualGiftListAdapter!!,
            GiftWindowClickListener(this)
        ) }
    }

    /**
     * 设置礼物列表适配器
     */
    private fun setGiftAdapter(){
        // The adapter is created once and reused. Its list, selection, countdown listener and
        // click listener are set again each time the window opens, and each new listener replaces
        // the previous one.
        if (virtualGiftListAdapter == null){
            virtualGiftListAdapter = VirtualGiftListAdapter(R.layout.item_gift_container)
        }
        //监听免费礼物的倒计时
        VirtualGiftManager.setFreeVirtualGiftCountdownListener(GiftAdapterCountdownListener(this))
        //设置礼物列表
        virtualGiftListAdapter?.setNewInstance(VirtualGiftManager.getVirtualGiftList())
        //默认选中第一个礼物
        virtualGiftListAdapter?.setItemSelected(0)
        //设置元素的点击监听
        virtualGiftListAdapter?.setOnItemClickListener { adapter, view, position ->
            virtualGiftListAdapter?.setItemSelected(position)
            //更新发送状态即可
            setGiftSendState()
        }
    }

    /**
     * Called after every gift selection to update the send button background.
     */
    fun setGiftSendState(){
        //选中免费礼物且没有免费次数时，发送按钮置灰
        val isFree = if (virtualGiftListAdapter != null) virtualGiftListAdapter?.selected?.callPrice == 0 else false
        // A free gift (callPrice 0) with a freeGiftAmount of 0 or less turns the button gray. A
        // gift with callPrice 10, or a free gift with 2 uses left, gets orange. With no adapter,
        // isFree is false and the button is orange.
        if (isFree && ConversationDataSaveUtil.freeGiftAmount <= 0){
            VirtualGiftExhibitWindow.sendView?.setBackgroundResource(R.drawable.bg_round_gray)
        }else{
            VirtualGiftExhibitWindow.sendView?.setBackgroundResource(R.drawable.bg_round_orange)
        }
    }

    /**
     * 显示拉黑/移除黑名单，举报
     */
    private fun showOperatorWindow(){
        // The menu always has two entries: block or unblock, chosen by isBlack, then report.
        val selectedBeans = ArrayList<SelectedBean>()
        //判断是否拉黑或移除黑名单
        val blockListItem = SelectedBean(appViewModel.language.value?.universal?.addIntoBlock!!,appViewModel.language.value?.universal?.addIntoBlock!!, null, false)
        val removeBlackListItem = SelectedBean(appViewModel.language.value?.universal?.removeBlack!!,appViewModel.language.value?.universal?.removeBlack!!, null, false)
        // isBlack decides the label only; both labels lead to the same requireBlack call through
        // addOrRemoveBlockList.
        if (isBlack){
            selectedBeans.add(removeBlackListItem)
        }else{
            selectedBeans.add(blockListItem)
        }

        //举报，男女都可举报
        val reportItem = SelectedBean(appViewModel.language.value?.universal?.reportAnonymously!!, appViewModel.language.value?.universal?.reportAnonymously!!, null, false)
        selectedBeans.add(reportItem)

        //显示弹窗
        activity?.let { it1 -> BottomOperatorWindow.showBottomOperatorWindow(it1, appViewModel.language.value?.universal?.youWill!!, appViewModel.language.value?.universal?.cancel!!, selectedBeans, false, OperatorWindowSelectedListener(this)) }
    }

    /**
     * 显示确认拉黑的提示
     */
    fun showDetermineAddBlockWindow(){
        // A confirm window shows before blocking; its listener is given this fragment.
        activity?.let { it1 ->
            CenterTipWindow.showCenterTipsWindow(
                    it1,
                    appViewModel.language.value?.universal?.noViewEachOther,
                    textCancel = appViewModel.language.value?.universal?.queding,
                    centerTipsWindowListener = DetermineAddBlockTipsListener(this)
            )
        }
    }

    /**
     * 拉黑或解除黑名单
     */
    fun addOrRemoveBlockList(){
        // The same request serves both block and unblock. The blackResult observer then flips
        // isBlack, and with no chat id nothing is sent.
        chatInfo?.id?.let { requestHomeListDateViewModel.requireBlack(it) }
    }

    /**
     * 金豆解锁消息使用
     */
    fun updateUnlockDataByCoin(targetId: Int,coin: Int){
        // The Int target id is converted to a String for the request.
        requestConsumeViewModel.updateUnlockDataByCoin(targetId.toString(),coin)
    }

    /**
     * 检查与对方的聊天解锁状态
     */
    private fun requireCheckMemberLockState(memberNo: String){
        requestConsumeViewModel.requireCheckChatUnlockState(memberNo)
    }

    /**
     * 用户没有解锁聊天时，显示解锁提示
     */
    private fun showUnlockChatWindow(result: Result?){
        // A null consume result, for example when no consume JSON was saved, opens no popup.
        if (result == null)return
        val targetId = result.targetMemberId
        val chargeNum = result.price?.toInt()
        val isVip = appViewModel.selfMemberInfo.value?.isRecharge == 1
        // The chance branch is taken when the user has recharged, when the payer has recharged, or
        // when unlock chances remain. For example, isRecharge 0, payMemberIsRecharge 0 and
        // remainderRightCount 2 take this branch and replace "X" in the top text with "2"; all
        // zero or null take the other branch.
        if (isVip || result.payMemberIsRecharge == 1 || (result.remainderRightCount ?: 0) > 0){
            //使用解锁机会解锁聊天
            if (activity == null)return
            val popupConfirm = mPopupConfirm.builder()
                    .setTitle(appViewModel.language.value?.universal?.useChanceToUnlockHint ?: "")
                    .setHint(appViewModel.language.value?.universal?.useChanceToUnlockAccountAndChatHint ?: "")
                    .setTopText((appViewModel.language.value?.universal?.useUnlockChatTopClick ?: "").replace("X",(result.remainderRightCount ?: 0).toString()))
            // Both buttons get action objects built with this fragment and the same result.
            popupConfirm.setTopClick(block = UnlockChatCoinAction(this@TimChatFragment, result))
                    .setDownClick(UnlockChatCoin100Action(this@TimChatFragment, result))
                    .showPopupWindow()
        }else{
            val popupConfirm = mPopupConfirm.builder()
                    .setTitle(appViewModel.language.value?.universal?.useChanceToUnlockHint ?: "")
                    .setHint(appViewModel.language.value?.universal?.useChanceToUnlockAccountAndChatHint ?: "")
                    .setTopText(if (result.payMemberIsRecharge == 1) appViewModel.language.value?.universal?.useUnlockChatTopClick?.replace("X","0") ?: "" else appViewModel.language.value?.universal?.useUnlockChatTopClick1 ?: "")
                    .isTopVisible(result.payMemberIsRecharge != 1)
                    .setDownThemeColor()
                    .setDownText(appViewModel.language.value?.universal?.useUnlockChatDownClick ?: "")
            // In the recharge branch the top button runs UnlockChatRechargeAction and the down
            // button runs UnlockChatClickAction.
            popupConfirm.setTopClick(block = UnlockChatRechargeAction(result, this@TimChatFragment))
                    .setDownClick(UnlockChatClickAction(this@TimChatFragment, result))
                    .showPopupWindow()
        }
    }

    //发送文字消息给服务器
    private fun sendTextMessage(serialNum: String, receiveNo:String, messageContent :String){
        // The serial string is converted to BigInteger, which throws NumberFormatException if it
        // is not numeric. isService is passed for text messages.
        requestConversationViewModel.sendTextMessage(serialNum.toBigInteger(), receiveNo, messageContent, isService)
    }

    //发送图片消息给服务器
    private fun sendPictureMessage(serialNum: String, receiveNo:String, messageContent :JSONObject){
        // Same serial conversion; the picture JSON comes from the send listener or from the
        // retry's rebuilt object.
        requestConversationViewModel.sendPictureMessage(serialNum.toBigInteger(), receiveNo, messageContent, isService)
    }

    //发送语音消息给服务器
    private fun sendAudioMessage(serialNum: String, receiveNo:String, messageContent :JSONObject){
        // The audio JSON carries AudioPath and Duration on retry, or the recorder's object on a
        // first send.
        requestConversationViewModel.sendAudioMessage(serialNum.toBigInteger(), receiveNo, messageContent)
    }

    //发送位置消息给服务器
    private fun sendLocationMessage(serialNum: String, receiveNo:String, messageContent :JSONObject){
        // Used by the send listener, the map observer and the location retry, all with the serial
        // of the message they built or retried.
        requestConversationViewModel.sendLocationMessage(serialNum.toBigInteger(), receiveNo, messageContent)
    }

    //发送视频消息给服务器
    private fun sendVideoMessage(baseCustomBean: BaseCustomBean, receiveNo:String){
        // The file extension is cut from the last "." of localFilePath and keeps the dot, so
        // "/x/clip.mp4" gives ".mp4". filePath, its localFilePath and its duration must all be
        // set, and the path must contain a dot. The file is looked up by the message serial, as
        // stored by the uploadVideoSuccess observer; an unknown serial sends nothing.
        val videoFile = videoFilePaths[baseCustomBean.serial] ?: return
        // The body sent is the Base64 of compressFilePath, while only the extension comes from
        // localFilePath. The duration is truncated by toInt, and burn and charge default to 0 when
        // unset.
        requestConversationViewModel.sendVideoMessage(baseCustomBean.serial.toBigInteger(), receiveNo, Base64TranslateUtil.videoToBase64(videoFile.compressFilePath, true), videoFile.localFilePath!!.substring(videoFile.localFilePath!!.lastIndexOf(".")), videoFile.duration!!.toInt(), videoFile.burn ?: 0, videoFile.charge ?: 0, isService)
    }

    /**
     * The layout must contain tim_chat_container for the child chat and global_view for the
     * status-bar margin.
     */
    override fun layoutId(): Int = R.layout.fragment_tim_chat
}
