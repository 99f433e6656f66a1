package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Universal : Parcelable {

    /**
     * The key starts with a capital letter. A payload key "agreementTitle" would not bind here and
     * the field would stay null.
     */
    @SerializedName("AgreementTitle")
    var AgreementTitle: String? = null

    /**
     * The three withdraw-success texts are separate keys. Each one can be null while the others
     * are set.
     */
    @SerializedName("WithdrawSucess3")
    var WithdrawSucess3: String? = null

    @SerializedName("WithdrawSucess2")
    var WithdrawSucess2: String? = null

    @SerializedName("WithdrawSucess1")
    var WithdrawSucess1: String? = null

    @SerializedName("monthNo")
    var monthNo: String? = null

    @SerializedName("monthDate")
    var monthDate: String? = null

    @SerializedName("dayDate")
    var dayDate: String? = null

    @SerializedName("beforeTime")
    var beforeTime: String? = null

    @SerializedName("beforeHour")
    var beforeHour: String? = null

    @SerializedName("beforeDay")
    var beforeDay: String? = null

    @SerializedName("burnAfterReadTipTwoSecond")
    var burnAfterReadTipTwoSecond: String? = null

    @SerializedName("burnAfterReadTipVipSixSecond")
    var burnAfterReadTipVipSixSecond: String? = null

    @SerializedName("burnAfterReadTipVerificationSixSecond")
    var burnAfterReadTipVerificationSixSecond: String? = null

    @SerializedName("chinesSimplified")
    var chinesSimplified: String? = null

    @SerializedName("chinesTradition")
    var chinesTradition: String? = null

    @SerializedName("english")
    var english: String? = null

    @SerializedName("guojia")
    var guojia: String? = null

    @SerializedName("changzhucity")
    var changzhucity: String? = null

    @SerializedName("interestcity")
    var interestcity: String? = null

    @SerializedName("addAcount")
    var addAcount: String? = null

    @SerializedName("changeNewOne")
    var changeNewOne: String? = null

    @SerializedName("dysixagain")
    var dysixagain: String? = null

    @SerializedName("ggquxiaoshouquan")
    var ggquxiaoshouquan: String? = null

    @SerializedName("lianxikf")
    var lianxikf: String? = null

    @SerializedName("accountSave")
    var accountSave: String? = null

    @SerializedName("chongzhimm")
    var chongzhimm: String? = null

    @SerializedName("chengshimingcheng")
    var chengshimingcheng: String? = null

    @SerializedName("fasongchongxin")
    var fasongchongxin: String? = null

    @SerializedName("maxSelectCity")
    var maxSelectCity: String? = null

    @SerializedName("contEmail")
    var contEmail: String? = null

    @SerializedName("comCommentary")
    var comCommentary: String? = null

    @SerializedName("jianjie")
    var jianjie: String? = null

    @SerializedName("certificationCenter")
    var certificationCenter: String? = null

    @SerializedName("audioUploadSuccess")
    var audioUploadSuccess: String? = null

    @SerializedName("he")
    var he: String? = null

    @SerializedName("goddess")
    var goddess: String? = null

    @SerializedName("leastOne")
    var leastOne: String? = null

    @SerializedName("inviteMan")
    var inviteMan: String? = null

    @SerializedName("friday")
    var friday: String? = null

    @SerializedName("newbieTask")
    var newbieTask: String? = null

    /**
     * The property name differs from its JSON key "mindGlance". When tracing a text from the
     * payload, search for the key, not this name.
     */
    @SerializedName("mindGlance")
    var requireComment: String? = null

    @SerializedName("nv")
    var nv: String? = null

    @SerializedName("newbieIntro")
    var newbieIntro: String? = null

    @SerializedName("dailyTaskOnlineTime")
    var dailyTaskOnlineTime: String? = null

    /**
     * This is bound to "cancelComplete", not to "confirmToPay". That key has its own field,
     * confirmToPay, so the two can hold different texts.
     */
    @SerializedName("cancelComplete")
    var orderConfirmToPay: String? = null

    @SerializedName("commentMsg")
    var commentMsg: String? = null

    @SerializedName("haveLikeTip")
    var haveLikeTip: String? = null

    /**
     * This is bound to "notGlance". The property name never appears in the payload.
     */
    @SerializedName("notGlance")
    var orderIsPaying: String? = null

    @SerializedName("douUnlock")
    var douUnlock: String? = null

    @SerializedName("leftUnlockTimesForBeans")
    var leftUnlockTimesForBeans: String? = null

    @SerializedName("leftUnlockTimesForChance")
    var leftUnlockTimesForChance: String? = null

    @SerializedName("burned")
    var burned: String? = null

    @SerializedName("noTop")
    var noTop: String? = null

    @SerializedName("hiddenInfo")
    var hiddenInfo: String? = null

    /**
     * This is bound to "orderPaySucess" with that exact spelling. Changing the spelling in the
     * annotation stops the text from loading.
     */
    @SerializedName("orderPaySucess")
    var payessed: String? = null

    @SerializedName("helpFeedback")
    var helpFeedback: String? = null

    @SerializedName("laterTo")
    var laterTo: String? = null

    @SerializedName("news")
    var news: String? = null

    @SerializedName("grade")
    var grade: String? = null

    @SerializedName("mostPopular")
    var mostPopular: String? = null

    @SerializedName("conversation")
    var conversation: String? = null

    @SerializedName("noPackageList")
    var noPackageList: String? = null

    @SerializedName("noneSocialAccount")
    var noneSocialAccount: String? = null

    @SerializedName("mindAccount")
    var mindAccount: String? = null

    @SerializedName("mindAlbum")
    var mindAlbum: String? = null

    @SerializedName("addIcon")
    var addIcon: String? = null

    @SerializedName("mindUsedSocialAccount")
    var mindUsedSocialAccount: String? = null

    @SerializedName("amountOfPeople")
    var amountOfPeople: String? = null

    @SerializedName("becomeVipText")
    var becomeVipText: String? = null

    @SerializedName("newMember")
    var newMember: String? = null

    @SerializedName("dailyTaskReceive")
    var dailyTaskReceive: String? = null

    @SerializedName("becomeMember")
    var becomeMember: String? = null

    @SerializedName("dailyTasks")
    var dailyTasks: String? = null

    /**
     * The key "Contact" is capitalised and has no relation to the property name.
     */
    @SerializedName("Contact")
    var phoneList: String? = null

    /**
     * This is bound to "online".
     */
    @SerializedName("online")
    var onlineStatus: String? = null

    /**
     * This is bound to "onTheRunGod".
     */
    @SerializedName("onTheRunGod")
    var onlineGoddess: String? = null

    /**
     * This is bound to "chairIsRefresh".
     */
    @SerializedName("chairIsRefresh")
    var refreshDone: String? = null

    /**
     * This is bound to "goDeclarationCard".
     */
    @SerializedName("goDeclarationCard")
    var victoryOver: String? = null

    @SerializedName("burnAfterRead")
    var burnAfterRead: String? = null

    @SerializedName("myPrivilege")
    var myPrivilege: String? = null

    @SerializedName("gradeTitle")
    var gradeTitle: String? = null

    @SerializedName("clickRecording")
    var clickRecording: String? = null

    @SerializedName("missionRewardMessageText")
    var missionRewardMessageText: String? = null

    @SerializedName("moveBigger")
    var moveBigger: String? = null

    @SerializedName("motionFrequency")
    var motionFrequency: String? = null

    @SerializedName("loginIssueYuDao")
    var loginIssueYuDao: String? = null

    /**
     * This is bound to "privatePhoto".
     */
    @SerializedName("privatePhoto")
    var privateMedia: String? = null

    @SerializedName("dailyIntro")
    var dailyIntro: String? = null

    @SerializedName("loadMoreTips")
    var loadMoreTips: String? = null

    @SerializedName("haveRead")
    var haveRead: String? = null

    @SerializedName("commingSoon")
    var commingSoon: String? = null

    @SerializedName("dou")
    var dou: String? = null

    /**
     * This is bound to "QMEEI". Case must match exactly.
     */
    @SerializedName("QMEEI")
    var siteShortName: String? = null

    @SerializedName("lestThreePicturesForGoddess")
    var lestThreePicturesForGoddess: String? = null

    @SerializedName("giftAmountNotEnough")
    var giftAmountNotEnough: String? = null

    @SerializedName("commentYourDynamic")
    var commentYourDynamic: String? = null

    @SerializedName("likeYourDynamic")
    var likeYourDynamic: String? = null

    @SerializedName("getQualification")
    var getQualification: String? = null

    @SerializedName("commentsAuthorized")
    var commentsAuthorized: String? = null

    @SerializedName("newTrends")
    var newTrends: String? = null

    @SerializedName("areYou")
    var areYou: String? = null

    @SerializedName("homePage")
    var homePage: String? = null

    @SerializedName("immediatelyOpen")
    var immediatelyOpen: String? = null

    /**
     * This is bound to "wechat". The property name gives no hint of the key.
     */
    @SerializedName("wechat")
    var variousChannels: String? = null

    /**
     * This is bound to "postingDelay".
     */
    @SerializedName("postingDelay")
    var sendingDynamic: String? = null

    @SerializedName("cancelSending")
    var cancelSending: String? = null

    /**
     * This is bound to "accumulativeGift".
     */
    @SerializedName("accumulativeGift")
    var totalGift: String? = null

    @SerializedName("nvsApply")
    var nvsApply: String? = null

    /**
     * This is bound to "setMoreRights".
     */
    @SerializedName("setMoreRights")
    var setMemberAuthority: String? = null

    /**
     * This is bound to "annualSchool".
     */
    @SerializedName("annualSchool")
    var yearMember: String? = null

    /**
     * This is bound to "forSeaSonals", capital S included.
     */
    @SerializedName("forSeaSonals")
    var seasonMember: String? = null

    @SerializedName("inviteRewardAmountText")
    var inviteRewardAmountText: String? = null

    @SerializedName("mmbyz")
    var mmbyz: String? = null

    /**
     * Gson expects a JSON array under this key. A plain string here fails the parse of the whole
     * object, not just this field. An empty array gives an empty list and an absent key gives
     * null, so callers must handle both.
     */
    @SerializedName("conditionData")
    var conditionData: List<String>? = null

    /**
     * This is a list, while the similarly named dailyTaskListChatText just below is a single
     * string. Swapping the types breaks parsing of the whole object.
     */
    @SerializedName("dailyTaskListOnlineQuestion")
    var dailyTaskListOnlineQuestion: List<String>? = null

    /**
     * This is a single string, so a JSON array under this key fails the whole parse.
     */
    @SerializedName("dailyTaskListChatText")
    var dailyTaskListChatText: String? = null

    /**
     * This has the same list rules as dailyTaskListOnlineQuestion.
     */
    @SerializedName("dailyTaskListChatQuestion")
    var dailyTaskListChatQuestion: List<String>? = null

    @SerializedName("dailyTaskListTitleText")
    var dailyTaskListTitleText: String? = null

    @SerializedName("dailyTaskChatMale")
    var dailyTaskChatMale: String? = null

    @SerializedName("dailyTaskRedeemed")
    var dailyTaskRedeemed: String? = null

    @SerializedName("dailyTaskConfirmButton")
    var dailyTaskConfirmButton: String? = null

    @SerializedName("dailyTaskSuccessConfirmButton")
    var dailyTaskSuccessConfirmButton: String? = null

    @SerializedName("inviteWoman")
    var inviteWoman: String? = null

    /**
     * This is bound to "noDrift".
     */
    @SerializedName("noDrift")
    var shortImgTip: String? = null

    /**
     * This is bound to "newFunctionPrompt".
     */
    @SerializedName("newFunctionPrompt")
    var withdrawSticker: String? = null

    /**
     * This is bound to "haveInstall".
     */
    @SerializedName("haveInstall")
    var openNow: String? = null

    /**
     * This is bound to "video".
     */
    @SerializedName("video")
    var shortVideo: String? = null

    @SerializedName("inviteYou")
    var inviteYou: String? = null

    @SerializedName("add")
    var add: String? = null

    /**
     * This is bound to "modfiSignat" with that spelling.
     */
    @SerializedName("modfiSignat")
    var signature: String? = null

    @SerializedName("nicheng")
    var nicheng: String? = null

    /**
     * This is bound to "fileBroken".
     */
    @SerializedName("fileBroken")
    var videoForzenTip: String? = null

    @SerializedName("immortal")
    var immortal: String? = null

    @SerializedName("dynamicMessage")
    var dynamicMessage: String? = null

    @SerializedName("loginOut")
    var loginOut: String? = null

    @SerializedName("inviterRegister")
    var inviterRegister: String? = null

    @SerializedName("moreLogin")
    var moreLogin: String? = null

    @SerializedName("renew")
    var renew: String? = null

    /**
     * This is bound to "QualityAss", capitalised.
     */
    @SerializedName("QualityAss")
    var qualityAuth: String? = null

    /**
     * This is bound to "renewSubscriptio", without a final "n". "renewSub" just below is a
     * different key.
     */
    @SerializedName("renewSubscriptio")
    var renewSubscribe: String? = null

    @SerializedName("renewSub")
    var renewVip: String? = null

    /**
     * This is bound to "soSucess". The key "withdraw" binds to withDraw further down, not here.
     */
    @SerializedName("soSucess")
    var withDrawSuccess: String? = null

    /**
     * This is bound to "Validating", capitalised.
     */
    @SerializedName("Validating")
    var payCertification: String? = null

    /**
     * "SysMessage" and "system" are two distinct keys. They bind to systemMsg and systemMsgSystem
     * respectively, and either can be null alone.
     */
    @SerializedName("SysMessage")
    var systemMsg: String? = null

    @SerializedName("system")
    var systemMsgSystem: String? = null

    @SerializedName("delConfirm")
    var delConfirm: String? = null

    @SerializedName("deleteSuccess")
    var deleteSuccess: String? = null

    /**
     * This is bound to "lackTitle".
     */
    @SerializedName("lackTitle")
    var payAccountNotEnough: String? = null

    @SerializedName("delSucceeded")
    var delSucceeded: String? = null

    /**
     * This is bound to "switchCard".
     */
    @SerializedName("switchCard")
    var switchAccount: String? = null

    @SerializedName("supportPic")
    var supportPic: String? = null

    @SerializedName("save")
    var save: String? = null

    /**
     * This is bound to "reLoad".
     */
    @SerializedName("reLoad")
    var refresh: String? = null

    @SerializedName("supportVideo")
    var supportVideo: String? = null

    /**
     * This is bound to "infomationGet".
     */
    @SerializedName("infomationGet")
    var withdrawEntrance: String? = null

    /**
     * This is bound to "youYourself". cannotCommentYourself further down is a separate key.
     */
    @SerializedName("youYourself")
    var selfCommentTip: String? = null

    /**
     * This is bound to "ishe".
     */
    @SerializedName("ishe")
    var tipAgree: String? = null

    /**
     * This is bound to "outTime".
     */
    @SerializedName("outTime")
    var timeOut: String? = null

    /**
     * This is bound to "chatVery".
     */
    @SerializedName("chatVery")
    var obscene: String? = null

    /**
     * The property is spelt tagNiceng while the key is "tagNicheng". The annotation decides the
     * binding.
     */
    @SerializedName("tagNicheng")
    var tagNiceng: String? = null

    /**
     * This is bound to "reTogoddess".
     */
    @SerializedName("reTogoddess")
    var reTokenGoddess: String? = null

    /**
     * This is bound to "norMal".
     */
    @SerializedName("norMal")
    var pageFail: String? = null

    @SerializedName("reloadDetail")
    var reloadDetail: String? = null

    /**
     * This is bound to "superLike". The key "like" just below is unrelated.
     */
    @SerializedName("superLike")
    var superSuccess: String? = null

    /**
     * This is bound to "superDsc".
     */
    @SerializedName("superDsc")
    var superDescribe: String? = null

    /**
     * This is bound to "openNitifyNatigation" with that spelling.
     */
    @SerializedName("openNitifyNatigation")
    var openNotifition: String? = null

    @SerializedName("like")
    var like: String? = null

    /**
     * This is bound to "afterChat".
     */
    @SerializedName("afterChat")
    var requireChat: String? = null

    @SerializedName("sendMessage")
    var sendMessage: String? = null

    @SerializedName("openAlbum")
    var openAlbum: String? = null

    /**
     * This is bound to "beAblento".
     */
    @SerializedName("beAblento")
    var victory: String? = null

    @SerializedName("douTotal")
    var douTotal: String? = null

    /**
     * This is bound to "subminCry".
     */
    @SerializedName("subminCry")
    var submitPop: String? = null

    /**
     * This is bound to "liveChat". chatNow further down is a different key.
     */
    @SerializedName("liveChat")
    var startChat: String? = null

    /**
     * This has the same array rules as conditionData.
     */
    @SerializedName("consumptionSavings")
    var consumptionSavings: List<String>? = null

    @SerializedName("countUnlock")
    var countUnlock: String? = null

    /**
     * "ViewOrder" and "OrderPlaced" are capitalised keys, while the properties start in lower
     * case.
     */
    @SerializedName("ViewOrder")
    var viewOrder: String? = null

    @SerializedName("OrderPlaced")
    var orderPlaced: String? = null

    /**
     * This is bound to "Friend", capitalised.
     */
    @SerializedName("Friend")
    var senTurn: String? = null

    /**
     * The key is lowercase "withdraw". The property withDraw differs only in case.
     */
    @SerializedName("withdraw")
    var withDraw: String? = null

    @SerializedName("sureWith1")
    var sureWith1: String? = null

    @SerializedName("sureWith2")
    var sureWith2: String? = null

    /**
     * This is bound to "nowWithdraw".
     */
    @SerializedName("nowWithdraw")
    var withNow: String? = null

    /**
     * This is bound to "optionMinute". The digits in the property name do not appear in the key.
     */
    @SerializedName("optionMinute")
    var wordNum62: String? = null

    @SerializedName("callDuration")
    var callDuration: String? = null

    @SerializedName("calling")
    var calling: String? = null

    @SerializedName("douPerMinute")
    var douPerMinute: String? = null

    @SerializedName("xiajia")
    var xiajia: String? = null

    /**
     * The key is "sahngjia", spelled differently from the property shangjia.
     */
    @SerializedName("sahngjia")
    var shangjia: String? = null

    @SerializedName("updateInfo")
    var updateInfo: String? = null

    @SerializedName("addHome")
    var addHome: String? = null

    @SerializedName("sayEveryOne")
    var sayEveryOne: String? = null

    @SerializedName("saySearch")
    var saySearch: String? = null

    @SerializedName("uploadHeadIcon")
    var uploadHeadIcon: String? = null

    @SerializedName("supposeToWatchMale")
    var supposeToWatchMale: String? = null

    @SerializedName("seeAllPrice")
    var seeAllPrice: String? = null

    /**
     * This is bound to "femmale".
     */
    @SerializedName("femmale")
    var women: String? = null

    @SerializedName("unlockBy")
    var unlockBy: String? = null

    @SerializedName("youCanLike")
    var youCanLike: String? = null

    @SerializedName("uploadHeadAvatar")
    var uploadHeadAvatar: String? = null

    @SerializedName("skip")
    var skip: String? = null

    @SerializedName("recovery")
    var recovery: String? = null

    /**
     * This is bound to "memberMaxCount". It is held as a String, and Gson stores a JSON number
     * here as its text. Any numeric use must parse it and handle null or non-numeric text.
     */
    @SerializedName("memberMaxCount")
    var seasonNum: String? = null

    /**
     * This is bound to "nomemberMaxCount" and has the same String-only rule as seasonNum.
     */
    @SerializedName("nomemberMaxCount")
    var yearNum: String? = null

    @SerializedName("facebookLogin")
    var facebookLogin: String? = null

    @SerializedName("googleLogin")
    var googleLogin: String? = null

    @SerializedName("facebookLoginFailed")
    var facebookLoginFailed: String? = null

    @SerializedName("googleLoginFailed")
    var googleLoginFailed: String? = null

    /**
     * This is bound to "weekday". monday and friday elsewhere are separate keys.
     */
    @SerializedName("weekday")
    var thursdayDate: String? = null

    /**
     * This is bound to "monthByEn". monthNo and monthDate near the top are separate keys.
     */
    @SerializedName("monthByEn")
    var octoberDateFlow: String? = null

    @SerializedName("swashTips")
    var swashTips: String? = null

    @SerializedName("reminderMes")
    var reminderMes: String? = null

    @SerializedName("variable")
    var variable: String? = null

    @SerializedName("replaceHint")
    var replaceHint: String? = null

    @SerializedName("pay")
    var pay: String? = null

    @SerializedName("permentHint")
    var permentHint: String? = null

    @SerializedName("sendMessageTip")
    var sendMessageTip: String? = null

    @SerializedName("sub")
    var sub: String? = null

    @SerializedName("videoPermission")
    var videoPermission: String? = null

    @SerializedName("panning")
    var panning: String? = null

    @SerializedName("pslAceAlbm")
    var pslAceAlbm: String? = null

    @SerializedName("uloReion")
    var uloReion: String? = null

    @SerializedName("stcrOne")
    var stcrOne: String? = null

    @SerializedName("upLedOne")
    var upLedOne: String? = null

    @SerializedName("pyEffect")
    var pyEffect: String? = null

    @SerializedName("setGatNtem")
    var setGatNtem: String? = null

    @SerializedName("shAmu")
    var shAmu: String? = null

    @SerializedName("uoAd")
    var uoAd: String? = null

    @SerializedName("pnelTr")
    var pnelTr: String? = null

    @SerializedName("paymlthod")
    var paymlthod: String? = null

    @SerializedName("sdofd")
    var sdofd: String? = null

    @SerializedName("wdhPk")
    var wdhPk: String? = null

    @SerializedName("ourVip")
    var ourVip: String? = null

    @SerializedName("sg_ao_sin")
    var sgAoSin: String? = null

    @SerializedName("sng")
    var sng: String? = null

    @SerializedName("try_agin")
    var tryAgin: String? = null

    @SerializedName("oh_err1")
    var ohErr1: String? = null

    @SerializedName("ovr")
    var ovr: String? = null

    @SerializedName("rmod")
    var rmod: String? = null

    @SerializedName("obteT")
    var obteT: String? = null

    @SerializedName("nxTm")
    var nxTm: String? = null

    @SerializedName("pView")
    var pView: String? = null

    @SerializedName("priBK")
    var priBK: String? = null

    @SerializedName("urE")
    var urE: String? = null

    @SerializedName("yDta")
    var yDta: String? = null

    @SerializedName("yA")
    var yA: String? = null

    @SerializedName("pNNtXiaf")
    var pNNtXiaf: String? = null

    @SerializedName("pty")
    var pty: String? = null

    @SerializedName("sonFadw")
    var sonFadw: String? = null

    @SerializedName("shtInb")
    var shtInb: String? = null

    @SerializedName("thkA")
    var thkA: String? = null

    @SerializedName("orWr")
    var orWr: String? = null

    @SerializedName("rFe")
    var rFe: String? = null

    @SerializedName("withr")
    var withr: String? = null

    @SerializedName("quiText")
    var quiText: String? = null

    @SerializedName("shh")
    var shh: String? = null

    @SerializedName("withWant")
    var withWant: String? = null

    @SerializedName("skipNDws")
    var skipNDws: String? = null

    @SerializedName("wc")
    var wc: String? = null

    @SerializedName("sdMoh")
    var sdMoh: String? = null

    @SerializedName("tManT")
    var tManT: String? = null

    @SerializedName("rmDto")
    var rmDto: String? = null

    @SerializedName("rNd")
    var rNd: String? = null

    @SerializedName("pmLbook")
    var pmLbook: String? = null

    @SerializedName("warhe")
    var warhe: String? = null

    @SerializedName("shocn")
    var shocn: String? = null

    @SerializedName("swrm")
    var swrm: String? = null

    @SerializedName("sureBank")
    var sureBank: String? = null

    @SerializedName("selecd")
    var selecd: String? = null

    @SerializedName("printscreen")
    var printscreen: String? = null

    @SerializedName("rhr")
    var rhr: String? = null

    @SerializedName("yOUGtP")
    var yOUGtP: String? = null

    @SerializedName("qMIt")
    var qMIt: String? = null

    @SerializedName("seYRP")
    var seYRP: String? = null

    @SerializedName("ytTap")
    var ytTap: String? = null

    @SerializedName("shhNd")
    var shhNd: String? = null

    @SerializedName("vPrise")
    var vPrise: String? = null

    @SerializedName("shhow")
    var shhow: String? = null

    @SerializedName("scUor")
    var scUor: String? = null

    @SerializedName("wAit")
    var wAit: String? = null

    @SerializedName("sstO")
    var sstO: String? = null

    @SerializedName("stoS")
    var stoS: String? = null

    /**
     * The space before "?" does not change the type. This is still a nullable String.
     */
    @SerializedName("sbMert")
    var sbMert: String ? = null

    @SerializedName("todhord")
    var todhord: String? = null

    @SerializedName("oFlNy")
    var oFlNy: String? = null

    @SerializedName("waitm")
    var waitm: String? = null

    @SerializedName("woR0")
    var woR0: String? = null

    @SerializedName("worgIv")
    var worgIv: String? = null

    @SerializedName("ptrb")
    var ptrb: String? = null

    @SerializedName("snPad")
    var snPad: String? = null

    @SerializedName("pNNNhN")
    var pNNNhN: String? = null

    @SerializedName("sreRE724")
    var sreRE724: String? = null

    @SerializedName("sreRE1")
    var sreRE1: String? = null

    @SerializedName("reDsre")
    var reDsre: String? = null

    @SerializedName("tw")
    var tw: String? = null

    @SerializedName("sNig")
    var sNig: String? = null

    @SerializedName("oof")
    var oof: String? = null

    @SerializedName("txS")
    var txS: String? = null

    @SerializedName("sTart")
    var sTart: String? = null

    @SerializedName("pmP")
    var pmP: String? = null

    @SerializedName("tSon")
    var tSon: String? = null

    @SerializedName("pNtde")
    var pNtde: String? = null

    @SerializedName("usoH")
    var usoH: String? = null

    @SerializedName("setads")
    var setads: String? = null

    @SerializedName("wk9")
    var wk9: String? = null

    @SerializedName("rol")
    var rol: String? = null

    @SerializedName("oughe")
    var oughe: String? = null

    @SerializedName("woL")
    var woL: String? = null

    @SerializedName("shdi")
    var shdi: String? = null

    @SerializedName("wupad")
    var wupad: String? = null

    @SerializedName("oeCs")
    var oeCs: String? = null

    @SerializedName("viwe")
    var viwe: String? = null

    @SerializedName("sD")
    var sD: String? = null

    @SerializedName("whreh")
    var whreh: String? = null

    @SerializedName("tShar")
    var tShar: String? = null

    @SerializedName("nyBnh")
    var nyBnh: String? = null

    @SerializedName("a2hs")
    var a2hs: String? = null

    @SerializedName("accountFreezeTips")
    var accountFreezeTips: String? = null

    @SerializedName("accountIsNull")
    var accountIsNull: String? = null

    /**
     * This has the same array rules as conditionData. activityRules just below is a single string
     * under its own key.
     */
    @SerializedName("activityRuleList")
    var activityRuleList: List<String>? = null

    @SerializedName("activityRules")
    var activityRules: String? = null

    @SerializedName("addBlock")
    var addBlock: String? = null

    @SerializedName("addIntoBlock")
    var addIntoBlock: String? = null

    @SerializedName("addSucceeded")
    var addSucceeded: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("agree")
    var agree: String? = null

    @SerializedName("albumUpperLimit")
    var albumUpperLimit: String? = null

    @SerializedName("albumsUploadedMost")
    var albumsUploadedMost: String? = null

    @SerializedName("allView")
    var allView: String? = null

    @SerializedName("allowComment")
    var allowComment: String? = null

    @SerializedName("alreadyGoddess")
    var alreadyGoddess: String? = null

    /**
     * amountValue1 and amountValue2 are independent keys, and either can be null alone.
     */
    @SerializedName("amountValue1")
    var amountValue1: String? = null

    @SerializedName("amountValue2")
    var amountValue2: String? = null

    @SerializedName("anchor")
    var anchor: String? = null

    @SerializedName("appUpdateReminder")
    var appUpdateReminder: String? = null

    @SerializedName("atLeastChooseAndMostChoose")
    var atLeastChooseAndMostChoose: String? = null

    @SerializedName("atLeastChooseOne")
    var atLeastChooseOne: String? = null

    @SerializedName("audioMessagePermissionTips")
    var audioMessagePermissionTips: String? = null

    @SerializedName("audioPermissionTip")
    var audioPermissionTip: String? = null

    @SerializedName("authenticationNow")
    var authenticationNow: String? = null

    /**
     * This is a list, so a string value under this key fails the whole parse.
     */
    @SerializedName("authenticationPerson")
    var authenticationPerson: List<String>? = null

    @SerializedName("authorizedGoddess")
    var authorizedGoddess: String? = null

    @SerializedName("authorizedGoddessTips")
    var authorizedGoddessTips: String? = null

    @SerializedName("availableDou")
    var availableDou: String? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("balanceRecharge")
    var balanceRecharge: List<String>? = null

    @SerializedName("becomeGoddess")
    var becomeGoddess: String? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("betterExperience")
    var betterExperience: List<String>? = null

    @SerializedName("bianjiziliao")
    var bianjiziliao: String? = null

    @SerializedName("blackList")
    var blackList: String? = null

    @SerializedName("block")
    var block: String? = null

    @SerializedName("burnedVideo")
    var burnedVideo: String? = null

    @SerializedName("buyVip")
    var buyVip: String? = null

    @SerializedName("callSetting")
    var callSetting: String? = null

    @SerializedName("cameraPermissionTip")
    var cameraPermissionTip: String? = null

    @SerializedName("cancel")
    var cancel: String? = null

    @SerializedName("cancelAccount")
    var cancelAccount: String? = null

    @SerializedName("cannotCommentYourself")
    var cannotCommentYourself: String? = null

    @SerializedName("changeAgain")
    var changeAgain: String? = null

    @SerializedName("chatAfterCompleteInfo")
    var chatAfterCompleteInfo: String? = null

    @SerializedName("chatClaim")
    var chatClaim: String? = null

    @SerializedName("chatInviteButton")
    var chatInviteButton: String? = null

    @SerializedName("chatInviteTips")
    var chatInviteTips: String? = null

    @SerializedName("chatNow")
    var chatNow: String? = null

    @SerializedName("chatOnlyAfterAuthentication")
    var chatOnlyAfterAuthentication: String? = null

    @SerializedName("civilizedExchangeTip")
    var civilizedExchangeTip: String? = null

    @SerializedName("clickToCheck")
    var clickToCheck: String? = null

    @SerializedName("clickUp")
    var clickUp: String? = null

    @SerializedName("closedComment")
    var closedComment: String? = null

    @SerializedName("club")
    var club: String? = null

    @SerializedName("clubBusinessTime")
    var clubBusinessTime: String? = null

    /**
     * This is a list, while clubDetail-related single texts such as clubLook are strings. Keep
     * each type matching the payload.
     */
    @SerializedName("clubDetailTitle")
    var clubDetailTitle: List<String>? = null

    @SerializedName("clubLook")
    var clubLook: String? = null

    @SerializedName("clubNumber")
    var clubNumber: String? = null

    @SerializedName("clubPostHint")
    var clubPostHint: String? = null

    @SerializedName("clubRecommendType")
    var clubRecommendType: String? = null

    @SerializedName("clubRefinance")
    var clubRefinance: String? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("clubStatus")
    var clubStatus: List<String>? = null

    @SerializedName("clubTipDown")
    var clubTipDown: String? = null

    @SerializedName("clubType")
    var clubType: String? = null

    /**
     * clubUnlockDown, clubUnlockHint and clubUnlockTitle are all lists. clubTipDown just above is
     * a single string.
     */
    @SerializedName("clubUnlockDown")
    var clubUnlockDown: List<String>? = null

    @SerializedName("clubUnlockHint")
    var clubUnlockHint: List<String>? = null

    @SerializedName("clubUnlockTitle")
    var clubUnlockTitle: List<String>? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("collectFailureRetry")
    var collectFailureRetry: List<String>? = null

    @SerializedName("collection")
    var collection: String? = null

    @SerializedName("commentSuccess")
    var commentSuccess: String? = null

    @SerializedName("commentary")
    var commentary: String? = null

    @SerializedName("commentaryBy")
    var commentaryBy: String? = null

    @SerializedName("commentaryMsg")
    var commentaryMsg: String? = null

    @SerializedName("compressFailure")
    var compressFailure: String? = null

    @SerializedName("compressing")
    var compressing: String? = null

    @SerializedName("confirm")
    var confirm: String? = null

    @SerializedName("confirmReturn")
    var confirmReturn: String? = null

    /**
     * This is the field for the key "confirmToPay". The property orderConfirmToPay is bound to a
     * different key.
     */
    @SerializedName("confirmToPay")
    var confirmToPay: String? = null

    @SerializedName("congratulationPass")
    var congratulationPass: String? = null

    @SerializedName("copy")
    var copy: String? = null

    @SerializedName("copyLink")
    var copyLink: String? = null

    @SerializedName("copyPoster")
    var copyPoster: String? = null

    @SerializedName("copySuccess")
    var copySuccess: String? = null

    @SerializedName("createAccount")
    var createAccount: String? = null

    @SerializedName("cropVideoImage")
    var cropVideoImage: String? = null

    @SerializedName("currentVersion")
    var currentVersion: String? = null

    @SerializedName("dailyTask")
    var dailyTask: String? = null

    @SerializedName("dataError")
    var dataError: String? = null

    @SerializedName("dating")
    var dating: String? = null

    @SerializedName("delDynamic")
    var delDynamic: String? = null

    @SerializedName("deleteInfo")
    var deleteInfo: String? = null

    @SerializedName("deleteLastMediaTips")
    var deleteLastMediaTips: String? = null

    @SerializedName("dollar")
    var dollar: String? = null

    @SerializedName("done")
    var done: String? = null

    @SerializedName("dontSelectMore")
    var dontSelectMore: String? = null

    @SerializedName("downloadCancel")
    var downloadCancel: String? = null

    @SerializedName("downloadFailure")
    var downloadFailure: String? = null

    @SerializedName("downloadStart")
    var downloadStart: String? = null

    @SerializedName("downloadStop")
    var downloadStop: String? = null

    @SerializedName("downloadSuccess")
    var downloadSuccess: String? = null

    @SerializedName("dynamic")
    var dynamic: String? = null

    @SerializedName("dynamicTranslateFaild")
    var dynamicTranslateFaild: String? = null

    @SerializedName("editInfo")
    var editInfo: String? = null

    @SerializedName("editPwd")
    var editPwd: String? = null

    @SerializedName("editSucceeded")
    var editSucceeded: String? = null

    /**
     * The key "Editdata" is capitalised. editInfo and editPwd nearby are separate keys.
     */
    @SerializedName("Editdata")
    var editdata: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("enjoyExperience")
    var enjoyExperience: String? = null

    @SerializedName("enterNumberFrom")
    var enterNumberFrom: String? = null

    @SerializedName("enterOriginalPassword")
    var enterOriginalPassword: String? = null

    /**
     * This is bound to "exchagne" with that spelling.
     */
    @SerializedName("exchagne")
    var exchagne: String? = null

    @SerializedName("expectedObject")
    var expectedObject: String? = null

    @SerializedName("facebook")
    var facebook: String? = null

    @SerializedName("feelingTone")
    var feelingTone: String? = null

    @SerializedName("findNewVersion")
    var findNewVersion: String? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("fingersOperation")
    var fingersOperation: List<String>? = null

    /**
     * The first-open tip is split over several independent keys. Any of the parts can be null
     * while the rest are present.
     */
    @SerializedName("firstOpenTipsContentEnd")
    var firstOpenTipsContentEnd: String? = null

    @SerializedName("firstOpenTipsContentFirst")
    var firstOpenTipsContentFirst: String? = null

    @SerializedName("firstOpenTipsContentMiddle")
    var firstOpenTipsContentMiddle: String? = null

    @SerializedName("firstOpenTipsContentTouch")
    var firstOpenTipsContentTouch: String? = null

    @SerializedName("firstOpenTipsTitle")
    var firstOpenTipsTitle: String? = null

    @SerializedName("forZhenrenUthentication")
    var forZhenrenUthentication: String? = null

    @SerializedName("free")
    var free: String? = null

    @SerializedName("fullMember")
    var fullMember: String? = null

    @SerializedName("getAward")
    var getAward: String? = null

    @SerializedName("getDivide")
    var getDivide: String? = null

    @SerializedName("getReward")
    var getReward: String? = null

    @SerializedName("goToAuthentication")
    var goToAuthentication: String? = null

    @SerializedName("goToOpen")
    var goToOpen: String? = null

    @SerializedName("goToUpload")
    var goToUpload: String? = null

    @SerializedName("goUpTo")
    var goUpTo: String? = null

    @SerializedName("guesslike")
    var guesslike: String? = null

    @SerializedName("herDynamic")
    var herDynamic: String? = null

    @SerializedName("herDynamics")
    var herDynamics: String? = null

    @SerializedName("hisDynamic")
    var hisDynamic: String? = null

    @SerializedName("holdToSpeak")
    var holdToSpeak: String? = null

    @SerializedName("homeScreen")
    var homeScreen: String? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("identityBadge")
    var identityBadge: List<String>? = null

    @SerializedName("identityPrivilege")
    var identityPrivilege: String? = null

    @SerializedName("ifCost")
    var ifCost: String? = null

    @SerializedName("individual")
    var individual: String? = null

    @SerializedName("install")
    var install: String? = null

    @SerializedName("invite")
    var invite: String? = null

    @SerializedName("inviteNum")
    var inviteNum: String? = null

    @SerializedName("invitedAmount")
    var invitedAmount: String? = null

    @SerializedName("invitedList")
    var invitedList: String? = null

    @SerializedName("invitedMember")
    var invitedMember: String? = null

    @SerializedName("joinAudioOrVideoTips")
    var joinAudioOrVideoTips: String? = null

    @SerializedName("jump")
    var jump: String? = null

    @SerializedName("just")
    var just: String? = null

    @SerializedName("justSelf")
    var justSelf: String? = null

    @SerializedName("languageSetting")
    var languageSetting: String? = null

    @SerializedName("listenIn")
    var listenIn: String? = null

    @SerializedName("litterHelper")
    var litterHelper: String? = null

    @SerializedName("livingRecertification")
    var livingRecertification: String? = null

    @SerializedName("local")
    var local: String? = null

    @SerializedName("locateFailure")
    var locateFailure: String? = null

    @SerializedName("locationFailure")
    var locationFailure: String? = null

    @SerializedName("locationPermissionApplyTips")
    var locationPermissionApplyTips: String? = null

    @SerializedName("locationPermissionTips")
    var locationPermissionTips: String? = null

    @SerializedName("login")
    var login: String? = null

    @SerializedName("longClickToCheck")
    var longClickToCheck: String? = null

    @SerializedName("lookContinue")
    var lookContinue: String? = null

    @SerializedName("lookWomanHint")
    var lookWomanHint: String? = null

    @SerializedName("lookWomanNotTime")
    var lookWomanNotTime: String? = null

    @SerializedName("lookWomanTime")
    var lookWomanTime: String? = null

    @SerializedName("makingFriends")
    var makingFriends: String? = null

    /**
     * This field only holds text. The number in the key sets no limit anywhere in this class.
     */
    @SerializedName("max9Pictures")
    var max9Pictures: String? = null

    @SerializedName("memberCenter")
    var memberCenter: String? = null

    @SerializedName("memberID")
    var memberID: String? = null

    @SerializedName("memberPrivilege")
    var memberPrivilege: String? = null

    @SerializedName("mineDynamic")
    var mineDynamic: String? = null

    @SerializedName("modify")
    var modify: String? = null

    @SerializedName("modifySuccess")
    var modifySuccess: String? = null

    @SerializedName("monday")
    var monday: String? = null

    /**
     * This is a list with the same array rules as conditionData.
     */
    @SerializedName("moreFriends")
    var moreFriends: List<String>? = null

    @SerializedName("moreOperations")
    var moreOperations: String? = null

    @SerializedName("myDynamic")
    var myDynamic: String? = null

    @SerializedName("myHistory")
    var myHistory: String? = null

    @SerializedName("myInfo")
    var myInfo: String? = null

    @SerializedName("myOperation")
    var myOperation: String? = null

    @SerializedName("myPoto")
    var myPoto: String? = null

    @SerializedName("myRights")
    var myRights: String? = null

    @SerializedName("myVisitor")
    var myVisitor: String? = null

    @SerializedName("nan")
    var nan: String? = null

    @SerializedName("nearBy")
    var nearBy: String? = null

    @SerializedName("needFlowPermissionTip")
    var needFlowPermissionTip: String? = null

    @SerializedName("neverToTip")
    var neverToTip: String? = null

    @SerializedName("newPwd")
    var newPwd: String? = null

    @SerializedName("noContent")
    var noContent: String? = null

    @SerializedName("noData")
    var noData: String? = null

    @SerializedName("noIntroduction")
    var noIntroduction: String? = null

    @SerializedName("noMember")
    var noMember: String? = null

    @SerializedName("noRepeat")
    var noRepeat: String? = null

    @SerializedName("noViewEachOther")
    var noViewEachOther: String? = null

    @SerializedName("notIntroducedYet")
    var notIntroducedYet: String? = null

    @SerializedName("notReceiveCalls")
    var notReceiveCalls: String? = null

    @SerializedName("notRecordedYet")
    var notRecordedYet: String? = null

    @SerializedName("notUnlocked")
    var notUnlocked: String? = null

    @SerializedName("nowGo")
    var nowGo: String? = null

    @SerializedName("nvshenUthentication")
    var nvshenUthentication: String? = null

    /**
     * This is a list with the same array rules as conditionData. nvshenUthentication just above is
     * a single string.
     */
    @SerializedName("nvsuthenticationWelfare")
    var nvsuthenticationWelfare: List<String>? = null

}
