package com.telnevik.language.languageModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Holds one language pack of UI strings, filled by Gson from a JSON object. Each key is matched
 * through its SerializedName, not the property name. A property can therefore be renamed freely,
 * but the annotation string must match the JSON key exactly, including case. Every string is
 * nullable and starts as null, so a key missing from a pack leaves its property null, and every
 * reader has to supply a fallback.
 */
@Parcelize
class Universal : Parcelable {
    /**
     * Kept private so Kotlin generates no getter or setter for it; the hand-written getVoiceChat
     * and setVoiceChat below take those JVM names. Making this property public would produce two
     * declarations with the same JVM signature and fail to compile.
     */
    @SerializedName("voiceChat")
    private var voiceChat: String? = null

    /**
     * Private for the same reason as voiceChat: getAdd below would clash with a generated getter.
     * No setter is declared, so outside this class the value can only be read, and only Gson
     * writes it.
     */
    @SerializedName("add")
    private var add: String? = null

    /**
     * vip专享
     */
    @SerializedName("vip")
    var vip: String? = null

    @SerializedName("setVideoPaid")
    var setVideoPaid: String? = null

    @SerializedName("beforeTime")
    var beforeTime: String? = null

    @SerializedName("conversation")
    var conversation: String? = null

    @SerializedName("motionFrequency")
    var motionFrequency: String? = null

    /**
     * 单条消息阅后即焚
     */
    @SerializedName("burnAfterReadTipVipSixSecond")
    var burnAfterReadTipVipSixSecond: String? = null

    /**
     * 暂无
     */
    @SerializedName("noContent")
    var noContent: String? = null

    @SerializedName("vietnam")
    var vietnam: String? = null

    @SerializedName("lianxikf")
    var lianxikf: String? = null

    /**
     * 点击上滑取消
     */
    @SerializedName("swipeUpToCancel")
    var swipeUpToCancel: String? = null

    /**
     * 压缩中
     */
    @SerializedName("compressing")
    var compressing: String? = null

    @SerializedName("mostPopular")
    var mostPopular: String? = null

    @SerializedName("uploadVideo")
    var uploadVideo: String? = null

    /**
     * 好的
     */
    @SerializedName("queding")
    var queding: String? = null

    @SerializedName("unDone")
    var unDone: String? = null

    @SerializedName("termValidity15Days")
    var termValidity15Days: String? = null
    @SerializedName("termValidity")
    var termValidity: String? = null
    @SerializedName("openMember")
    var openMember: String? = null
    /**
     * The JSON key is gotoOpen while the property is goto. Anything that looks the value up by
     * key, such as a language JSON file, has to use gotoOpen.
     */
    @SerializedName("gotoOpen")
    var goto: String? = null
    @SerializedName("overdueMember")
    var overdueMember: String? = null

    @SerializedName("unlockChat")
    var unlockChat: String? = null
    @SerializedName("thinkAgain")
    var thinkAgain: String? = null

    @SerializedName("noMember")
    var noMember: String? = null

    @SerializedName("you")
    var you: String? = null

    @SerializedName("no")
    var no: String? = null
    @SerializedName("yuan")
    var yuan: String? = null

    /**
     * 取消
     */
    @SerializedName("cancel")
    var cancel: String? = null

    /**
     * 去开通
     */
    @SerializedName("getOpened")
    var getOpened: String? = null
    @SerializedName("stop")
    var stop: String? = null

    /**
     * 是否确认退出
     */
    @SerializedName("confirmReturn")
    var confirmReturn: String? = null

    /**
     * 跳过
     */
    @SerializedName("jump")
    var jump: String? = null
    @SerializedName("myPoto")
    var myPoto: String? = null
    @SerializedName("watch")
    var watch: String? = null
    @SerializedName("choose")
    var choose: String? = null
    @SerializedName("douPerMinute")
    var douPerMinute: String? = null
    @SerializedName("douTotal")
    var douTotal: String? = null
    @SerializedName("hine")
    var hine: String? = null
    @SerializedName("exitSocial")
    var exitSocial: String? = null
    @SerializedName("zhmmRegisterlogin")
    var zhmmRegisterlogin: String? = null
    @SerializedName("zhmmcuowu")
    var zhmmcuowu: String? = null
    @SerializedName("smallPrice")
    var smallPrice: String? = null
    @SerializedName("zuishao")
    var zuishao: String? = null
    @SerializedName("vipyuedu")
    var vipyuedu: String? = null
    @SerializedName("totalBalance")
    var totalBalance: String? = null
    @SerializedName("withdrawalMoney")
    var withdrawalMoney: String? = null

    /**
     * 会话已过期
     */
    @SerializedName("sessionExpired")
    var sessionExpired: String? = null
    @SerializedName("withdrawalNo1")
    var withdrawalNo1: String? = null
    @SerializedName("withdrawalNo2")
    var withdrawalNo2: String? = null
    @SerializedName("mysecondfriend")
    var mysecondfriend: String? = null

    /**
     * 已发送
     */
    @SerializedName("yifasong")
    var yifasong: String? = null
    @SerializedName("xinbiexuanze")
    var xinbiexuanze: String? = null
    @SerializedName("guojia")
    var guojia: String? = null
    @SerializedName("getFreeNotGo")
    var getFreeNotGo: String? = null
    @SerializedName("myVisitor")
    var myVisitor: String? = null
    @SerializedName("inviteWoman")
    var inviteWoman: String? = null
    @SerializedName("openingTip")
    var openingTip: String? = null
    @SerializedName("loadMoreTips")
    var loadMoreTips: String? = null
    @SerializedName("nowGo")
    var nowGo: String? = null

    /**
     * 语言太短，给出提示。
     */
    @SerializedName("tooShort")
    var tooShort: String? = null
    @SerializedName("zhifubaoNo")
    var zhifubaoNo: String? = null
    @SerializedName("zhifubaoName")
    var zhifubaoName: String? = null
    @SerializedName("shareActivity")
    var shareActivity: String? = null
    @SerializedName("oldPwd")
    var oldPwd: String? = null

    /**
     * 回复消息
     */
    @SerializedName("replyMessage")
    var replyMessage: String? = null

    @SerializedName("releaseDynamics")
    var releaseDynamics: String? = null

    /**
     * 新密码
     */
    @SerializedName("newPwd")
    var newPwd: String? = null

    /**
     * 设置成功
     */
    @SerializedName("settingSuccess")
    var settingSuccess: String? = null

    /**
     * 请求错误
     */
    @SerializedName("requestError")
    var requestError: String? = null
    @SerializedName("livingRecertification")
    var livingRecertification: String? = null

    /**
     * 阅后即焚
     */
    @SerializedName("readAndFire")
    var readAndFire: String? = null

    /**
     * 每天7文推荐
     */
    @SerializedName("recommend7ContentEveryDay")
    var recommend7ContentEveryDay: String? = null
    @SerializedName("mainPageBottomBounceReminder")
    var mainPageBottomBounceReminder: String? = null

    /**
     * 添加新相册
     */
    @SerializedName("addNewAlbum")
    var addNewAlbum: String? = null
    @SerializedName("firstOpenTipsTitle")
    var firstOpenTipsTitle: String? = null
    @SerializedName("burnAfterRead")
    var burnAfterRead: String? = null
    @SerializedName("burnAfterReadTips")
    var burnAfterReadTips: String? = null
    @SerializedName("requestLocation")
    var requestLocation: String? = null
    @SerializedName("locationPermissionTips")
    var locationPermissionTips: String? = null

    /**
     * 刷新没有新数据提示
     */
    @SerializedName("reachBottom")
    var reachBottom: String? = null

    @SerializedName("myHistory")
    var myHistory: String? = null
    @SerializedName("lookContinue")
    var lookContinue: String? = null

    /**
     * 分钟
     */
    @SerializedName("min")
    var min: String? = null

    /**
     * 看视频页面标题
     */
    @SerializedName("videos")
    var videos: String? = null

    /**
     * 推荐视频标题
     */
    @SerializedName("recommedVideo")
    var recommedVideo: String? = null

    /**
     * 未开启模块提示语
     */
    @SerializedName("openTtermValidity")
    var openTtermValidity: String? = null

    /**
     * 不可逆操作
     */
    @SerializedName("irreversibleOperation")
    var irreversibleOperation: String? = null

    /**
     * 动态
     */
    @SerializedName("dynamic")
    var dynamic: String? = null

    /**
     * 动态评论
     */
    @SerializedName("comCommentary")
    var comCommentary: String? = null

    /**
     * 不是同时看的人
     */
    @SerializedName("unViewSame")
    var unViewSame: String? = null

    /**
     * 他/她的动态
     */
    @SerializedName("herDynamics")
    var herDynamics: String? = null

    @SerializedName("refuse")
    var refuse: String? = null

    /**
     * 复制成功
     */
    @SerializedName("copyOK")
    var copyOK: String? = null
    @SerializedName("before")
    var before: String? = null

    /**
     * 内容不能为空
     */
    @SerializedName("contentCannotEmpty")
    var contentCannotEmpty: String? = null
    @SerializedName("discussionError")
    var discussionError: String? = null
    @SerializedName("servicePriceError")
    var servicePriceError: String? = null
    @SerializedName("to")
    var to: String? = null
    @SerializedName("voice")
    var voice: String? = null

    /**
     * 余额不足***个金币，（再转***，对方越聊越想要）
     */
    @SerializedName("insufficientBalance")
    var insufficientBalance: String? = null

    /**
     * 余额不足，请前往提现领取您的现金奖励
     */
    @SerializedName("insufficientBalanceGetAward")
    var insufficientBalanceGetAward: String? = null
    @SerializedName("myPrice")
    var myPrice: String? = null
    @SerializedName("total")
    var total: String? = null
    @SerializedName("close")
    var close: String? = null
    @SerializedName("guanbizhiye")
    var guanbizhiye: String? = null
    @SerializedName("success")
    var success: String? = null
    @SerializedName("chooseCountry")
    var chooseCountry: String? = null
    @SerializedName("publishPicture")
    var publishPicture: String? = null
    @SerializedName("articleContent")
    var articleContent: String? = null
    @SerializedName("publishInCity")
    var publishInCity: String? = null
    @SerializedName("verificationSuccess")
    var verificationSuccess: String? = null
    @SerializedName("getNewGift")
    var getNewGift: String? = null
    @SerializedName("reApplythr")
    var reApplythr: String? = null
    @SerializedName("imNotLoggedIn")
    var imNotLoggedIn: String? = null
    @SerializedName("receivables")
    var receivables: String? = null
    @SerializedName("selectVideo")
    var selectVideo: String? = null
    @SerializedName("giftTitle")
    var giftTitle: String? = null
    @SerializedName("withdrawAmount")
    var withdrawAmount: String? = null
    @SerializedName("loginFailed")
    var loginFailed: String? = null
    @SerializedName("minimumAdditionalTreatmentPrice")
    var minimumAdditionalTreatmentPrice: String? = null
    @SerializedName("goWithdraw")
    var goWithdraw: String? = null
    @SerializedName("followNotice")
    var followNotice: String? = null
    @SerializedName("lookWomanNotTime")
    var lookWomanNotTime: String? = null

    /**
     * 在线看女
     */
    @SerializedName("lookWoman")
    var lookWoman: String? = null

    /**
     * 最多只能选5张图
     */
    @SerializedName("onlyFiveImages")
    var onlyFiveImages: String? = null
    @SerializedName("lookWomanTime")
    var lookWomanTime: String? = null
    @SerializedName("mindAccount")
    var mindAccount: String? = null

    /**
     * 是否退出选择
     */
    @SerializedName("isTcxz")
    var isTcxz: String? = null
    @SerializedName("chooseTopic")
    var chooseTopic: String? = null
    @SerializedName("tcxzLooad")
    var tcxzLooad: String? = null
    @SerializedName("expellNoTime")
    var expellNoTime: String? = null

    /**
     * 注册成功
     */
    @SerializedName("registerSuccess")
    var registerSuccess: String? = null

    /**
     * 注册失败
     */
    @SerializedName("registerFile")
    var registerFile: String? = null

    /**
     * 已晚点、稍后发送
     */
    @SerializedName("latersLaterSend")
    var latersLaterSend: String? = null

    /**
     * 获取失败请检查您的网络状态后点击按钮尝试重新获取。
     */
    @SerializedName("getFailed")
    var getFailed: String? = null

    /**
     * 尚未认证
     */
    @SerializedName("notAuthenticated")
    var notAuthenticated: String? = null

    /**
     * 您无法进行真人认证，女性不能上传男生照片
     */
    @SerializedName("cannotPhotoAfforRealPerson")
    var cannotPhotoAfforRealPerson: String? = null

    /**
     * 选择了***%的概率,要开启吗?
     */
    @SerializedName("toggleProbability")
    var toggleProbability: String? = null
    @SerializedName("lookWomanHint")
    var lookWomanHint: String? = null
    @SerializedName("monthDate")
    var monthDate: String? = null
    @SerializedName("nvshenUthentication")
    var nvshenUthentication: String? = null
    @SerializedName("paidPicture")
    var paidPicture: String? = null
    @SerializedName("receiveSuccess")
    var receiveSuccess: String? = null
    @SerializedName("record")
    var record: String? = null
    @SerializedName("releaseMsg")
    var releaseMsg: String? = null
    /**
     * The JSON key starts with an upper-case S. Gson matches keys case-sensitively, so a pack that
     * sends signIn leaves this property null.
     */
    @SerializedName("SignIn")
    var signIn: String? = null
    /**
     * Same case rule as SignIn: only the key SmoothExperience fills this property.
     */
    @SerializedName("SmoothExperience")
    var smoothExperience: String? = null
    @SerializedName("thursday")
    var thursday: String? = null
    @SerializedName("unknownError")
    var unknownError: String? = null
    @SerializedName("unlockPictureByCoin")
    var unlockPictureByCoin: String? = null
    @SerializedName("useChanceToUnlockSocialAccount")
    var useChanceToUnlockSocialAccount: String? = null
    @SerializedName("wednesday")
    var wednesday: String? = null
    @SerializedName("xitongxiaoxi")
    var xitongxiaoxi: String? = null
    @SerializedName("youWill")
    var youWill: String? = null
    @SerializedName("your")
    var your: String? = null
    @SerializedName("zhenrenRecertification")
    var zhenrenRecertification: String? = null
    @SerializedName("zhenrenUthentication")
    var zhenrenUthentication: String? = null
    @SerializedName("zuiduoxuanze")
    var zuiduoxuanze: String? = null
    @SerializedName("socialAccountUnlock")
    var socialAccountUnlock: String? = null
    @SerializedName("quitTip")
    var quitTip: String? = null
    @SerializedName("getAward")
    var getAward: String? = null
    @SerializedName("saveSuccessful")
    var saveSuccessful: String? = null
    @SerializedName("a2hs")
    var a2hs: String? = null
    @SerializedName("dataError")
    var dataError: String? = null
    @SerializedName("myDynamic")
    var myDynamic: String? = null
    @SerializedName("enjoyExperience")
    var enjoyExperience: String? = null
    /**
     * Returns the stored value as is, with no fallback; a pack without the add key yields null.
     */
    fun getAdd(): String? {
        return add
    }

    /**
     * 电话区号
     */
    @SerializedName("areaCode")
    private var areaCode: String? = null

    /**
     * 返回成功的码
     */
    @SerializedName("code")
    private var code: Int? = 0

    /**
     * Like code above, this is an Int? with a default of 0. Gson builds the object through its
     * no-argument constructor, so the initializer runs first. A pack without the key keeps 0,
     * while an explicit JSON null stores null. Readers can therefore see three states: 0 when
     * absent, null when sent as null, and the sent number otherwise.
     */
    @SerializedName("onlineStatus")
    private var onlineStatus: Int? = 0

    /**
     * 左右滑动查看更多
     */
    @SerializedName("changeMoreImages")
    private var changeMoreImages: String? = null


    /**
     * Hand-written accessor pair for the private changeMoreImages. They stand in for the getter
     * and setter Kotlin would generate for a public property, which is why the property itself
     * stays private.
     */
    fun getChangeMoreImages(): String? {
        return changeMoreImages
    }

    /**
     * Overwrites whatever Gson loaded; passing null clears the string, and later readers get null
     * just as if the key had been missing.
     */
    fun setChangeMoreImages(changeMoreImages: String?) {
        this.changeMoreImages = changeMoreImages
    }



    /**
     * Same accessor pattern as changeMoreImages: the private backing property keeps these names
     * free of a generated getter.
     */
    fun getVoiceChat(): String? {
        return voiceChat
    }

    /**
     * Replaces the loaded value for this instance only; a new Universal parsed from JSON starts
     * again from the pack's own value.
     */
    fun setVoiceChat(voiceChat: String?) {
        this.voiceChat = voiceChat
    }

}
