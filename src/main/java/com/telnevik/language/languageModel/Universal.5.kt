package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// String resource fields, each with its JSON key, and the accessors that read and
// write them.
@Parcelize
data class Universal(
    @SerializedName("accountFreezeTips") private var accountFreezeTips: String? = null,
    @SerializedName("allView") private var allView: String? = null,
    @SerializedName("alreadyGoddess") private var alreadyGoddess: String? = null,
    @SerializedName("appUpdateReminder") private var appUpdateReminder: String? = null,
    @SerializedName("authorizedGoddess") private var authorizedGoddess: String? = null,
    @SerializedName("authorizedGoddessTips") private var authorizedGoddessTips: String? = null,
    @SerializedName("becomeGoddess") private var becomeGoddess: String? = null,
    @SerializedName("changeAgain") private var changeAgain: String? = null,
    @SerializedName("chinesSimplified") private var chinesSimplified: String? = null,
    @SerializedName("clickToCheck") private var clickToCheck: String? = null,
    @SerializedName("closedComment") private var closedComment: String? = null,
    @SerializedName("club") private var club: String? = null,
    @SerializedName("cropVideoImage") private var cropVideoImage: String? = null,
    @SerializedName("dailyIntro") private var dailyIntro: String? = null,
    @SerializedName("deleteInfo") private var deleteInfo: String? = null,
    @SerializedName("downloadStart") private var downloadStart: String? = null,
    @SerializedName("downloadSuccess") private var downloadSuccess: String? = null,
    @SerializedName("dynamicMessage") private var dynamicMessage: String? = null,
    @SerializedName("english") private var english: String? = null,
    @SerializedName("feelingTone") private var feelingTone: String? = null,
    @SerializedName("friday") private var friday: String? = null,
    @SerializedName("getQualification") private var getQualification: String? = null,
    @SerializedName("helpFeedback") private var helpFeedback: String? = null,
    @SerializedName("hisDynamic") private var hisDynamic: String? = null,
    @SerializedName("inviterRegister") private var inviterRegister: String? = null,
    @SerializedName("jianjie") private var jianjie: String? = null,
    @SerializedName("longClickToCheck") private var longClickToCheck: String? = null,
    @SerializedName("makingFriends") private var makingFriends: String? = null,
    @SerializedName("modifySuccess") private var modifySuccess: String? = null,
    @SerializedName("monthNo") private var monthNo: String? = null,
    @SerializedName("moreOperations") private var moreOperations: String? = null,
    @SerializedName("moveBigger") private var moveBigger: String? = null,
    @SerializedName("noIntroduction") private var noIntroduction: String? = null,
    @SerializedName("noTop") private var noTop: String? = null,
    @SerializedName("noViewEachOther") private var noViewEachOther: String? = null,
    @SerializedName("notRecordedYet") private var notRecordedYet: String? = null,
    @SerializedName("nv") private var nv: String? = null,
    @SerializedName("paidAndBurnAfterRead") private var paidAndBurnAfterRead: String? = null,
    @SerializedName("passMorerivilege") private var passMorerivilege: String? = null,
    @SerializedName("passwordDigitLess") private var passwordDigitLess: String? = null,
    @SerializedName("pleaseNod") private var pleaseNod: String? = null,
    @SerializedName("privateChat") private var privateChat: String? = null,
    @SerializedName("pureNumberException") private var pureNumberException: String? = null,
    @SerializedName("realName") private var realName: String? = null,
    @SerializedName("redEnvelopeVideo") private var redEnvelopeVideo: String? = null,
    @SerializedName("refuseCall") private var refuseCall: String? = null,
    @SerializedName("reportTips") private var reportTips: String? = null,
    @SerializedName("second") private var second: String? = null,
    @SerializedName("selectVoice") private var selectVoice: String? = null,
    @SerializedName("sendTo") private var sendTo: String? = null,
    @SerializedName("serverError") private var serverError: String? = null,
    @SerializedName("shareLink") private var shareLink: String? = null,
    @SerializedName("shezhimm") private var shezhimm: String? = null,
    @SerializedName("sixLoginmm") private var sixLoginmm: String? = null,
    @SerializedName("speakTimeTooShort") private var speakTimeTooShort: String? = null,
    @SerializedName("task") private var task: String? = null,
    @SerializedName("theBottom") private var theBottom: String? = null,
    @SerializedName("times") private var times: String? = null,
    @SerializedName("transcodeError") private var transcodeError: String? = null,
    @SerializedName("trends") private var trends: String? = null,
    @SerializedName("tryToListener") private var tryToListener: String? = null,
    @SerializedName("unCommentSame") private var unCommentSame: String? = null,
    @SerializedName("unauthorized") private var unauthorized: String? = null,
    @SerializedName("unauthorizedTips") private var unauthorizedTips: String? = null,
    @SerializedName("unlockSuccess") private var unlockSuccess: String? = null,
    @SerializedName("uploadPhoto") private var uploadPhoto: String? = null,
    @SerializedName("useBeanToUnlockChat") private var useBeanToUnlockChat: String? = null,
    @SerializedName("viewVerifi") private var viewVerifi: String? = null,
    @SerializedName("virtualGift") private var virtualGift: String? = null,
    @SerializedName("voicePage") private var voicePage: String? = null,
    @SerializedName("voiceRecord") private var voiceRecord: String? = null,
    @SerializedName("walletDetails") private var walletDetails: String? = null,
    @SerializedName("wangjimm") private var wangjimm: String? = null,
    @SerializedName("yearDate") private var yearDate: String? = null,
    @SerializedName("yearOld") private var yearOld: String? = null,
    @SerializedName("YongHuxieyi") private var yongHuxieyi: String? = null,
    @SerializedName("zuishao") private var zuishao: String? = null
) : Parcelable{

    // Gson fills these fields by their SerializedName keys, not by the property names. A property
    // can be renamed freely, but each annotation string must keep matching its JSON key or that
    // value silently stays null. Every constructor parameter defaults to null, so Kotlin also
    // emits a no-argument constructor for Gson to use. A key that is missing from the JSON, or
    // sent as null, therefore leaves its getter returning null, and callers need their own
    // fallback text.
    fun getMoreOperations(): String? {
        return moreOperations
    }

    // Setters change this instance in place, and null is accepted, putting the field back in the
    // same state as a missing key. equals and hashCode of a data class read the constructor
    // properties. Calling any setter after the object has been put in a HashSet, or used as a
    // HashMap key, changes its hash and leaves the entry unreachable there.
    fun setMoreOperations(moreOperations: String?) {
        this.moreOperations = moreOperations
    }

    fun getDownloadStart(): String? {
        return downloadStart
    }

    // Parcelize writes only the primary-constructor properties to the Parcel, and the receiving
    // side rebuilds a separate instance from them. A set call made on either side after the object
    // has been parceled is not seen by the other copy. Adding a field only as a body property,
    // outside the constructor, would keep it out of the Parcel and out of equals, hashCode,
    // toString and copy().
    fun setDownloadStart(downloadStart: String?) {
        this.downloadStart = downloadStart
    }

    fun getGetQualification(): String? {
        return getQualification
    }

    fun setGetQualification(getQualification: String?) {
        this.getQualification = getQualification
    }

    fun getZuishao(): String? {
        return zuishao
    }

    fun setZuishao(zuishao: String?) {
        this.zuishao = zuishao
    }

    fun getSecond(): String? {
        return second
    }

    fun setSecond(second: String?) {
        this.second = second
    }

    fun getPassMorerivilege(): String? {
        return passMorerivilege
    }

    fun setPassMorerivilege(passMorerivilege: String?) {
        this.passMorerivilege = passMorerivilege
    }

    fun getChinesSimplified(): String? {
        return chinesSimplified
    }

    fun setChinesSimplified(chinesSimplified: String?) {
        this.chinesSimplified = chinesSimplified
    }

    fun getReportTips(): String? {
        return reportTips
    }

    fun setReportTips(reportTips: String?) {
        this.reportTips = reportTips
    }

    fun getNoTop(): String? {
        return noTop
    }

    fun setNoTop(noTop: String?) {
        this.noTop = noTop
    }

    fun getNotRecordedYet(): String? {
        return notRecordedYet
    }

    fun setNotRecordedYet(notRecordedYet: String?) {
        this.notRecordedYet = notRecordedYet
    }

    fun getVoicePage(): String? {
        return voicePage
    }

    fun setVoicePage(voicePage: String?) {
        this.voicePage = voicePage
    }

    fun getHisDynamic(): String? {
        return hisDynamic
    }

    fun setHisDynamic(hisDynamic: String?) {
        this.hisDynamic = hisDynamic
    }

    fun getMoveBigger(): String? {
        return moveBigger
    }

    fun setMoveBigger(moveBigger: String?) {
        this.moveBigger = moveBigger
    }

    fun getNoViewEachOther(): String? {
        return noViewEachOther
    }

    fun setNoViewEachOther(noViewEachOther: String?) {
        this.noViewEachOther = noViewEachOther
    }

    fun getMakingFriends(): String? {
        return makingFriends
    }

    fun setMakingFriends(makingFriends: String?) {
        this.makingFriends = makingFriends
    }

    fun getTask(): String? {
        return task
    }

    fun setTask(task: String?) {
        this.task = task
    }

    fun getPleaseNod(): String? {
        return pleaseNod
    }

    fun setPleaseNod(pleaseNod: String?) {
        this.pleaseNod = pleaseNod
    }

    fun getTheBottom(): String? {
        return theBottom
    }

    fun setTheBottom(theBottom: String?) {
        this.theBottom = theBottom
    }

    fun getSixLoginmm(): String? {
        return sixLoginmm
    }

    fun setSixLoginmm(sixLoginmm: String?) {
        this.sixLoginmm = sixLoginmm
    }

    fun getYearDate(): String? {
        return yearDate
    }

    fun setYearDate(yearDate: String?) {
        this.yearDate = yearDate
    }

    fun getAppUpdateReminder(): String? {
        return appUpdateReminder
    }

    fun setAppUpdateReminder(appUpdateReminder: String?) {
        this.appUpdateReminder = appUpdateReminder
    }

    fun getTranscodeError(): String? {
        return transcodeError
    }

    fun setTranscodeError(transcodeError: String?) {
        this.transcodeError = transcodeError
    }

    fun getAccountFreezeTips(): String? {
        return accountFreezeTips
    }

    fun setAccountFreezeTips(accountFreezeTips: String?) {
        this.accountFreezeTips = accountFreezeTips
    }

    fun getSelectVoice(): String? {
        return selectVoice
    }

    fun setSelectVoice(selectVoice: String?) {
        this.selectVoice = selectVoice
    }

    fun getWalletDetails(): String? {
        return walletDetails
    }

    fun setWalletDetails(walletDetails: String?) {
        this.walletDetails = walletDetails
    }

    // Here the JSON key is "YongHuxieyi", with an upper-case first letter, while the property
    // starts lower-case. The SerializedName on the constructor parameter is what links the two.
    // Renaming the property, or this accessor, keeps working only while that annotation string is
    // left unchanged.
    fun getYongHuxieyi(): String? {
        return yongHuxieyi
    }

    fun setYongHuxieyi(yongHuxieyi: String?) {
        this.yongHuxieyi = yongHuxieyi
    }

    fun getNv(): String? {
        return nv
    }

    fun setNv(nv: String?) {
        this.nv = nv
    }

    fun getPaidAndBurnAfterRead(): String? {
        return paidAndBurnAfterRead
    }

    fun setPaidAndBurnAfterRead(paidAndBurnAfterRead: String?) {
        this.paidAndBurnAfterRead = paidAndBurnAfterRead
    }

    fun getShareLink(): String? {
        return shareLink
    }

    fun setShareLink(shareLink: String?) {
        this.shareLink = shareLink
    }

    fun getVoiceRecord(): String? {
        return voiceRecord
    }

    fun setVoiceRecord(voiceRecord: String?) {
        this.voiceRecord = voiceRecord
    }

    fun getClosedComment(): String? {
        return closedComment
    }

    fun setClosedComment(closedComment: String?) {
        this.closedComment = closedComment
    }

    fun getRedEnvelopeVideo(): String? {
        return redEnvelopeVideo
    }

    fun setRedEnvelopeVideo(redEnvelopeVideo: String?) {
        this.redEnvelopeVideo = redEnvelopeVideo
    }

    // The property name and its SerializedName key are the same string. Changing either one on its
    // own breaks the mapping for this field.
    fun getJianjie(): String? {
        return jianjie
    }

    fun setJianjie(jianjie: String?) {
        this.jianjie = jianjie
    }

    fun getDeleteInfo(): String? {
        return deleteInfo
    }

    fun setDeleteInfo(deleteInfo: String?) {
        this.deleteInfo = deleteInfo
    }

    fun getTimes(): String? {
        return times
    }

    fun setTimes(times: String?) {
        this.times = times
    }

    fun getDynamicMessage(): String? {
        return dynamicMessage
    }

    fun setDynamicMessage(dynamicMessage: String?) {
        this.dynamicMessage = dynamicMessage
    }

    fun getMonthNo(): String? {
        return monthNo
    }

    fun setMonthNo(monthNo: String?) {
        this.monthNo = monthNo
    }

    fun getNoIntroduction(): String? {
        return noIntroduction
    }

    fun setNoIntroduction(noIntroduction: String?) {
        this.noIntroduction = noIntroduction
    }

    fun getWangjimm(): String? {
        return wangjimm
    }

    fun setWangjimm(wangjimm: String?) {
        this.wangjimm = wangjimm
    }

    fun getFriday(): String? {
        return friday
    }

    fun setFriday(friday: String?) {
        this.friday = friday
    }

    fun getSpeakTimeTooShort(): String? {
        return speakTimeTooShort
    }

    fun setSpeakTimeTooShort(speakTimeTooShort: String?) {
        this.speakTimeTooShort = speakTimeTooShort
    }

    fun getShezhimm(): String? {
        return shezhimm
    }

    fun setShezhimm(shezhimm: String?) {
        this.shezhimm = shezhimm
    }

    fun getServerError(): String? {
        return serverError
    }

    fun setServerError(serverError: String?) {
        this.serverError = serverError
    }

    fun getRealName(): String? {
        return realName
    }

    fun setRealName(realName: String?) {
        this.realName = realName
    }

    fun getPureNumberException(): String? {
        return pureNumberException
    }

    fun setPureNumberException(pureNumberException: String?) {
        this.pureNumberException = pureNumberException
    }

    fun getUnauthorizedTips(): String? {
        return unauthorizedTips
    }

    fun setUnauthorizedTips(unauthorizedTips: String?) {
        this.unauthorizedTips = unauthorizedTips
    }

    fun getAuthorizedGoddess(): String? {
        return authorizedGoddess
    }

    fun setAuthorizedGoddess(authorizedGoddess: String?) {
        this.authorizedGoddess = authorizedGoddess
    }

    fun getAuthorizedGoddessTips(): String? {
        return authorizedGoddessTips
    }

    fun setAuthorizedGoddessTips(authorizedGoddessTips: String?) {
        this.authorizedGoddessTips = authorizedGoddessTips
    }

    fun getAlreadyGoddess(): String? {
        return alreadyGoddess
    }

    fun setAlreadyGoddess(alreadyGoddess: String?) {
        this.alreadyGoddess = alreadyGoddess
    }

    fun getUnauthorized(): String? {
        return unauthorized
    }

    fun setUnauthorized(unauthorized: String?) {
        this.unauthorized = unauthorized
    }

    fun getUseBeanToUnlockChat(): String? {
        return useBeanToUnlockChat
    }

    fun setUseBeanToUnlockChat(useBeanToUnlockChat: String?) {
        this.useBeanToUnlockChat = useBeanToUnlockChat
    }

    // The getter only returns what was last parsed or set. No field is derived from or checked
    // against another, so each one can be null on its own while the rest are filled in.
    fun getFeelingTone(): String? {
        return feelingTone
    }

    fun setFeelingTone(feelingTone: String?) {
        this.feelingTone = feelingTone
    }

    fun getRefuseCall(): String? {
        return refuseCall
    }

    fun setRefuseCall(refuseCall: String?) {
        this.refuseCall = refuseCall
    }

    fun getTryToListener(): String? {
        return tryToListener
    }

    fun setTryToListener(tryToListener: String?) {
        this.tryToListener = tryToListener
    }

    fun getVirtualGift(): String? {
        return virtualGift
    }

    fun setVirtualGift(virtualGift: String?) {
        this.virtualGift = virtualGift
    }

    fun getPrivateChat(): String? {
        return privateChat
    }

    fun setPrivateChat(privateChat: String?) {
        this.privateChat = privateChat
    }

    fun getModifySuccess(): String? {
        return modifySuccess
    }

    fun setModifySuccess(modifySuccess: String?) {
        this.modifySuccess = modifySuccess
    }

    fun getCropVideoImage(): String? {
        return cropVideoImage
    }

    fun setCropVideoImage(cropVideoImage: String?) {
        this.cropVideoImage = cropVideoImage
    }

    fun getUnCommentSame(): String? {
        return unCommentSame
    }

    fun setUnCommentSame(unCommentSame: String?) {
        this.unCommentSame = unCommentSame
    }

    fun getUploadPhoto(): String? {
        return uploadPhoto
    }

    fun setUploadPhoto(uploadPhoto: String?) {
        this.uploadPhoto = uploadPhoto
    }

    fun getUnlockSuccess(): String? {
        return unlockSuccess
    }

    fun setUnlockSuccess(unlockSuccess: String?) {
        this.unlockSuccess = unlockSuccess
    }

    fun getPasswordDigitLess(): String? {
        return passwordDigitLess
    }

    fun setPasswordDigitLess(passwordDigitLess: String?) {
        this.passwordDigitLess = passwordDigitLess
    }

    // Both accessor pairs only read and write one nullable String. They do no parsing, so whatever
    // text the JSON held, including an empty string, comes back unchanged.
    fun getEnglish(): String? {
        return english
    }

    fun setEnglish(english: String?) {
        this.english = english
    }

    fun getDownloadSuccess(): String? {
        return downloadSuccess
    }

    fun setDownloadSuccess(downloadSuccess: String?) {
        this.downloadSuccess = downloadSuccess
    }

    fun getInviterRegister(): String? {
        return inviterRegister
    }

    fun setInviterRegister(inviterRegister: String?) {
        this.inviterRegister = inviterRegister
    }

    fun getYearOld(): String? {
        return yearOld
    }

    fun setYearOld(yearOld: String?) {
        this.yearOld = yearOld
    }

    fun getClickToCheck(): String? {
        return clickToCheck
    }

    fun setClickToCheck(clickToCheck: String?) {
        this.clickToCheck = clickToCheck
    }

    fun getLongClickToCheck(): String? {
        return longClickToCheck
    }

    fun setLongClickToCheck(longClickToCheck: String?) {
        this.longClickToCheck = longClickToCheck
    }

    fun getTrends(): String? {
        return trends
    }

    fun setTrends(trends: String?) {
        this.trends = trends
    }

    fun getClub(): String? {
        return club
    }

    fun setClub(club: String?) {
        this.club = club
    }

    fun getDailyIntro(): String? {
        return dailyIntro
    }

    fun setDailyIntro(dailyIntro: String?) {
        this.dailyIntro = dailyIntro
    }

    // Several properties share a topic, such as authorizedGoddess, alreadyGoddess and
    // becomeGoddess. Each is still its own JSON key, and setting one leaves the others as they
    // were.
    fun getBecomeGoddess(): String? {
        return becomeGoddess
    }

    fun setBecomeGoddess(becomeGoddess: String?) {
        this.becomeGoddess = becomeGoddess
    }

    fun getViewVerifi(): String? {
        return viewVerifi
    }

    fun setViewVerifi(viewVerifi: String?) {
        this.viewVerifi = viewVerifi
    }

    fun getSendTo(): String? {
        return sendTo
    }

    fun setSendTo(sendTo: String?) {
        this.sendTo = sendTo
    }

    fun getHelpFeedback(): String? {
        return helpFeedback
    }

    fun setHelpFeedback(helpFeedback: String?) {
        this.helpFeedback = helpFeedback
    }

    fun getChangeAgain(): String? {
        return changeAgain
    }

    fun setChangeAgain(changeAgain: String?) {
        this.changeAgain = changeAgain
    }

    fun getUseBeanToUnlockSocialAccount(): String? {
        return useBeanToUnlockSocialAccount
    }

    fun setUseBeanToUnlockSocialAccount(useBeanToUnlockSocialAccount: String?) {
        this.useBeanToUnlockSocialAccount = useBeanToUnlockSocialAccount
    }

    fun getCreateAccount(): String? {
        return createAccount
    }

    fun setCreateAccount(createAccount: String?) {
        this.createAccount = createAccount
    }

    fun getAllowComment(): String? {
        return allowComment
    }

    fun setAllowComment(allowComment: String?) {
        this.allowComment = allowComment
    }

    fun getYuyanqh(): String? {
        return yuyanqh
    }

    fun setYuyanqh(yuyanqh: String?) {
        this.yuyanqh = yuyanqh
    }

    fun getNotReceiveCalls(): String? {
        return notReceiveCalls
    }

    fun setNotReceiveCalls(notReceiveCalls: String?) {
        this.notReceiveCalls = notReceiveCalls
    }

    fun getZBean(): String? {
        return zBean
    }

    fun setZBean(zBean: String?) {
        this.zBean = zBean
    }

    fun getBeforeDay(): String? {
        return beforeDay
    }

    fun setBeforeDay(beforeDay: String?) {
        this.beforeDay = beforeDay
    }

    fun getUnlimitedly(): String? {
        return unlimitedly
    }

    fun setUnlimitedly(unlimitedly: String?) {
        this.unlimitedly = unlimitedly
    }

    fun getFirstOpenTipsContentTouch(): String? {
        return firstOpenTipsContentTouch
    }

    fun setFirstOpenTipsContentTouch(firstOpenTipsContentTouch: String?) {
        this.firstOpenTipsContentTouch = firstOpenTipsContentTouch
    }

    fun getCommentary(): String? {
        return commentary
    }

    fun setCommentary(commentary: String?) {
        this.commentary = commentary
    }

    fun getAddIntoBlock(): String? {
        return addIntoBlock
    }

    fun setAddIntoBlock(addIntoBlock: String?) {
        this.addIntoBlock = addIntoBlock
    }

    fun getSaturday(): String? {
        return saturday
    }

    fun setSaturday(saturday: String?) {
        this.saturday = saturday
    }

    fun getAllView(): String? {
        return allView
    }

    fun setAllView(allView: String?) {
        this.allView = allView
    }

    fun getAudioPermissionTip(): String? {
        return audioPermissionTip
    }

    fun setAudioPermissionTip(audioPermissionTip: String?) {
        this.audioPermissionTip = audioPermissionTip
    }

    fun getChatOnlyAfterAuthentication(): String? {
        return chatOnlyAfterAuthentication
    }

    fun setChatOnlyAfterAuthentication(chatOnlyAfterAuthentication: String?) {
        this.chatOnlyAfterAuthentication = chatOnlyAfterAuthentication
    }

    fun getOffline(): String? {
        return offline
    }

    fun setOffline(offline: String?) {
        this.offline = offline
    }

    fun getShejiaozhanghao(): String? {
        return shejiaozhanghao
    }

    fun setShejiaozhanghao(shejiaozhanghao: String?) {
        this.shejiaozhanghao = shejiaozhanghao
    }

    fun getBuyVip(): String? {
        return buyVip
    }

    fun setBuyVip(buyVip: String?) {
        this.buyVip = buyVip
    }

    fun getFirstOpenTipsContentFirst(): String? {
        return firstOpenTipsContentFirst
    }

    fun setFirstOpenTipsContentFirst(firstOpenTipsContentFirst: String?) {
        this.firstOpenTipsContentFirst = firstOpenTipsContentFirst
    }

    fun getBlackList(): String? {
        return blackList
    }

    fun setBlackList(blackList: String?) {
        this.blackList = blackList
    }

    fun getPublishSuccess(): String? {
        return publishSuccess
    }

    fun setPublishSuccess(publishSuccess: String?) {
        this.publishSuccess = publishSuccess
    }

    fun getXiayibu(): String? {
        return xiayibu
    }

    fun setXiayibu(xiayibu: String?) {
        this.xiayibu = xiayibu
    }

    fun getFree(): String? {
        return free
    }

    fun setFree(free: String?) {
        this.free = free
    }

    fun getEmail(): String? {
        return email
    }

    fun setEmail(email: String?) {
        this.email = email
    }

}
