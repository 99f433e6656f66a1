package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Translated UI text keyed by JSON names: mostly string fields, with a few
 * list fields and a Voice field.
 */
class Universal():Parcelable {
    /**
     * Gson matches each annotation value against the JSON key exactly, case included, and ignores
     * the Kotlin property name. A property can be renamed freely, but changing the annotation
     * value changes which key fills it. Two properties in this class must never share an
     * annotation value, because Gson rejects a class that declares the same JSON name twice. A key
     * that is missing or holds JSON null leaves the field at its null default, so every reader has
     * to handle null. Keys in the JSON that match no annotation are skipped.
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
     * The value under "voice" must be a JSON object that Gson can bind to Voice. A string or an
     * array here makes the whole parse fail, not just this field.
     */
    @SerializedName(value = "voice")
    var voice:Voice? = null

    @SerializedName(value = "removeFrom")
    var removeFrom:String? = null

    /**
     * This is one of the few array-typed keys. The JSON value must be an array of strings. A plain
     * string under this key makes Gson throw for the whole object instead of leaving only this
     * field null. Gson fills the MutableList with an ArrayList. A JSON null inside the array is
     * stored as a null element even though the element type is String.
     */
    @SerializedName(value = "uploadMyphoto")
    var uploadMyphoto:MutableList<String>? = null

    /**
     * This is array-typed like uploadMyphoto, with the same rule: a JSON array is required, and a
     * string value fails the whole parse.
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
     * The key starts with a capital Z while the property starts with a lower-case z. The capital
     * must stay in the annotation, because Gson would not match "zBean".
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
     * The trailing digit is part of the key. withdrawCode1 and withdrawCode2 are filled from
     * separate keys and are never derived from each other.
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
     * The key keeps its capital Y even though the property is lower-case. Gson key matching is
     * case-sensitive.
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
     * The key is "SignIn" with a capital S. Lowering it in the annotation would leave signIn null.
     * unSignIn is a separate key.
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
    var pleaseInputThirtyTimesAmount:String? = null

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

    /**
     * "removeBlock" and "removeBlack" at 504 are two distinct keys. Each field is filled only from
     * its own key.
     */
    @SerializedName(value = "removeBlock")
    var removeBlock:String? = null

    @SerializedName(value = "second")
    var second:String? = null

    @SerializedName(value = "yuyanqh")
    var yuyanqh:String? = null

    @SerializedName(value = "unSignIn")
    var unSignIn:String? = null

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

    @SerializedName(value = "unlockChat")
    var unlockChat:String? = null

    /**
     * This key is separate from "termValidity" at 654. The number in the name is part of the key
     * and is not computed from anything.
     */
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

    @SerializedName(value = "sessionExpired")
    var sessionExpired:String? = null

    @SerializedName(value = "phone")
    var phone:String? = null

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
    var onlineService:String? = null

    @SerializedName(value = "onlineVideo")
    var onlineVideo:String? = null

    @SerializedName(value = "onlineVideoReceive")
    var onlineVideoReceive:String? = null

    @SerializedName(value = "onlineVideoRule")
    var onlineVideoRule:String? = null

    /**
     * This is array-typed. The female and male rule lists come from two separate keys and may
     * differ in length or be absent independently.
     */
    @SerializedName(value = "onlineVideoRuleFemale")
    var onlineVideoRuleFemale:MutableList<String>? = null

    /**
     * This is array-typed like onlineVideoRuleFemale. A missing key leaves null, which is not the
     * same as an empty list.
     */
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

    /**
     * The key is spelled exactly as the annotation shows. Gson does no fuzzy matching, so a
     * different spelling leaves this field null.
     */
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
    var pleaseInputYouQuestion:String? = null

    @SerializedName(value = "pleaseNod")
    var pleaseNod:String? = null

    @SerializedName(value = "presentation")
    var presentation:String? = null

    @SerializedName(value = "privacyAgm")
    var privacyAgm:String? = null

    @SerializedName(value = "privatePhoto")
    var privatePhoto:String? = null

    @SerializedName(value = "qingxuanze")
    var qingxuanze:String? = null

    @SerializedName(value = "queding")
    var queding:String? = null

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
    var rechargeSuccessButton:String? = null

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
    var registerTime:String? = null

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

    @SerializedName(value = "replyMessage")
    var replyMessage:String? = null

    @SerializedName(value = "reportAnonymously")
    var reportAnonymously:String? = null

    /**
     * This is array-typed even though its name reads like a single word. A string value under
     * "review" makes the parse fail.
     */
    @SerializedName(value = "review")
    var review:MutableList<String>? = null

    @SerializedName(value = "rewardSendingMessageText")
    var rewardSendingMessageText:String? = null

    @SerializedName(value = "saturday")
    var saturday:String? = null

    @SerializedName(value = "save")
    var save:String? = null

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

    /**
     * "sessionTimeout" and "sessionExpired" at 312 are independent keys. Neither falls back to the
     * other when absent.
     */
    @SerializedName(value = "sessionTimeout")
    var sessionTimeout:String? = null

    @SerializedName(value = "setInfo")
    var setInfo:String? = null

    @SerializedName(value = "setPicturePaid")
    var setPicturePaid:String? = null

    @SerializedName(value = "setPublicPhotosSuccess")
    var setPublicPhotosSuccess:String? = null

    @SerializedName(value = "setPublicVideo")
    var setPublicVideo:String? = null

    @SerializedName(value = "setVideoPaid")
    var setVideoPaid:String? = null

    @SerializedName(value = "settingList")
    var settingList:String? = null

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
     * The key starts with a capital S while the property is lower-case. The annotation must keep
     * the capital.
     */
    @SerializedName(value = "SmoothExperience")
    var smoothExperience:String? = null

    @SerializedName(value = "socialAccount")
    var socialAccount:String? = null

    @SerializedName(value = "socialAccountHint")
    var socialAccountHint:String? = null

    @SerializedName(value = "socialAccountUnlock")
    var socialAccountUnlock:String? = null

    @SerializedName(value = "soundRecording")
    var soundRecording:String? = null

    @SerializedName(value = "startNow")
    var startNow:String? = null

    @SerializedName(value = "superValue")
    var superValue:String? = null

    @SerializedName(value = "sureDeleteVideo")
    var sureDeleteVideo:String? = null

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

    @SerializedName(value = "toWithdraw1")
    var toWithdraw1:String? = null

    @SerializedName(value = "toWithdraw2")
    var toWithdraw2:String? = null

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
    var unSuccessInvited:String? = null

    @SerializedName(value = "unViewSame")
    var unViewSame:String? = null

    @SerializedName(value = "unWalletRecord")
    var unWalletRecord:String? = null

    @SerializedName(value = "unauthorizedTips")
    var unauthorizedTips:String? = null

    /**
     * The key is spelled exactly as the annotation shows. Changing the spelling here detaches the
     * field from the JSON.
     */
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
    var unread:String? = null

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

    /**
     * "useUnlockChatTopClick" and "useUnlockChatTopClick1" at 771 are separate keys. The suffix
     * digit is part of the key.
     */
    @SerializedName(value = "useUnlockChatTopClick")
    var useUnlockChatTopClick:String? = null

    @SerializedName(value = "useUnlockChatTopClick1")
    var useUnlockChatTopClick1:String? = null

    @SerializedName(value = "useUnlockPrivateDownClick")
    var useUnlockPrivateDownClick:String? = null

    @SerializedName(value = "userAgreement")
    var userAgreement:String? = null

    /**
     * This is array-typed. The key is spelled exactly as shown, and both its spelling and its
     * array shape must hold for the list to be filled.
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

    @SerializedName(value = "videos")
    var videos:String? = null

    @SerializedName(value = "vietnam")
    var vietnam:String? = null

    @SerializedName(value = "view")
    var view:String? = null

    @SerializedName(value = "viewVerifi")
    var viewVerifi:String? = null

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

    /**
     * The numbered withdraw keys come in pairs: Account, AccountName, Accountpsd, Msg, Pric,
     * Reason, Way, Money, No and Rmb. Each member of a pair is read from its own key, so one can
     * be present while the other stays null.
     */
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

    @SerializedName(value = "yifasong")
    var yifasong:String? = null

    /**
     * The key starts with a capital Y. Gson requires that exact case to fill yongHuxieyi.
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

}
