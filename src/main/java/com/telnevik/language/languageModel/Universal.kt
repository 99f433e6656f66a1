/*
 * Gives Gson a target for one JSON object of texts: each property's @SerializedName names the
 * exact, case-sensitive key it reads, and where the key and the property name differ, the key
 * alone decides. Gson creates the object through the no-argument constructor, so a key missing
 * from the JSON leaves its property at the declared default: null for the texts and lists, 0 for
 * the two private Int fields. Beyond hand-written accessors for two private fields the class has
 * no logic, so callers read properties directly and must handle null. It is also declared
 * Parcelable through the Parcelize plugin.
 */
package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Translated UI text keyed by JSON names: mostly string fields, with a few
 * list fields and a Voice field.
 */
@Parcelize
class Universal : Parcelable {

    /**
     * Gson matches keys exactly, including case, so only a JSON key spelled AgreementTitle with
     * its capital A fills this property. A payload sending agreementTitle leaves it null, and Gson
     * skips that unknown key without error.
     */
    @SerializedName("AgreementTitle")
    var AgreementTitle: String? = null

    /**
     * The three WithdrawSucess keys are bound one by one and depend neither on each other nor on
     * their order in the JSON. If only WithdrawSucess1 arrives, WithdrawSucess3 and
     * WithdrawSucess2 stay null, so each needs its own null check.
     */
    @SerializedName("WithdrawSucess3")
    var WithdrawSucess3: String? = null

    @SerializedName("WithdrawSucess2")
    var WithdrawSucess2: String? = null

    @SerializedName("WithdrawSucess1")
    var WithdrawSucess1: String? = null

    /**
     * Like every String property here, this accepts a JSON string, number or boolean, which Gson
     * turns into text, so a value of 5 is stored as "5". An object or array in this slot makes
     * Gson throw a JsonSyntaxException, and no Universal is returned at all.
     */
    @SerializedName("monthNo")
    var monthNo: String? = null

    @SerializedName("monthDate")
    var monthDate: String? = null

    @SerializedName("dayDate")
    var dayDate: String? = null

    /**
     * beforeTime, beforeHour and beforeDay are three distinct keys. Gson compares whole key names,
     * so none of them is filled from the plain before key declared much further down, and none
     * falls back to another when it is missing.
     */
    @SerializedName("beforeTime")
    var beforeTime: String? = null

    @SerializedName("beforeHour")
    var beforeHour: String? = null

    @SerializedName("beforeDay")
    var beforeDay: String? = null

    @SerializedName("burnAfterReadTipTwoSecond")
    var burnAfterReadTipTwoSecond: String? = null

    /**
     * 单条消息阅后即焚
     */
    @SerializedName("burnAfterReadTipVipSixSecond")
    var burnAfterReadTipVipSixSecond: String? = null

    /**
     * burnAfterReadTipVerificationSixSecond and the VIP variant above are separate keys with no
     * link between them in this class. Changing one text in the JSON leaves the other unchanged,
     * and either may be null on its own.
     */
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

    /**
     * 动态评论
     */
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
     * Gson fills requireComment from the key mindGlance. A JSON entry named requireComment matches
     * no annotation and is skipped silently, because Gson ignores keys that no field declares.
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
     * Read from cancelComplete. The Kotlin name orderConfirmToPay plays no part in parsing, so
     * keep this annotation unchanged when renaming the property, or the text will no longer
     * arrive.
     */
    @SerializedName("cancelComplete")
    var orderConfirmToPay: String? = null

    @SerializedName("commentMsg")
    var commentMsg: String? = null

    @SerializedName("haveLikeTip")
    var haveLikeTip: String? = null

    /**
     * Read from notGlance into orderIsPaying. As with mindGlance above, the property name and the
     * key are unrelated, so trace a text back to the JSON through the annotation.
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
     * Read from orderPaySucess, spelled as the payload spells it; the property name payessed has
     * no effect on which value arrives.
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
    var grade: String? = null//等级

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
     * The capitalised key Contact fills phoneList. A lowercase contact key would not match, and
     * the property would stay null.
     */
    @SerializedName("Contact")
    var phoneList: String? = null

    /**
     * onTheRunGod fills onlineGoddess. The next two fields follow the same pattern: chairIsRefresh
     * fills refreshDone and goDeclarationCard fills victoryOver. Search by key, not by property,
     * when a text looks missing.
     */
    @SerializedName("onTheRunGod")
    var onlineGoddess: String? = null

    @SerializedName("chairIsRefresh")
    var refreshDone: String? = null

    @SerializedName("goDeclarationCard")
    var victoryOver: String? = null

    @SerializedName("burnAfterRead")
    var burnAfterRead: String? = null

    @SerializedName("myPrivilege")
    var myPrivilege: String? = null

    @SerializedName("gradeTitle")
    var gradeTitle: String? = null//等级名称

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

    @SerializedName("dailyIntro")
    var dailyIntro: String? = null

    @SerializedName("loadMoreTips")
    var loadMoreTips: String? = null

    @SerializedName("haveRead")
    var haveRead: String? = null//已阅读，并同意

    @SerializedName("commingSoon")
    var commingSoon: String? = null

    @SerializedName("dou")
    var dou: String? = null

    /**
     * Filled from the all-capitals key QMEEI into siteShortName. Gson does no case folding, so
     * qmeei or Qmeei in the JSON would leave this null.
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
     * The key wechat fills variousChannels. Only the annotation links them, so searching the JSON
     * for variousChannels finds nothing.
     */
    @SerializedName("wechat")
    var variousChannels: String? = null

    /**
     * postingDelay fills sendingDynamic, while cancelSending on the next field uses the same text
     * for key and name. Both bind the same way, because Gson always prefers the annotation over
     * the field name.
     */
    @SerializedName("postingDelay")
    var sendingDynamic: String? = null

    @SerializedName("cancelSending")
    var cancelSending: String? = null

    /**
     * accumulativeGift fills totalGift; the JSON must use the key, not the property name.
     */
    @SerializedName("accumulativeGift")
    var totalGift: String? = null

    @SerializedName("nvsApply")
    var nvsApply: String? = null

    /**
     * setMoreRights fills setMemberAuthority; only the annotated key is looked for.
     */
    @SerializedName("setMoreRights")
    var setMemberAuthority: String? = null

    /**
     * annualSchool fills yearMember, and the next key, forSeaSonals with its inner capitals, fills
     * seasonMember. Both are matched case-sensitively, so forSeasonals would not reach the second
     * field.
     */
    @SerializedName("annualSchool")
    var yearMember: String? = null

    @SerializedName("forSeaSonals")
    var seasonMember: String? = null

    @SerializedName("inviteRewardAmountText")
    var inviteRewardAmountText: String? = null

    @SerializedName("mmbyz")
    var mmbyz: String? = null

    /**
     * Declared as List<String>, so the JSON value must be an array, and Gson builds an ArrayList
     * holding each element's text in array order. A missing key or JSON null leaves null, while []
     * gives an empty list. A plain string here makes the whole parse fail.
     */
    @SerializedName("conditionData")
    var conditionData: List<String>? = null

    /**
     * This key takes an array like conditionData, whereas dailyTaskListChatText two fields down
     * takes a single String. The names look alike but the JSON shapes must differ: an array sent
     * to the String field fails the parse, just as a string sent here would.
     */
    @SerializedName("dailyTaskListOnlineQuestion")
    var dailyTaskListOnlineQuestion: List<String>? = null

    @SerializedName("dailyTaskListChatText")
    var dailyTaskListChatText: String? = null//成功与用户聊天

    /**
     * Another array key. With ["a","b"] in the JSON this holds a two-element list whose index 0 is
     * "a". The element count is not checked here, so code reading a fixed index must guard against
     * a shorter list.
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
     * noDrift fills shortImgTip; a key spelled shortImgTip in the JSON would be ignored.
     */
    @SerializedName("noDrift")
    var shortImgTip: String? = null

    /**
     * newFunctionPrompt fills withdrawSticker. The two names share no words, so only the
     * annotation ties them.
     */
    @SerializedName("newFunctionPrompt")
    var withdrawSticker: String? = null

    /**
     * haveInstall fills openNow, not a key of that name.
     */
    @SerializedName("haveInstall")
    var openNow: String? = null

    /**
     * The generic key video fills shortVideo, so whatever text the JSON carries under video lands
     * here. The plural videos key further down is a different key with its own property.
     */
    @SerializedName("video")
    var shortVideo: String? = null

    @SerializedName("inviteYou")
    var inviteYou: String? = null

    @SerializedName("add")
    var add: String? = null

    /**
     * modfiSignat fills signature; the key must keep exactly that spelling to match.
     */
    @SerializedName("modfiSignat")
    var signature: String? = null

    @SerializedName("nicheng")
    var nicheng: String? = null

    /**
     * fileBroken fills videoForzenTip.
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
    var moreLogin: String? = null//更多登录

    @SerializedName("renew")
    var renew: String? = null

    /**
     * The capitalised key QualityAss fills qualityAuth, and the capital letters must match.
     */
    @SerializedName("QualityAss")
    var qualityAuth: String? = null

    /**
     * renewSubscriptio, without a final n, fills renewSubscribe. A JSON key spelled
     * renewSubscription would not match this annotation and would be skipped.
     */
    @SerializedName("renewSubscriptio")
    var renewSubscribe: String? = null

    /**
     * renewSub fills renewVip. renewSub and renewSubscriptio above are whole, separate keys, not
     * prefixes of one another.
     */
    @SerializedName("renewSub")
    var renewVip: String? = null

    /**
     * soSucess fills withDrawSuccess.
     */
    @SerializedName("soSucess")
    var withDrawSuccess: String? = null

    /**
     * Validating, with its capital V, fills payCertification.
     */
    @SerializedName("Validating")
    var payCertification: String? = null

    /**
     * SysMessage fills systemMsg, and the lowercase system key on the next field fills
     * systemMsgSystem. The two are independent, so either may be null while the other is set.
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
     * lackTitle fills payAccountNotEnough.
     */
    @SerializedName("lackTitle")
    var payAccountNotEnough: String? = null

    @SerializedName("delSucceeded")
    var delSucceeded: String? = null

    /**
     * switchCard fills switchAccount.
     */
    @SerializedName("switchCard")
    var switchAccount: String? = null

    @SerializedName("supportPic")
    var supportPic: String? = null

    @SerializedName("save")
    var save: String? = null

    /**
     * reLoad, with a capital L, fills refresh. The reloadDetail key further down is a separate key
     * and does not feed this property.
     */
    @SerializedName("reLoad")
    var refresh: String? = null

    @SerializedName("supportVideo")
    var supportVideo: String? = null

    /**
     * infomationGet fills withdrawEntrance.
     */
    @SerializedName("infomationGet")
    var withdrawEntrance: String? = null

    /**
     * youYourself fills selfCommentTip, and ishe on the next field fills tipAgree.
     */
    @SerializedName("youYourself")
    var selfCommentTip: String? = null

    @SerializedName("ishe")
    var tipAgree: String? = null

    /**
     * outTime fills timeOut: the same words in reverse order. Neither spelling is derived from the
     * other, so only outTime in the JSON matches.
     */
    @SerializedName("outTime")
    var timeOut: String? = null

    /**
     * chatVery fills obscene.
     */
    @SerializedName("chatVery")
    var obscene: String? = null

    /**
     * The key tagNicheng and the property tagNiceng differ by one letter. The annotation decides,
     * so only tagNicheng in the JSON fills this field.
     */
    @SerializedName("tagNicheng")
    var tagNiceng: String? = null

    /**
     * reTogoddess fills reTokenGoddess.
     */
    @SerializedName("reTogoddess")
    var reTokenGoddess: String? = null

    /**
     * norMal, with an inner capital M, fills pageFail.
     */
    @SerializedName("norMal")
    var pageFail: String? = null

    @SerializedName("reloadDetail")
    var reloadDetail: String? = null

    /**
     * superLike fills superSuccess, and superDsc on the next field fills superDescribe.
     */
    @SerializedName("superLike")
    var superSuccess: String? = null

    @SerializedName("superDsc")
    var superDescribe: String? = null

    /**
     * openNitifyNatigation fills openNotifition. The key must arrive in exactly this spelling,
     * because Gson does no fuzzy matching.
     */
    @SerializedName("openNitifyNatigation")
    var openNotifition: String? = null

    @SerializedName("like")
    var like: String? = null

    /**
     * afterChat fills requireChat.
     */
    @SerializedName("afterChat")
    var requireChat: String? = null

    @SerializedName("sendMessage")
    var sendMessage: String? = null

    @SerializedName("openAlbum")
    var openAlbum: String? = null

    /**
     * beAblento fills victory, while goDeclarationCard above fills victoryOver. The two properties
     * share a stem but are bound to unrelated keys.
     */
    @SerializedName("beAblento")
    var victory: String? = null

    @SerializedName("douTotal")
    var douTotal: String? = null

    /**
     * subminCry fills submitPop, and liveChat on the field after next fills startChat.
     */
    @SerializedName("subminCry")
    var submitPop: String? = null

    @SerializedName("liveChat")
    var startChat: String? = null

    /**
     * consumptionSavings is an array key. A missing key leaves null rather than an empty list, so
     * callers need both a null check and a size check.
     */
    @SerializedName("consumptionSavings")
    var consumptionSavings: List<String>? = null

    @SerializedName("countUnlock")
    var countUnlock: String? = null

    /**
     * ViewOrder and OrderPlaced on the next field are capitalised keys bound to properties that
     * start in lowercase. A payload using viewOrder or orderPlaced would leave both null.
     */
    @SerializedName("ViewOrder")
    var viewOrder: String? = null

    @SerializedName("OrderPlaced")
    var orderPlaced: String? = null

    /**
     * Friend, capitalised, fills senTurn.
     */
    @SerializedName("Friend")
    var senTurn: String? = null

    /**
     * The lowercase key withdraw fills withDraw. The inner capital in the property name has no
     * effect on the key.
     */
    @SerializedName("withdraw")
    var withDraw: String? = null

    /**
     * sureWith1 and sureWith2 are two keys read separately, and nothing here checks that both are
     * present.
     */
    @SerializedName("sureWith1")
    var sureWith1: String? = null

    @SerializedName("sureWith2")
    var sureWith2: String? = null

    /**
     * nowWithdraw fills withNow.
     */
    @SerializedName("nowWithdraw")
    var withNow: String? = null

    /**
     * optionMinute fills wordNum62. The digits in the property name play no part in parsing.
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
     * The key is spelled sahngjia while the property is shangjia, and only the annotated spelling
     * is matched. xiajia above, by contrast, uses the same text for key and name.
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
     * femmale fills women.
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
     * memberMaxCount fills seasonNum, and nomemberMaxCount on the next field fills yearNum.
     * Swapping the two annotations would swap which text each property receives.
     */
    @SerializedName("memberMaxCount")
    var seasonNum: String? = null

    @SerializedName("nomemberMaxCount")
    var yearNum: String? = null

    @SerializedName("facebookLogin")
    var facebookLogin: String? = null//Facebook登录

    @SerializedName("googleLogin")
    var googleLogin: String? = null//谷歌登录

    @SerializedName("facebookLoginFailed")
    var facebookLoginFailed: String? = null

    @SerializedName("googleLoginFailed")
    var googleLoginFailed: String? = null

    /**
     * weekday fills thursdayDate, and monthByEn two fields down fills octoberDateFlow. The
     * properties hold whatever text the JSON supplies under those keys, not a fixed day or month.
     */
    @SerializedName("weekday")
    var thursdayDate: String? = null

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

    /**
     * From here many keys are short mixed-case tokens identical to their property names. If the
     * annotation were dropped, Gson would still bind by the field name, but renaming the property
     * without the annotation would stop this value arriving.
     */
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

    /**
     * try_agin fills tryAgin, and oh_err1 below fills ohErr1, on the same underscore-to-camel-case
     * pattern as sg_ao_sin.
     */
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

    /**
     * sreRE724 and sreRE1 on the next field are distinct keys. Gson compares whole names, so the
     * shared prefix links nothing.
     */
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
     * activityRuleList expects a JSON array, while activityRules on the next field expects one
     * string. A payload that sends the rules as a single string must use the second key, or the
     * parse fails.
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
    var address: String? = null//所在地区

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
     * amountValue1 and amountValue2 are separate keys. Either may be absent and is then null
     * independently of the other.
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
     * authenticationPerson is an array key: [] yields an empty list, and a missing key yields
     * null.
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
     * balanceRecharge expects an array of strings. An element that is itself an object makes the
     * parse fail, because each element must convert to a String.
     */
    @SerializedName("balanceRecharge")
    var balanceRecharge: List<String>? = null

    @SerializedName("becomeGoddess")
    var becomeGoddess: String? = null

    /**
     * betterExperience is another string array; its elements keep the order they have in the JSON.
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

    /**
     * 取消
     */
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
    var chatInviteButton: String? = null//立即邀请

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
    var clubBusinessTime: String? = null//设置社团营业时间

    /**
     * clubDetailTitle is a string array whose elements keep their JSON order.
     */
    @SerializedName("clubDetailTitle")
    var clubDetailTitle: List<String>? = null

    @SerializedName("clubLook")
    var clubLook: String? = null//查看

    @SerializedName("clubNumber")
    var clubNumber: String? = null

    @SerializedName("clubPostHint")
    var clubPostHint: String? = null//请填写区域和社团性质

    @SerializedName("clubRecommendType")
    var clubRecommendType: String? = null//社团推荐类型

    @SerializedName("clubRefinance")
    var clubRefinance: String? = null

    /**
     * clubStatus is a string array. Reading it by index needs a bounds check, because its length
     * comes only from the JSON.
     */
    @SerializedName("clubStatus")
    var clubStatus: List<String>? = null

    @SerializedName("clubTipDown")
    var clubTipDown: String? = null//积极参与社团活动，有助于社团升级哦

    @SerializedName("clubType")
    var clubType: String? = null

    /**
     * clubUnlockDown, clubUnlockHint and clubUnlockTitle are three arrays bound independently, so
     * their lengths can differ. Nothing here checks that index n in one corresponds to index n in
     * another.
     */
    @SerializedName("clubUnlockDown")
    var clubUnlockDown: List<String>? = null

    @SerializedName("clubUnlockHint")
    var clubUnlockHint: List<String>? = null

    @SerializedName("clubUnlockTitle")
    var clubUnlockTitle: List<String>? = null

    /**
     * collectFailureRetry is a string array, not a single message; a plain string under this key
     * fails the parse.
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

    /**
     * 压缩中
     */
    @SerializedName("compressing")
    var compressing: String? = null

    @SerializedName("confirm")
    var confirm: String? = null

    /**
     * 是否确认退出
     */
    @SerializedName("confirmReturn")
    var confirmReturn: String? = null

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

    /**
     * 动态
     */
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
     * The capitalised key Editdata fills editdata; a lowercase editdata key in the JSON would not
     * match.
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
     * fingersOperation is a string array; a missing key leaves null, not an empty list.
     */
    @SerializedName("fingersOperation")
    var fingersOperation: List<String>? = null

    /**
     * The firstOpenTips keys (ContentEnd, ContentFirst, ContentMiddle, ContentTouch and Title) are
     * five separate strings. This class keeps them apart, so any one may be null while the others
     * are set.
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
    var getDivide: String? = null//领取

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

    /**
     * 他/她的动态
     */
    @SerializedName("herDynamics")
    var herDynamics: String? = null

    @SerializedName("hisDynamic")
    var hisDynamic: String? = null

    @SerializedName("holdToSpeak")
    var holdToSpeak: String? = null

    @SerializedName("homeScreen")
    var homeScreen: String? = null

    /**
     * identityBadge is a string array bound like the other list keys.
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
    var invitedList: String? = null//盟友列表

    @SerializedName("invitedMember")
    var invitedMember: String? = null

    @SerializedName("joinAudioOrVideoTips")
    var joinAudioOrVideoTips: String? = null

    /**
     * 跳过
     */
    @SerializedName("jump")
    var jump: String? = null

    @SerializedName("just")
    var just: String? = null

    @SerializedName("justSelf")
    var justSelf: String? = null

    @SerializedName("languageSetting")
    var languageSetting: String? = null//choose language 选择您喜欢的语言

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

    /**
     * 新密码
     */
    @SerializedName("newPwd")
    var newPwd: String? = null

    /**
     * 暂无
     */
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
     * nvsuthenticationWelfare is a string array under exactly this key. uthenticationWelfare near
     * the end is a different key with its own MutableList.
     */
    @SerializedName("nvsuthenticationWelfare")
    var nvsuthenticationWelfare: List<String>? = null

    /**
     * From here the annotation is written with value =. That names the same parameter as the
     * positional form above, so the binding is identical.
     */
    @SerializedName(value = "your")
    var your:String? = null

    @SerializedName(value = "retractedMessage")
    var retractedMessage:String? = null

    @SerializedName(value = "unDone")
    var unDone:String? = null

    @SerializedName(value = "send")
    var send:String? = null

    @SerializedName(value = "quitTip")
    var quitTip:String? = null

    @SerializedName(value = "querenmm")
    var querenmm:String? = null

    @SerializedName(value = "shejiaozhanghao")
    var shejiaozhanghao:String? = null

    @SerializedName(value = "passZhenren")
    var passZhenren:String? = null

    @SerializedName(value = "recoverVerificationStateUploadTip")
    var recoverVerificationStateUploadTip:String? = null

    @SerializedName(value = "requestView")
    var requestView:String? = null

    @SerializedName(value = "pleaseUploadAvatar")
    var pleaseUploadAvatar:String? = null

    @SerializedName(value = "unlock")
    var unlock:String? = null

    /**
     * This is the only nested object. Gson builds a Voice from the JSON object under voice using
     * that type's own mapping, and leaves null when the key is missing or null. A string or array
     * under voice makes the whole parse fail.
     */
    @SerializedName(value = "voice")
    var voice:Voice? = null

    @SerializedName(value = "removeFrom")
    var removeFrom:String? = null

    /**
     * Declared MutableList<String> rather than List. Gson fills both kinds with an ArrayList, so
     * the declared type only decides whether Kotlin callers may add or remove entries through this
     * property.
     */
    @SerializedName(value = "uploadMyphoto")
    var uploadMyphoto:MutableList<String>? = null

    /**
     * privilegeExperience is also a MutableList, so changes made through it alter this instance's
     * list in place.
     */
    @SerializedName(value = "privilegeExperience")
    var privilegeExperience:MutableList<String>? = null

    @SerializedName(value = "reApplythr")
    var reApplythr:String? = null

    @SerializedName(value = "voicePhone")
    var voicePhone:String? = null

    @SerializedName(value = "unauthorized")
    var unauthorized:String? = null

    /**
     * The capitalised key ZBean fills zBean.
     */
    @SerializedName(value = "ZBean")
    var zBean:String? = null

    @SerializedName(value = "shuruxinmm")
    var shuruxinmm:String? = null

    @SerializedName(value = "virtualGift")
    var virtualGift:String? = null

    @SerializedName(value = "videoTip")
    var videoTip:String? = null

    @SerializedName(value = "zhaopianquerentishi")
    var zhaopianquerentishi:String? = null

    @SerializedName(value = "privateChat")
    var privateChat:String? = null

    /**
     * withdrawCode2 is declared far from withdrawCode1. Declaration order has no effect on Gson,
     * which matches each field by key wherever it sits.
     */
    @SerializedName(value = "withdrawCode2")
    var withdrawCode2:String? = null

    @SerializedName(value = "thinkAgain")
    var thinkAgain:String? = null

    @SerializedName(value = "rule")
    var rule:String? = null

    @SerializedName(value = "unlockPrivateTips")
    var unlockPrivateTips:String? = null

    @SerializedName(value = "passwordNotSpaces")
    var passwordNotSpaces:String? = null

    @SerializedName(value = "personalLabel")
    var personalLabel:String? = null

    @SerializedName(value = "onlySelectedType")
    var onlySelectedType:String? = null

    @SerializedName(value = "youExpectedObject")
    var youExpectedObject:String? = null

    @SerializedName(value = "transcodeError")
    var transcodeError:String? = null

    @SerializedName(value = "setPublic")
    var setPublic:String? = null

    @SerializedName(value = "speakTimeTooShort")
    var speakTimeTooShort:String? = null

    /**
     * YinSixieyi, capitalised, fills yinSixieyi; YongHuxieyi near the end follows the same
     * pattern.
     */
    @SerializedName(value = "YinSixieyi")
    var yinSixieyi:String? = null

    @SerializedName(value = "redEnvelopeVideo")
    var redEnvelopeVideo:String? = null

    @SerializedName(value = "oldPwd")
    var oldPwd:String? = null

    @SerializedName(value = "peopleProfile")
    var peopleProfile:String? = null

    @SerializedName(value = "projectNow")
    var projectNow:String? = null

    @SerializedName(value = "personalLabelForTa")
    var personalLabelForTa:String? = null

    @SerializedName(value = "xinbiexuanze")
    var xinbiexuanze:String? = null

    @SerializedName(value = "tap")
    var tap:String? = null

    @SerializedName(value = "overdueMember")
    var overdueMember:String? = null

    @SerializedName(value = "sureLogout")
    var sureLogout:String? = null

    @SerializedName(value = "successAward")
    var successAward:String? = null

    @SerializedName(value = "xitongxiaoxi")
    var xitongxiaoxi:String? = null

    @SerializedName(value = "pleaseChooseYourLabel")
    var pleaseChooseYourLabel:String? = null

    /**
     * The capitalised key SignIn fills signIn, while unSignIn further down is lowercase in both
     * key and name. The two are unrelated keys.
     */
    @SerializedName(value = "SignIn")
    var signIn:String? = null

    @SerializedName(value = "pureNumberException")
    var pureNumberException:String? = null

    @SerializedName(value = "sunday")
    var sunday:String? = null

    @SerializedName(value = "publishSuccess")
    var publishSuccess:String? = null

    @SerializedName(value = "recharge")
    var recharge:String? = null

    @SerializedName(value = "pleaseInputFiveCharacter")
    var pleaseInputFiveCharacter:String? = null

    @SerializedName(value = "unlockPrivatePhotoTips")
    var unlockPrivatePhotoTips:String? = null

    @SerializedName(value = "selectVideo")
    var selectVideo:String? = null

    @SerializedName(value = "stop")
    var stop:String? = null

    @SerializedName(value = "unknownError")
    var unknownError:String? = null

    @SerializedName(value = "setPaidPhotosSuccess")
    var setPaidPhotosSuccess:String? = null

    @SerializedName(value = "sureDeletePhoto")
    var sureDeletePhoto:String? = null

    @SerializedName(value = "unlockVideoByCoin")
    var unlockVideoByCoin:String? = null

    @SerializedName(value = "unlockPictureByCoin")
    var unlockPictureByCoin:String? = null

    @SerializedName(value = "submitSuccess")
    var submitSuccess:String? = null

    @SerializedName(value = "uploadSuccess")
    var uploadSuccess:String? = null

    @SerializedName(value = "unSupportMessage")
    var unSupportMessage:String? = null

    @SerializedName(value = "setDestroy")
    var setDestroy:String? = null

    @SerializedName(value = "sendCommentary")
    var sendCommentary:String? = null

    @SerializedName(value = "yearDate")
    var yearDate:String? = null

    @SerializedName(value = "uploadVideo")
    var uploadVideo:String? = null

    @SerializedName(value = "pleaseInputThirtyTimesAmount")
    var pleaseInputThirtyTimesAmount:String? = null///请输入30的倍数金额

    @SerializedName(value = "privacySet")
    var privacySet:String? = null

    @SerializedName(value = "withdrawal1")
    var withdrawal1:String? = null

    @SerializedName(value = "withdrawCode1")
    var withdrawCode1:String? = null

    @SerializedName(value = "pleaseChoosePersonalLabel")
    var pleaseChoosePersonalLabel:String? = null

    @SerializedName(value = "reRecord")
    var reRecord:String? = null

    @SerializedName(value = "removeBlock")
    var removeBlock:String? = null

    @SerializedName(value = "second")
    var second:String? = null

    @SerializedName(value = "yuyanqh")
    var yuyanqh:String? = null

    @SerializedName(value = "unSignIn")
    var unSignIn:String? = null

    /**
     * 请求错误
     */
    @SerializedName(value = "requestError")
    var requestError:String? = null

    @SerializedName(value = "serverError")
    var serverError:String? = null

    @SerializedName(value = "reUpload")
    var reUpload:String? = null

    @SerializedName(value = "recordAgain")
    var recordAgain:String? = null

    @SerializedName(value = "updateCallSettingTips")
    var updateCallSettingTips:String? = null

    @SerializedName(value = "updateCoinSuccess")
    var updateCoinSuccess:String? = null

    @SerializedName(value = "unlockChat")
    var unlockChat:String? = null

    @SerializedName(value = "termValidity15Days")
    var termValidity15Days:String? = null

    @SerializedName(value = "reportTips")
    var reportTips:String? = null

    @SerializedName(value = "recordAudioDurationCantLessTips")
    var recordAudioDurationCantLessTips:String? = null

    @SerializedName(value = "writeLabel")
    var writeLabel:String? = null

    @SerializedName(value = "undoAuthorized")
    var undoAuthorized:String? = null

    @SerializedName(value = "receive")
    var receive:String? = null

    @SerializedName(value = "unlockChatTips")
    var unlockChatTips:String? = null

    @SerializedName(value = "withdrawAccount2")
    var withdrawAccount2:String? = null

    @SerializedName(value = "unlockDataTips")
    var unlockDataTips:String? = null

    @SerializedName(value = "yourCharacter")
    var yourCharacter:String? = null

    @SerializedName(value = "openMouth")
    var openMouth:String? = null

    @SerializedName(value = "sureBack")
    var sureBack:String? = null

    @SerializedName(value = "uploadVoice")
    var uploadVoice:String? = null

    @SerializedName(value = "receiveSuccess")
    var receiveSuccess:String? = null

    /**
     * 会话已过期
     */
    @SerializedName(value = "sessionExpired")
    var sessionExpired:String? = null

    @SerializedName(value = "phone")
    var phone:String? = null//电话

    @SerializedName(value = "other")
    var other:String? = null

    @SerializedName(value = "xiayibu")
    var xiayibu:String? = null

    @SerializedName(value = "tryToListener")
    var tryToListener:String? = null

    @SerializedName(value = "offline")
    var offline:String? = null

    @SerializedName(value = "oneNewDynamic")
    var oneNewDynamic:String? = null

    @SerializedName(value = "onlineMember")
    var onlineMember:String? = null

    @SerializedName(value = "onlineService")
    var onlineService:String? = null//在线客服

    @SerializedName(value = "onlineVideo")
    var onlineVideo:String? = null

    @SerializedName(value = "onlineVideoReceive")
    var onlineVideoReceive:String? = null

    @SerializedName(value = "onlineVideoRule")
    var onlineVideoRule:String? = null//在线视频接听规则

    /**
     * onlineVideoRuleFemale and onlineVideoRuleMale on the next field are two arrays under
     * separate keys. Each may be missing or of a different length, and Gson checks neither.
     * onlineVideoRule above is a single String.
     */
    @SerializedName(value = "onlineVideoRuleFemale")
    var onlineVideoRuleFemale:MutableList<String>? = null

    @SerializedName(value = "onlineVideoRuleMale")
    var onlineVideoRuleMale:MutableList<String>? = null

    @SerializedName(value = "onlineVoiceCharging")
    var onlineVoiceCharging:String? = null

    @SerializedName(value = "onlyUploadMost")
    var onlyUploadMost:String? = null

    @SerializedName(value = "onlyUploaded")
    var onlyUploaded:String? = null

    @SerializedName(value = "openMember")
    var openMember:String? = null

    @SerializedName(value = "openMikeAuth")
    var openMikeAuth:String? = null

    @SerializedName(value = "openVipNewDynamic")
    var openVipNewDynamic:String? = null

    @SerializedName(value = "paidAndBurnAfterRead")
    var paidAndBurnAfterRead:String? = null

    @SerializedName(value = "paidPhoto")
    var paidPhoto:String? = null

    @SerializedName(value = "paidPicture")
    var paidPicture:String? = null

    @SerializedName(value = "paidVideo")
    var paidVideo:String? = null

    @SerializedName(value = "passMorerivilege")
    var passMorerivilege:String? = null

    @SerializedName(value = "passNvsut")
    var passNvsut:String? = null

    @SerializedName(value = "passwordDigitLess")
    var passwordDigitLess:String? = null

    @SerializedName(value = "payPublish")
    var payPublish:String? = null

    @SerializedName(value = "payToViewPicture")
    var payToViewPicture:String? = null

    @SerializedName(value = "payToViewVideo")
    var payToViewVideo:String? = null

    @SerializedName(value = "permissionRequest")
    var permissionRequest:String? = null

    @SerializedName(value = "please")
    var please:String? = null

    @SerializedName(value = "pleaseChooseResidentCity")
    var pleaseChooseResidentCity:String? = null

    @SerializedName(value = "pleaseGenderSelect")
    var pleaseGenderSelect:String? = null

    @SerializedName(value = "pleaseInputYouQuestion")
    var pleaseInputYouQuestion:String? = null//请输入您的问题

    @SerializedName(value = "pleaseNod")
    var pleaseNod:String? = null

    @SerializedName(value = "presentation")
    var presentation:String? = null

    @SerializedName(value = "privacyAgm")
    var privacyAgm:String? = null

    @SerializedName(value = "privatePhoto")
    var privatePhoto:String? = null//上传私密照片

    @SerializedName(value = "qingxuanze")
    var qingxuanze:String? = null

    /**
     * 好的
     */
    @SerializedName(value = "queding")
    var queding:String? = null

    /**
     * 刷新没有新数据提示
     */
    @SerializedName(value = "reachBottom")
    var reachBottom:String? = null

    @SerializedName(value = "realName")
    var realName:String? = null

    @SerializedName(value = "receivedNewMessageFeMaleText")
    var receivedNewMessageFeMaleText:String? = null

    @SerializedName(value = "receivedNewMessageMaleText")
    var receivedNewMessageMaleText:String? = null

    @SerializedName(value = "recentlyActive")
    var recentlyActive:String? = null

    @SerializedName(value = "rechargeAmount")
    var rechargeAmount:String? = null

    @SerializedName(value = "rechargeNow")
    var rechargeNow:String? = null

    @SerializedName(value = "rechargeSuccessButton")
    var rechargeSuccessButton:String? = null//我知道了

    @SerializedName(value = "rechargeSuccessTips")
    var rechargeSuccessTips:String? = null

    @SerializedName(value = "recommend")
    var recommend:String? = null

    @SerializedName(value = "record")
    var record:String? = null

    @SerializedName(value = "refuse")
    var refuse:String? = null

    @SerializedName(value = "refuseCall")
    var refuseCall:String? = null

    @SerializedName(value = "refuseReceiveVideoCall")
    var refuseReceiveVideoCall:String? = null

    @SerializedName(value = "refusedAndNotReceiveVideoCall")
    var refusedAndNotReceiveVideoCall:String? = null

    @SerializedName(value = "refusedCall")
    var refusedCall:String? = null

    @SerializedName(value = "registerTime")
    var registerTime:String? = null//注册时间

    @SerializedName(value = "releaseDynamics")
    var releaseDynamics:String? = null

    @SerializedName(value = "releaseMsg")
    var releaseMsg:String? = null

    @SerializedName(value = "releaseNow")
    var releaseNow:String? = null

    @SerializedName(value = "releaseToCancel")
    var releaseToCancel:String? = null

    @SerializedName(value = "releaseToSend")
    var releaseToSend:String? = null

    @SerializedName(value = "releaseVip")
    var releaseVip:String? = null

    @SerializedName(value = "removeBlack")
    var removeBlack:String? = null

    @SerializedName(value = "replayYourDynamic")
    var replayYourDynamic:String? = null

    /**
     * 回复消息
     */
    @SerializedName(value = "replyMessage")
    var replyMessage:String? = null

    @SerializedName(value = "reportAnonymously")
    var reportAnonymously:String? = null

    /**
     * review holds an array of strings, not one text, so a plain string under review fails the
     * parse.
     */
    @SerializedName(value = "review")
    var review:MutableList<String>? = null

    @SerializedName(value = "rewardSendingMessageText")
    var rewardSendingMessageText:String? = null

    @SerializedName(value = "saturday")
    var saturday:String? = null

    @SerializedName(value = "saveAlbum")
    var saveAlbum:String? = null

    @SerializedName(value = "saveMoney")
    var saveMoney:String? = null

    @SerializedName(value = "savePicture")
    var savePicture:String? = null

    @SerializedName(value = "savePoster")
    var savePoster:String? = null

    @SerializedName(value = "saveSuccessful")
    var saveSuccessful:String? = null

    @SerializedName(value = "searchHint")
    var searchHint:String? = null

    @SerializedName(value = "searchHot")
    var searchHot:String? = null

    @SerializedName(value = "selectArea")
    var selectArea:String? = null

    @SerializedName(value = "selectVoice")
    var selectVoice:String? = null

    @SerializedName(value = "sendEnvelopes")
    var sendEnvelopes:String? = null

    @SerializedName(value = "sendTo")
    var sendTo:String? = null

    @SerializedName(value = "sendUseZ")
    var sendUseZ:String? = null

    @SerializedName(value = "sessionTimeout")
    var sessionTimeout:String? = null

    @SerializedName(value = "setInfo")
    var setInfo:String? = null

    @SerializedName(value = "setPicturePaid")
    var setPicturePaid:String? = null

    @SerializedName(value = "setPublicPhotosSuccess")
    var setPublicPhotosSuccess:String? = null

    @SerializedName(value = "setPublicVideo")
    var setPublicVideo:String? = null//确定设为公开视频？

    @SerializedName(value = "setVideoPaid")
    var setVideoPaid:String? = null

    @SerializedName(value = "settingList")
    var settingList:String? = null

    /**
     * 设置成功
     */
    @SerializedName(value = "settingSuccess")
    var settingSuccess:String? = null

    @SerializedName(value = "shareActivity")
    var shareActivity:String? = null

    @SerializedName(value = "shareChat")
    var shareChat:String? = null

    @SerializedName(value = "shareLink")
    var shareLink:String? = null

    @SerializedName(value = "shezhimm")
    var shezhimm:String? = null

    @SerializedName(value = "shiqu")
    var shiqu:String? = null

    @SerializedName(value = "shoucicjzh")
    var shoucicjzh:String? = null

    @SerializedName(value = "shurushouji")
    var shurushouji:String? = null

    @SerializedName(value = "site")
    var site:String? = null

    @SerializedName(value = "sixLoginmm")
    var sixLoginmm:String? = null

    @SerializedName(value = "sjlogin")
    var sjlogin:String? = null

    /**
     * The capitalised key SmoothExperience fills smoothExperience.
     */
    @SerializedName(value = "SmoothExperience")
    var smoothExperience:String? = null

    @SerializedName(value = "socialAccount")
    var socialAccount:String? = null

    @SerializedName(value = "socialAccountHint")
    var socialAccountHint:String? = null//添加一个社交账号，让呼叫您的人能看到

    @SerializedName(value = "socialAccountUnlock")
    var socialAccountUnlock:String? = null

    @SerializedName(value = "soundRecording")
    var soundRecording:String? = null

    @SerializedName(value = "startNow")
    var startNow:String? = null

    @SerializedName(value = "superValue")
    var superValue:String? = null

    @SerializedName(value = "sureDeleteVideo")
    var sureDeleteVideo:String? = null//确定删除该视频？

    /**
     * 点击上滑取消
     */
    @SerializedName(value = "swipeUpToCancel")
    var swipeUpToCancel:String? = null

    @SerializedName(value = "takePicture")
    var takePicture:String? = null

    @SerializedName(value = "task")
    var task:String? = null

    @SerializedName(value = "telegram")
    var telegram:String? = null

    @SerializedName(value = "termValidity")
    var termValidity:String? = null

    @SerializedName(value = "theBottom")
    var theBottom:String? = null

    @SerializedName(value = "theManIsUnlocked")
    var theManIsUnlocked:String? = null

    @SerializedName(value = "thursday")
    var thursday:String? = null

    @SerializedName(value = "times")
    var times:String? = null

    @SerializedName(value = "tips")
    var tips:String? = null

    /**
     * toWithdraw1 and toWithdraw2 are read independently, so a missing one stays null without
     * affecting its pair.
     */
    @SerializedName(value = "toWithdraw1")
    var toWithdraw1:String? = null

    @SerializedName(value = "toWithdraw2")
    var toWithdraw2:String? = null

    /**
     * 语言太短，给出提示。
     */
    @SerializedName(value = "tooShort")
    var tooShort:String? = null

    @SerializedName(value = "transcoding")
    var transcoding:String? = null

    @SerializedName(value = "trends")
    var trends:String? = null

    @SerializedName(value = "tuesday")
    var tuesday:String? = null

    @SerializedName(value = "unCommentOwnTrends")
    var unCommentOwnTrends:String? = null

    @SerializedName(value = "unCommentSame")
    var unCommentSame:String? = null

    @SerializedName(value = "unSuccessInvited")
    var unSuccessInvited:String? = null//未邀请成功

    /**
     * 不是同时看的人
     */
    @SerializedName(value = "unViewSame")
    var unViewSame:String? = null

    @SerializedName(value = "unWalletRecord")
    var unWalletRecord:String? = null

    @SerializedName(value = "unauthorizedTips")
    var unauthorizedTips:String? = null

    @SerializedName(value = "undowload")
    var undowload:String? = null

    @SerializedName(value = "unknown")
    var unknown:String? = null

    @SerializedName(value = "unknownMessage")
    var unknownMessage:String? = null

    @SerializedName(value = "unlimitedly")
    var unlimitedly:String? = null

    @SerializedName(value = "unlockSuccess")
    var unlockSuccess:String? = null

    @SerializedName(value = "unread")
    var unread:String? = null//未读

    @SerializedName(value = "upMybeautyphoto")
    var upMybeautyphoto:String? = null

    @SerializedName(value = "uploadPhoto")
    var uploadPhoto:String? = null

    @SerializedName(value = "uploading")
    var uploading:String? = null

    @SerializedName(value = "useBeanToUnlockChat")
    var useBeanToUnlockChat:String? = null

    @SerializedName(value = "useBeanToUnlockMessage")
    var useBeanToUnlockMessage:String? = null

    @SerializedName(value = "useBeanToUnlockSocialAccount")
    var useBeanToUnlockSocialAccount:String? = null

    @SerializedName(value = "useChanceToUnlockAccountAndChatHint")
    var useChanceToUnlockAccountAndChatHint:String? = null

    @SerializedName(value = "useChanceToUnlockChat")
    var useChanceToUnlockChat:String? = null

    @SerializedName(value = "useChanceToUnlockChatHint")
    var useChanceToUnlockChatHint:String? = null

    @SerializedName(value = "useChanceToUnlockHint")
    var useChanceToUnlockHint:String? = null

    @SerializedName(value = "useChanceToUnlockSocialAccount")
    var useChanceToUnlockSocialAccount:String? = null

    @SerializedName(value = "useD")
    var useD:String? = null

    @SerializedName(value = "useUnlockChatDownClick")
    var useUnlockChatDownClick:String? = null

    @SerializedName(value = "useUnlockChatToastError")
    var useUnlockChatToastError:String? = null

    @SerializedName(value = "useUnlockChatTopClick")
    var useUnlockChatTopClick:String? = null

    @SerializedName(value = "useUnlockChatTopClick1")
    var useUnlockChatTopClick1:String? = null

    @SerializedName(value = "useUnlockPrivateDownClick")
    var useUnlockPrivateDownClick:String? = null

    @SerializedName(value = "userAgreement")
    var userAgreement:String? = null

    /**
     * uthenticationWelfare is a MutableList under exactly this key, separate from
     * nvsuthenticationWelfare above.
     */
    @SerializedName(value = "uthenticationWelfare")
    var uthenticationWelfare:MutableList<String>? = null

    @SerializedName(value = "verificationFailed")
    var verificationFailed:String? = null

    @SerializedName(value = "verificationSuccess")
    var verificationSuccess:String? = null

    @SerializedName(value = "videoCallPriceTip")
    var videoCallPriceTip:String? = null

    @SerializedName(value = "videoCallQuitTips")
    var videoCallQuitTips:String? = null

    @SerializedName(value = "videoUploadSuccess")
    var videoUploadSuccess:String? = null

    /**
     * 看视频页面标题
     */
    @SerializedName(value = "videos")
    var videos:String? = null

    @SerializedName(value = "vietnam")
    var vietnam:String? = null

    @SerializedName(value = "view")
    var view:String? = null

    @SerializedName(value = "viewVerifi")
    var viewVerifi:String? = null

    /**
     * vip专享
     */
    @SerializedName(value = "vip")
    var vip:String? = null

    @SerializedName(value = "vipOffTipsText")
    var vipOffTipsText:String? = null

    @SerializedName(value = "vipOnTipsText")
    var vipOnTipsText:String? = null

    @SerializedName(value = "vipStateOffText")
    var vipStateOffText:String? = null

    @SerializedName(value = "voiceChat")
    var voiceChat:String? = null

    @SerializedName(value = "voicePage")
    var voicePage:String? = null

    @SerializedName(value = "voiceRecord")
    var voiceRecord:String? = null

    @SerializedName(value = "wallet")
    var wallet:String? = null

    @SerializedName(value = "walletDetails")
    var walletDetails:String? = null

    @SerializedName(value = "walletMsg")
    var walletMsg:String? = null

    @SerializedName(value = "wancheng")
    var wancheng:String? = null

    @SerializedName(value = "wangjimm")
    var wangjimm:String? = null

    @SerializedName(value = "wanshanziliao")
    var wanshanziliao:String? = null

    @SerializedName(value = "wednesday")
    var wednesday:String? = null

    @SerializedName(value = "whatsapp")
    var whatsapp:String? = null

    @SerializedName(value = "withdrawAccount1")
    var withdrawAccount1:String? = null

    @SerializedName(value = "withdrawAccountName")
    var withdrawAccountName:String? = null

    @SerializedName(value = "withdrawAccountName1")
    var withdrawAccountName1:String? = null

    @SerializedName(value = "withdrawAccountName2")
    var withdrawAccountName2:String? = null

    @SerializedName(value = "withdrawAccountpsd1")
    var withdrawAccountpsd1:String? = null

    @SerializedName(value = "withdrawAccountpsd2")
    var withdrawAccountpsd2:String? = null

    @SerializedName(value = "withdrawAmountTip")
    var withdrawAmountTip:String? = null

    @SerializedName(value = "withdrawChoose")
    var withdrawChoose:String? = null

    @SerializedName(value = "withdrawMsg1")
    var withdrawMsg1:String? = null

    @SerializedName(value = "withdrawMsg2")
    var withdrawMsg2:String? = null

    /**
     * withdrawPric1 and withdrawPric2 bind like the other numbered withdraw keys around them: each
     * is its own key, and either can be null alone.
     */
    @SerializedName(value = "withdrawPric1")
    var withdrawPric1:String? = null

    @SerializedName(value = "withdrawPric2")
    var withdrawPric2:String? = null

    @SerializedName(value = "withdrawReason1")
    var withdrawReason1:String? = null

    @SerializedName(value = "withdrawReason2")
    var withdrawReason2:String? = null

    @SerializedName(value = "withdrawTips1")
    var withdrawTips1:String? = null

    @SerializedName(value = "withdrawTips2")
    var withdrawTips2:String? = null

    @SerializedName(value = "withdrawTips3")
    var withdrawTips3:String? = null

    @SerializedName(value = "withdrawWay1")
    var withdrawWay1:String? = null

    @SerializedName(value = "withdrawWay2")
    var withdrawWay2:String? = null

    @SerializedName(value = "withdrawal2")
    var withdrawal2:String? = null

    @SerializedName(value = "withdrawalDou")
    var withdrawalDou:String? = null

    @SerializedName(value = "withdrawalMoney1")
    var withdrawalMoney1:String? = null

    @SerializedName(value = "withdrawalMoney2")
    var withdrawalMoney2:String? = null

    @SerializedName(value = "withdrawalNo1")
    var withdrawalNo1:String? = null

    @SerializedName(value = "withdrawalNo2")
    var withdrawalNo2:String? = null

    @SerializedName(value = "withdrawalRmb1")
    var withdrawalRmb1:String? = null

    @SerializedName(value = "withdrawalRmb2")
    var withdrawalRmb2:String? = null

    @SerializedName(value = "writeSocialAccount")
    var writeSocialAccount:String? = null

    @SerializedName(value = "xingbiequeren")
    var xingbiequeren:String? = null

    @SerializedName(value = "yanzhengma")
    var yanzhengma:String? = null

    @SerializedName(value = "yearOld")
    var yearOld:String? = null

    @SerializedName(value = "yesterday")
    var yesterday:String? = null

    /**
     * 已发送
     */
    @SerializedName(value = "yifasong")
    var yifasong:String? = null

    /**
     * YongHuxieyi fills yongHuxieyi; the capital Y must be present in the JSON.
     */
    @SerializedName(value = "YongHuxieyi")
    var yongHuxieyi:String? = null

    @SerializedName(value = "you")
    var you:String? = null

    @SerializedName(value = "youLikedTa")
    var youLikedTa:String? = null

    @SerializedName(value = "youWill")
    var youWill:String? = null

    @SerializedName(value = "yuan")
    var yuan:String? = null

    @SerializedName(value = "yudaowt")
    var yudaowt:String? = null

    @SerializedName(value = "zcdltongyi")
    var zcdltongyi:String? = null

    /**
     * The key gotoOpen fills goto. goto is not a reserved word in Kotlin, so it compiles as an
     * ordinary property.
     */
    @SerializedName("gotoOpen")
    var goto: String? = null

    /**
     * Every serialized name in this class must be unique. If two fields declared the same key,
     * Gson would throw when it first builds the adapter for Universal, before any JSON is read.
     * Check short generic keys such as no and to against the whole class before adding one.
     */
    @SerializedName("no")
    var no: String? = null

    /**
     * 去开通
     */
    @SerializedName("getOpened")
    var getOpened: String? = null
    @SerializedName("watch")
    var watch: String? = null
    @SerializedName("choose")
    var choose: String? = null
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
    /**
     * totalBalance and withdrawalMoney are single strings, unlike the withdrawalMoney1 and
     * withdrawalMoney2 keys earlier. All three are separate keys.
     */
    @SerializedName("totalBalance")
    var totalBalance: String? = null
    @SerializedName("withdrawalMoney")
    var withdrawalMoney: String? = null
    @SerializedName("mysecondfriend")
    var mysecondfriend: String? = null
    @SerializedName("getFreeNotGo")
    var getFreeNotGo: String? = null
    @SerializedName("openingTip")
    var openingTip: String? = null
    /**
     * zhifubaoNo and zhifubaoName are read separately and may be null independently.
     */
    @SerializedName("zhifubaoNo")
    var zhifubaoNo: String? = null
    @SerializedName("zhifubaoName")
    var zhifubaoName: String? = null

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
    @SerializedName("burnAfterReadTips")
    var burnAfterReadTips: String? = null
    @SerializedName("requestLocation")
    var requestLocation: String? = null

    /**
     * 分钟
     */
    @SerializedName("min")
    var min: String? = null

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
     * 复制成功
     */
    @SerializedName("copyOK")
    var copyOK: String? = null
    /**
     * before is a whole key of its own. It does not fill beforeTime, beforeHour or beforeDay near
     * the top, and they do not fill it.
     */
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
    /**
     * to is a valid property name because Kotlin treats to as an infix function, not a keyword.
     */
    @SerializedName("to")
    var to: String? = null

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
    @SerializedName("getNewGift")
    var getNewGift: String? = null
    @SerializedName("imNotLoggedIn")
    var imNotLoggedIn: String? = null
    @SerializedName("receivables")
    var receivables: String? = null
    @SerializedName("giftTitle")
    var giftTitle: String? = null
    /**
     * withdrawAmount and withdrawAmountTip earlier are distinct keys, because Gson never matches
     * by prefix.
     */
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
    @SerializedName("zhenrenRecertification")
    var zhenrenRecertification: String? = null
    /**
     * zhenrenUthentication and forZhenrenUthentication earlier are separate keys; the shared
     * suffix links nothing.
     */
    @SerializedName("zhenrenUthentication")
    var zhenrenUthentication: String? = null
    @SerializedName("zuiduoxuanze")
    var zuiduoxuanze: String? = null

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
     * This private Int starts at 0: Gson builds Universal through its no-argument constructor, so
     * this initializer runs before parsing. A JSON integer such as 1 replaces it, an explicit null
     * sets it to null, and a non-integer value makes the parse fail. Gson writes private fields
     * directly, so the setter below is not involved in parsing.
     */
    @SerializedName("onlineStatus")
    private var onlineStatus: Int? = 0

    /**
     * 左右滑动查看更多
     */
    @SerializedName("changeMoreImages")
    private var changeMoreImages: String? = null

    /**
     * This is a hand-written accessor for the private changeMoreImages. Kotlin generates no JVM
     * getter for a private property, so this name does not clash with a generated one. It returns
     * the value that Gson or setChangeMoreImages stored last, or null if neither did.
     */
    fun getChangeMoreImages(): String? {
        return changeMoreImages
    }

    /**
     * Overwrites the parsed text on this instance only. Null is accepted and makes later reads
     * return null.
     */
    fun setChangeMoreImages(changeMoreImages: String?) {
        this.changeMoreImages = changeMoreImages
    }

    /**
     * Returns the boxed Int: 0 until the JSON or the setter replaces it, and possibly null after
     * that, so callers that need a plain int must handle null.
     */
    fun getOnlineStatus(): Int? {
        return onlineStatus
    }

    /**
     * Accepts null, matching the Int? field. Any value, negative included, is stored without
     * checks.
     */
    fun setOnlineStatus(onlineStatus: Int?) {
        this.onlineStatus = onlineStatus
    }

    /**
     * Declared after the accessors. Gson collects fields wherever they sit in the class body, so
     * updateVersionTips and updateConfirm below bind like every other key.
     */
    @SerializedName("updateVersionTips")
    var updateVersionTips: String? = null

    @SerializedName("updateConfirm")
    var updateConfirm: String? = null
}
