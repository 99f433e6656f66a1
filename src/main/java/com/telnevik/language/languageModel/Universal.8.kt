package com.telnevik.language.languageModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// Localized UI texts, filled in by Gson from the language file.
class Universal : Parcelable {
    @SerializedName("unSignIn")
    var unSignIn: String? = null

    @SerializedName("nearBy")
    var nearBy: String? = null

    @SerializedName("expectedObject")
    var expectedObject: String? = null

    /**
     * Gson reads this as a JSON array. If a language file gives a plain string here, Gson throws
     * and the whole Universal object fails to parse, not just this field.
     */
    @SerializedName("fingersOperation")
    var fingersOperation: List<String>? = null

    @SerializedName("myOperation")
    var myOperation: String? = null

    @SerializedName("immediatelyOpen")
    var immediatelyOpen: String? = null

    @SerializedName("openMouth")
    var openMouth: String? = null

    @SerializedName("notIntroducedYet")
    var notIntroducedYet: String? = null

    @SerializedName("individual")
    var individual: String? = null

    @SerializedName("personalLabel")
    var personalLabel: String? = null

    @SerializedName("lestThreePicturesForGoddess")
    var lestThreePicturesForGoddess: String? = null

    @SerializedName("setPublicPhotosSuccess")
    var setPublicPhotosSuccess: String? = null

    @SerializedName("pleaseChooseYourLabel")
    var pleaseChooseYourLabel: String? = null

    @SerializedName("wancheng")
    var wancheng: String? = null

    /**
     * Keys are matched literally, spelling included. Changing this annotation string without
     * changing every language file the same way drops the text.
     */
    @SerializedName("commingSoon")
    var commingSoon: String? = null

    @SerializedName("like")
    var like: String? = null

    @SerializedName("dollar")
    var dollar: String? = null

    @SerializedName("shurushouji")
    var shurushouji: String? = null

    @SerializedName("yourCharacter")
    var yourCharacter: String? = null

    @SerializedName("superValue")
    var superValue: String? = null

    @SerializedName("editPwd")
    var editPwd: String? = null

    @SerializedName("loginOut")
    var loginOut: String? = null

    @SerializedName("ggquxiaoshouquan")
    var ggquxiaoshouquan: String? = null

    @SerializedName("chongzhimm")
    var chongzhimm: String? = null

    @SerializedName("mindUsedSocialAccount")
    var mindUsedSocialAccount: String? = null

    @SerializedName("atLeastChooseOne")
    var atLeastChooseOne: String? = null

    @SerializedName("atLeastChooseAndMostChoose")
    var atLeastChooseAndMostChoose: String? = null

    @SerializedName("personalLabelForTa")
    var personalLabelForTa: String? = null

    @SerializedName("settingList")
    var settingList: String? = null

    @SerializedName("callSetting")
    var callSetting: String? = null

    @SerializedName("firstOpenTipsContentEnd")
    var firstOpenTipsContentEnd: String? = null

    @SerializedName("videoUploadSuccess")
    var videoUploadSuccess: String? = null

    @SerializedName("audioUploadSuccess")
    var audioUploadSuccess: String? = null

    @SerializedName("permissionRequest")
    var permissionRequest: String? = null

    @SerializedName("pleaseChooseResidentCity")
    var pleaseChooseResidentCity: String? = null

    /**
     * This is also array-valued. Gson keeps the file's element order, so any positional use of the
     * entries relies on every language file listing them in the same order and count.
     */
    @SerializedName("consumptionSavings")
    var consumptionSavings: List<String>? = null

    @SerializedName("send")
    var send: String? = null

    @SerializedName("youLikedTa")
    var youLikedTa: String? = null

    @SerializedName("onlineVoiceCharging")
    var onlineVoiceCharging: String? = null

    @SerializedName("oneNewDynamic")
    var oneNewDynamic: String? = null

    @SerializedName("withdrawChoose")
    var withdrawChoose: String? = null

    @SerializedName("transcoding")
    var transcoding: String? = null

    @SerializedName("fullMember")
    var fullMember: String? = null

    @SerializedName("joinAudioOrVideoTips")
    var joinAudioOrVideoTips: String? = null

    @SerializedName("other")
    var other: String? = null

    @SerializedName("tuesday")
    var tuesday: String? = null

    @SerializedName("dailyTask")
    var dailyTask: String? = null

    @SerializedName("done")
    var done: String? = null

    @SerializedName("commentsAuthorized")
    var commentsAuthorized: String? = null

    @SerializedName("payPublish")
    var payPublish: String? = null

    @SerializedName("myPrivilege")
    var myPrivilege: String? = null

    @SerializedName("walletMsg")
    var walletMsg: String? = null

    /**
     * This is another array field, under the same rule as fingersOperation: a non-array value in
     * the file makes the whole parse fail.
     */
    @SerializedName("balanceRecharge")
    var balanceRecharge: List<String>? = null

    @SerializedName("tap")
    var tap: String? = null

    @SerializedName("newbieIntro")
    var newbieIntro: String? = null

    @SerializedName("saveAlbum")
    var saveAlbum: String? = null

    /**
     * The numeric suffixes belong to the keys themselves. Gson ignores declaration order, so 3
     * being declared before 2 does not change which text each property receives.
     */
    @SerializedName("WithdrawSucess1")
    var WithdrawSucess1: String? = null

    @SerializedName("WithdrawSucess3")
    var WithdrawSucess3: String? = null

    @SerializedName("WithdrawSucess2")
    var WithdrawSucess2: String? = null

    @SerializedName("useD")
    var useD: String? = null

    @SerializedName("useChanceToUnlockChat")
    var useChanceToUnlockChat: String? = null

    @SerializedName("useUnlockChatTopClick")
    var useUnlockChatTopClick: String? = null

    @SerializedName("useUnlockChatDownClick")
    var useUnlockChatDownClick: String? = null

    @SerializedName("useChanceToUnlockAccountAndChatHint")
    var useChanceToUnlockAccountAndChatHint: String? = null

    @SerializedName("useChanceToUnlockHint")
    var useChanceToUnlockHint: String? = null

    @SerializedName("useChanceToUnlockChatHint")
    var useChanceToUnlockChatHint: String? = null

    @SerializedName("useUnlockChatToastError")
    var useUnlockChatToastError: String? = null

    /**
     * The trailing 1 makes this a separate key from useUnlockChatTopClick. Both are read
     * independently, and a file may give them different texts or leave either one null.
     */
    @SerializedName("useUnlockChatTopClick1")
    var useUnlockChatTopClick1: String? = null

    // Explicit accessors for the privately declared text properties.
    fun getPleaseInputFiveCharacter(): String? {
        return pleaseInputFiveCharacter
    }

    fun setPleaseInputFiveCharacter(pleaseInputFiveCharacter: String?) {
        this.pleaseInputFiveCharacter = pleaseInputFiveCharacter
    }

    fun getYouExpectedObject(): String? {
        return youExpectedObject
    }

    fun setYouExpectedObject(youExpectedObject: String?) {
        this.youExpectedObject = youExpectedObject
    }

    fun getAreYou(): String? {
        return areYou
    }

    fun setAreYou(areYou: String?) {
        this.areYou = areYou
    }

    fun getPleaseChoosePersonalLabel(): String? {
        return pleaseChoosePersonalLabel
    }

    fun setPleaseChoosePersonalLabel(pleaseChoosePersonalLabel: String?) {
        this.pleaseChoosePersonalLabel = pleaseChoosePersonalLabel
    }

    fun getSearchHint(): String? {
        return searchHint
    }

    fun setSearchHint(searchHint: String?) {
        this.searchHint = searchHint
    }

    fun getCalling(): String? {
        return calling
    }

    fun setCalling(calling: String?) {
        this.calling = calling
    }

    fun getVideoCallQuitTips(): String? {
        return videoCallQuitTips
    }

    fun setVideoCallQuitTips(videoCallQuitTips: String?) {
        this.videoCallQuitTips = videoCallQuitTips
    }

    fun getRefusedCall(): String? {
        return refusedCall
    }

    fun setRefusedCall(refusedCall: String?) {
        this.refusedCall = refusedCall
    }

    fun getAnchor(): String? {
        return anchor
    }

    fun setAnchor(anchor: String?) {
        this.anchor = anchor
    }

    fun getDontSelectMore(): String? {
        return dontSelectMore
    }

    fun setDontSelectMore(dontSelectMore: String?) {
        this.dontSelectMore = dontSelectMore
    }

    fun getSearchHot(): String? {
        return searchHot
    }

    fun setSearchHot(searchHot: String?) {
        this.searchHot = searchHot
    }

    fun getGuesslike(): String? {
        return guesslike
    }

    fun setGuesslike(guesslike: String?) {
        this.guesslike = guesslike
    }

    fun getExchagne(): String? {
        return exchagne
    }

    fun setExchagne(exchagne: String?) {
        this.exchagne = exchagne
    }

    fun getRecommend(): String? {
        return recommend
    }

    fun setRecommend(recommend: String?) {
        this.recommend = recommend
    }

    fun getLocal(): String? {
        return local
    }

    fun setLocal(local: String?) {
        this.local = local
    }

    fun getInvite(): String? {
        return invite
    }

    fun setInvite(invite: String?) {
        this.invite = invite
    }

    fun getGetReward(): String? {
        return getReward
    }

    fun setGetReward(getReward: String?) {
        this.getReward = getReward
    }

    fun getInvitedAmount(): String? {
        return invitedAmount
    }

    fun setInvitedAmount(invitedAmount: String?) {
        this.invitedAmount = invitedAmount
    }

    fun getAmountOfPeople(): String? {
        return amountOfPeople
    }

    fun setAmountOfPeople(amountOfPeople: String?) {
        this.amountOfPeople = amountOfPeople
    }

    fun getFacebook(): String? {
        return facebook
    }

    fun setFacebook(facebook: String?) {
        this.facebook = facebook
    }

    fun getTelegram(): String? {
        return telegram
    }

    fun setTelegram(telegram: String?) {
        this.telegram = telegram
    }

    fun getWhatsapp(): String? {
        return whatsapp
    }

    fun setWhatsapp(whatsapp: String?) {
        this.whatsapp = whatsapp
    }

    fun getSavePicture(): String? {
        return savePicture
    }

    fun setSavePicture(savePicture: String?) {
        this.savePicture = savePicture
    }

    fun getRule(): String? {
        return rule
    }

    fun setRule(rule: String?) {
        this.rule = rule
    }

    fun getActivityRules(): String? {
        return activityRules
    }

    fun setActivityRules(activityRules: String?) {
        this.activityRules = activityRules
    }

    fun getSuccessAward(): String? {
        return successAward
    }

    fun setSuccessAward(successAward: String?) {
        this.successAward = successAward
    }
}
