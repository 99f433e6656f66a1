/*
 * Builds request bodies for chat actions and hands each one to the package-level network function
 * of the same name, through the jetpackmvvm `request` extension. The actions are sending messages,
 * paying to unlock media or social accounts, gift lists, the paid-message tip window, system
 * message pages, member states and support online status. `request` runs the call and posts its
 * outcome into one of twelve MutableLiveData fields as a ResultState, which the UI observes.
 * Several actions share a field, so an observer sees whichever finished last. Each body is built
 * on the calling thread before `request` starts, so any JSON parsing or file encoding happens
 * there.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.model.conversation.ChatUnlockConsumeResult
import com.telnevik.xunta.model.conversation.ConversationVirtualGiftListResult
import com.telnevik.xunta.model.conversation.CustomerOnlineStatus
import com.telnevik.xunta.model.conversation.ViewPaidMessageTipsWindow
import com.telnevik.xunta.model.conversation.VirtualGift
import com.telnevik.xunta.model.member.MemberStateBean
import com.telnevik.xunta.model.message.SystemMessageItemListResult
import com.telnevik.xunta.model.message.SystemMessageListResult
import com.zentevel.utillibrary.model.location.LocationMessagePojo
import com.zentevel.utillibrary.utils.translate.Base64TranslateUtil
import java.math.BigInteger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import org.json.JSONObject

class RequestConversationViewModel : BaseViewModel() {
    /**
     * Shared by all six send methods (text, picture, audio, video, location, gift), so a result
     * alone does not say which kind of message it answers; each send body carries the caller's
     * serial.
     */
    var sendMessageResult = MutableLiveData<ResultState<Any>>()
    var consumeMessageResult = MutableLiveData<ResultState<ChatUnlockConsumeResult>>()
    /**
     * Receives both the tip-window query and the tip-window update, so either response lands here.
     */
    var viewPaidMessageTipsWindowResult = MutableLiveData<ResultState<ViewPaidMessageTipsWindow>>()
    var socialAccountUnlockResult = MutableLiveData<ResultState<Any>>()
    var systemMessageListResult = MutableLiveData<ResultState<SystemMessageListResult>>()
    /**
     * Filled by both paging styles below, cursor-based (lastId) and page-number-based (pageNo).
     */
    var systemMessageItemListResult = MutableLiveData<ResultState<SystemMessageItemListResult>>()
    var conversationVirtualGiftList =
        MutableLiveData<ResultState<ConversationVirtualGiftListResult>>()
    var updateFreeGiftResult = MutableLiveData<ResultState<Any>>()
    var renderingVirtualGiftList = MutableLiveData<ResultState<List<VirtualGift>>>()
    var chatMediaUnlockResult = MutableLiveData<ResultState<Any>>()
    var abnormalMemberListResult = MutableLiveData<ResultState<MemberStateBean>>()
    var customerOnlineStatus = MutableLiveData<ResultState<CustomerOnlineStatus>>()

    /**
     * 发送文字消息
     */
    fun sendTextMessage(
        serial: BigInteger,
        receiverNo: String,
        content: String,
        isService: Boolean = false
    ) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        body["content"] = content
        body["serial"] = serial
        request(
            {
                // The member method takes four arguments, so this two-argument call resolves to
                // the package-level network function rather than recursing.
                sendTextMessage(
                    isService,
                    body
                )
            }, sendMessageResult
        )
    }

    /**
     * 发送图片消息
     */
    fun sendPictureMessage(
        serial: BigInteger,
        receiverNo: String,
        jsonObject: JSONObject,
        isService: Boolean = false
    ) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        // getString and getInt throw JSONException on a missing key; that happens here, before
        // `request`, so the error is not delivered through sendMessageResult.
        val imagePath = jsonObject.getString("ImagePath")
        val width = jsonObject.getInt("Width")
        val height = jsonObject.getInt("Height")
        // Takes the text after the last dot, e.g. "/a/b/photo.jpg" gives "jpg". With no dot,
        // lastIndexOf is -1, so the whole path becomes the format.
        val format = imagePath.substring(imagePath.lastIndexOf(".") + 1)
        body["format"] = format
        // The image file is read and Base64-encoded synchronously on the calling thread, and the
        // encoded content goes inline in the body.
        body["image"] = Base64TranslateUtil.imageToBase64(imagePath)
        body["width"] = width
        body["height"] = height
        body["serial"] = serial
        request({
            sendPictureMessage(
                isService,
                body
            )
        }, sendMessageResult)
    }

    /**
     * 发送音频消息
     */
    fun sendAudioMessage(
        serial: BigInteger,
        receiverNo: String,
        jsonObject: JSONObject
    ) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        // Missing "AudioPath" or "Duration" keys throw JSONException before any request is made.
        val voicePath = jsonObject.getString("AudioPath")
        val duration = jsonObject.getInt("Duration")
        val format = voicePath.substring(voicePath.lastIndexOf(".") + 1)
        body["format"] = format
        // The audio is encoded inline in the body, on the caller's thread, like the picture path
        // above.
        body["voice"] = Base64TranslateUtil.audioToBase64(voicePath, true)
        body["duration"] = duration
        body["serial"] = serial
        // Unlike the other send methods, there is no isService flag, so only one network variant
        // is used.
        request({ sendAudioMessage(body) }, sendMessageResult)
    }

    /**
     * 发送视频消息 -type :  0-普通 1-阅后即焚 2-付费
     */
    fun sendVideoMessage(
        serial: BigInteger,
        receiverNo: String,
        video: String,
        format: String,
        duration: Int = 0,
        burn: Int = 0,
        charge: Int = 0,
        isService: Boolean = false
    ) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        body["format"] = format

        // Maps the two flags to one type code: (0,0) gives 0, (1,0) gives 1, (0,1) gives 2. Any
        // other pair, such as (1,1) or a flag of 2, falls through to the plain type 0.
        if (burn == 0 && charge == 0) {
            body["type"] = 0
        } else if (burn == 1 && charge == 0) {
            body["type"] = 1
        } else if (burn == 0 && charge == 1) {
            body["type"] = 2
        } else {
            body["type"] = 0
        }

        // `video` is passed through as given; unlike picture and audio, no file is encoded here.
        body["video"] = video
        body["duration"] = duration
        body["serial"] = serial
        request({
            sendVideoMessage(
                isService,
                body
            )
        }, sendMessageResult)
    }

    /**
     * 文件消耗硬币解锁
     */
    fun requireChatMediaUnlock(
        receiverNo: String,
        businessNo: String,
        type: String,
        burnStatus: Int? = null
    ) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        body["businessNo"] = businessNo
        body["type"] = type
        // null，不传，返回默认状态
        // 0 ，非阅后即焚 1 ，阅后即焚
        if (burnStatus != null) body["burnStatus"] = burnStatus
        request({ requireChatMediaUnlock(body) }, chatMediaUnlockResult)


    }

    /**
     * 发送地址消息
     */
    fun sendLocationMessage(serial: BigInteger, receiverNo: String, jsonObject: JSONObject) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        body["serial"] = serial
        // Every key is read with a throwing getter, so a location JSON missing any of the four
        // fields fails here.
        val locationMessagePojo = LocationMessagePojo(
            jsonObject.getDouble("latitude"),
            jsonObject.getDouble("longitude"), jsonObject.getString("address"),
            jsonObject.getString("place")
        )
        body["longitude"] = locationMessagePojo.longitude
        body["latitude"] = locationMessagePojo.latitude
        // The "place" field is filled from the pojo's name, with an empty string when it is null.
        body["place"] = locationMessagePojo.name ?: ""
        body["address"] = locationMessagePojo.address ?: ""
        request({ sendLocationMessage(body) }, sendMessageResult)
    }

    /**
     * 查询送礼列表
     */
    fun requireChatGiftList() {
        // The qualified name is required: an unqualified zero-argument call here would resolve to
        // this member itself and recurse endlessly.
        request({ com.telnevik.xunta.viewmodel.net.requireChatGiftList() }, conversationVirtualGiftList)
    }

    /**
     * 更新免费礼物信息
     */
    fun requireUpdateFreeGiftInfo(virtualGiftNo: String, operate: Int) {
        val body = mutableMapOf<String, Any>()
        body["virtualGiftNo"] = virtualGiftNo
        body["operate"] = operate
        request({ requireUpdateFreeGiftInfo(body) }, updateFreeGiftResult)
    }

    /**
     * 查询特效礼物列表
     */
    fun requireRenderingGiftList(receiverNo: String, businessNo: String? = null) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        // When businessNo is null the key is left out entirely.
        if (businessNo != null) body["businessNo"] = businessNo
        request({ requireRenderingGiftList(body) }, renderingVirtualGiftList)
    }

    /**
     * 发送礼物消息
     */
    fun sendGiftMessage(serial: BigInteger, receiverNo: String, virtualGiftNo: String, num: Int = 1) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        body["virtualGiftNo"] = virtualGiftNo
        // num defaults to 1, so a plain call sends a single gift.
        body["num"] = num
        body["serial"] = serial
        request({ sendGiftMessage(body) }, sendMessageResult)
    }

    /**
     * 计费消费接口
     * p1: 消费需要的会话
     * p2: 解锁消费类型
     * p3: 业务id
     * p4: 阅后即焚状态，默认传-1
     */
    fun requireChatUnlockConsume(
        receiverNo: String, type: String, businessNo: String
        , burnStatus: Int = -1
    ) {
        val body = mutableMapOf<String, Any>()
        body["receiverNo"] = receiverNo
        body["type"] = type
        body["businessNo"] = businessNo
        // -1，不传，返回默认状态
        // 0 ，非阅后即焚 1 ，阅后即焚
        if (burnStatus == 0 || burnStatus == 1) body["burnStatus"] = burnStatus
        request({ requireChatUnlockConsume(body) }, consumeMessageResult)
    }

    /**
     * 计费消息是否需要浮窗提示
     */
    fun requireViewCheckUnlockNeedWindowTip() {
        // The qualified name avoids resolving to this same zero-argument member.
        request(
            { com.telnevik.xunta.viewmodel.net.requireViewCheckUnlockNeedWindowTip() },
            viewPaidMessageTipsWindowResult
        )
    }

    /**
     * 更新消息浮窗状态
     */
    fun requireUpdateCheckUnlockNeedWindowTip(unlockViewChatMsg: Int) {
        val body = mutableMapOf<String, Any>()
        body["unlockViewChatMsg"] = unlockViewChatMsg
        // The update answer goes into the same LiveData as the query, so observers handle both the
        // same way.
        request(
            { requireUpdateCheckUnlockNeedWindowTip(body) },
            viewPaidMessageTipsWindowResult
        )
    }

    /**
     * 查看他人社交信息
     * 标记是否可以发送消息0 禁止1 允许-1 默认
     */
    fun requireUnlockSocialAccountForChat(
        targetMemberNo: String, sendIMStatus: Int = 1
        , coin: Int = 0
    ) {
        val body = mutableMapOf<String, Any>()
        body["targetMemberNo"] = targetMemberNo
        // Defaults to 1, meaning sending is allowed by the doc comment's scale; coin defaults to
        // 0.
        body["sendIMStatus"] = sendIMStatus
        body["coin"] = coin
        request({ requireUnlockSocialAccountForChat(body) }, socialAccountUnlockResult)
    }

    /**
     * 获取系统消息列表
     */
    fun requireSystemMessage() {
        request({ com.telnevik.xunta.viewmodel.net.requireSystemMessage() }, systemMessageListResult)
    }

    /**
     * 分页获取系统消息列表
     */
    fun requireSystemHelper(moduleCode: String, lastId: String, pageSize: Int = 15) {
        val body = mutableMapOf<String, Any>()
        body["moduleCode"] = moduleCode
        // lastId is a cursor from the previous page. It is sent as given, including an empty
        // string, with 15 items per page by default.
        body["lastId"] = lastId
        body["pageSize"] = pageSize
        request({ requireSystemHelper(body) }, systemMessageItemListResult)
    }

    /**
     * 分页获取系统消息列表
     */
    fun requireSystemMessageByModule(moduleCode: String, pageNo: Int, pageSize: Int = 15) {
        val body = mutableMapOf<String, Any>()
        body["moduleCode"] = moduleCode
        // Page numbers are sent unchecked; their range and start index are up to the server.
        body["pageNo"] = pageNo
        body["pageSize"] = pageSize
        request({ requireSystemMessageByModule(body) }, systemMessageItemListResult)
    }

    /**
     * 获取异常状态[封禁冻结]会员列表
     */
    fun requireAbnormalMemberList(
        lists: List<String>
    ) {
        // The list is passed directly rather than wrapped in a map. The qualified name is needed
        // because the member has the same one-argument signature.
        request({ com.telnevik.xunta.viewmodel.net.requireAbnormalMemberList(lists) }, abnormalMemberListResult)
    }

    /**
     * 获取客服在线状态
     */
    fun requireCustomerOnlineStatus() {
        // As with the other zero-argument calls, the qualified name keeps the call off this
        // member.
        request({ com.telnevik.xunta.viewmodel.net.requireCustomerOnlineStatus() }, customerOnlineStatus)
    }

}
