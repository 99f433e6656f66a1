package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Universal : Parcelable {
    /**
     * The annotation pins the JSON key, so renaming a property keeps parsing intact. Editing the
     * annotation string breaks the match with existing payloads. Each key here equals its property
     * name.
     */
    @SerializedName("getDivide")
    var getDivide: String? = null//领取
    @SerializedName("unlockPrivatePhotoTips")
    var unlockPrivatePhotoTips: String? = null
    @SerializedName("unlockPrivateTips")
    var unlockPrivateTips: String? = null
    @SerializedName("unlockChatTips")
    var unlockChatTips: String? = null
    @SerializedName("unlockDataTips")
    var unlockDataTips: String? = null
    @SerializedName("activityRuleList")
    var activityRuleList: List<String>? = null
    @SerializedName("haveRead")
    var haveRead: String? = null//已阅读，并同意
    @SerializedName("setPublicVideo")
    var setPublicVideo: String? = null//确定设为公开视频？
    @SerializedName("sureDeleteVideo")
    var sureDeleteVideo: String? = null//确定删除该视频？

    @SerializedName("onlineVideoReceive")
    var onlineVideoReceive: String? = null
    /**
     * The female and male rule lists use separate keys. Either may be absent independently and
     * stay null.
     */
    @SerializedName("onlineVideoRuleFemale")
    var onlineVideoRuleFemale: List<String>? = null
    @SerializedName("onlineVideoRuleMale")
    var onlineVideoRuleMale: List<String>? = null
    @SerializedName("onlineService")
    var onlineService: String? = null//在线客服
    @SerializedName("onlineVideoRule")
    var onlineVideoRule: String? = null//在线视频接听规则
    @SerializedName("socialAccountHint")
    var socialAccountHint: String? = null//添加一个社交账号，让呼叫您的人能看到
    //俱乐部
    @SerializedName("clubDetailTitle")
    var clubDetailTitle: List<String>? = null
    @SerializedName("clubNumber")
    var clubNumber: String? = null
    @SerializedName("clubPostHint")
    var clubPostHint: String? = null//请填写区域和社团性质
    @SerializedName("clubLook")
    var clubLook: String? = null//查看
    @SerializedName("clubUnlockHint")
    var clubUnlockHint: List<String>? = null
    @SerializedName("clubUnlockTitle")
    var clubUnlockTitle: List<String>? = null
    @SerializedName("clubUnlockDown")
    var clubUnlockDown: List<String>? = null
    @SerializedName("clubTipDown")
    var clubTipDown: String? = null//积极参与社团活动，有助于社团升级哦
    @SerializedName("clubStatus")
    var clubStatus: List<String>? = null
    @SerializedName("clubRecommendType")
    var clubRecommendType: String? = null//社团推荐类型
    @SerializedName("clubBusinessTime")
    var clubBusinessTime: String? = null//设置社团营业时间
    @SerializedName("dailyTaskListTitleText")
    var dailyTaskListTitleText: String? = null
    @SerializedName("dailyTaskListChatText")
    var dailyTaskListChatText: String? = null//成功与用户聊天
    @SerializedName("dailyTaskOnlineTime")
    var dailyTaskOnlineTime: String? = null
    @SerializedName("dailyTaskListChatQuestion")
    var dailyTaskListChatQuestion: List<String>? = null
    @SerializedName("dailyTaskListOnlineQuestion")
    var dailyTaskListOnlineQuestion: List<String>? = null

    @SerializedName("receivedNewMessageMaleText")
    var receivedNewMessageMaleText: String? = null
    @SerializedName("moreLogin")
    var moreLogin: String? = null//更多登录
    @SerializedName("facebookLogin")
    var facebookLogin: String? = null//Facebook登录
    @SerializedName("googleLogin")
    var googleLogin: String? = null//谷歌登录


    /**
     * Like every field here, this holds display text for a label, not a value to compute with.
     */
    @SerializedName("grade")
    var grade: String? = null//等级
    @SerializedName("gradeTitle")
    var gradeTitle: String? = null//等级名称
    @SerializedName("refusedAndNotReceiveVideoCall")
    var refusedAndNotReceiveVideoCall: String? = null
    @SerializedName("refuseReceiveVideoCall")
    var refuseReceiveVideoCall: String? = null

    @SerializedName("videoCallPriceTip")
    var videoCallPriceTip: String? = null

    @SerializedName("updateCallSettingTips")
    var updateCallSettingTips: String? = null
    @SerializedName("invitedList")
    var invitedList: String? = null//盟友列表
    @SerializedName("invitedMember")
    var invitedMember: String? = null
    @SerializedName("registerTime")
    var registerTime: String? = null//注册时间
    @SerializedName("changeNewOne")
    var changeNewOne: String? = null
    @SerializedName("unSuccessInvited")
    var unSuccessInvited: String? = null//未邀请成功
    @SerializedName("pleaseInputThirtyTimesAmount")
    var pleaseInputThirtyTimesAmount: String? = null///请输入30的倍数金额
    @SerializedName("pleaseInputYouQuestion")
    var pleaseInputYouQuestion: String? = null//请输入您的问题
    @SerializedName("dailyTaskChatMale")
    var dailyTaskChatMale: String? = null
    @SerializedName("useUnlockPrivateDownClick")
    var useUnlockPrivateDownClick: String? = null

    @SerializedName("clubType")
    var clubType: String? = null
    @SerializedName("memberID")
    var memberID: String? = null
    @SerializedName("clubRefinance")
    var clubRefinance: String? = null
    @SerializedName("phone")
    var phone: String? = null//电话


    @SerializedName("unread")
    var unread: String? = null//未读
    @SerializedName("rechargeSuccessTips")
    var rechargeSuccessTips: String? = null
    @SerializedName("rechargeSuccessButton")
    var rechargeSuccessButton: String? = null//我知道了
    @SerializedName("languageSetting")
    var languageSetting: String? = null//choose language 选择您喜欢的语言
    @SerializedName("privatePhoto")
    var privatePhoto: String? = null//上传私密照片
    @SerializedName("chatNow")
    var chatNow: String? = null
    @SerializedName("chatInviteTips")
    var chatInviteTips: String? = null
    @SerializedName("chatInviteButton")
    var chatInviteButton: String? = null//立即邀请
    @SerializedName("address")
    var address: String? = null//所在地区
    @SerializedName("selectArea")
    var selectArea: String? = null
    @SerializedName("copyLink")
    var copyLink: String? = null
}
