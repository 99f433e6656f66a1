package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Universal : Parcelable {
    /**
     * The JSON key is fixed by the annotation, not by the property name. Renaming a property in
     * the IDE keeps parsing working, but editing the annotation string silently stops that field
     * from being filled.
     */
    @SerializedName("add")
    private var add: String? = null
    /**
     * The key is spelled exactly as the payload sends it. Correcting the spelling here would leave
     * the field null on every parse.
     */
    @SerializedName("addAcount")
    private var addAcount: String? = null
    @SerializedName("addBlock")
    private var addBlock: String? = null
    @SerializedName("albumUpperLimit")
    private var albumUpperLimit: String? = null
    /**
     * Stored as text even though the name suggests a number. Gson's String adapter accepts a JSON
     * number and keeps its text form, so any arithmetic needs an explicit parse that can fail.
     */
    @SerializedName("amountValue1")
    private var amountValue1: String? = null
    @SerializedName("amountValue2")
    private var amountValue2: String? = null
    @SerializedName("audioMessagePermissionTips")
    private var audioMessagePermissionTips: String? = null
    /**
     * This key must hold a JSON array of strings. If the payload sends a plain string or an object
     * here, Gson throws a JsonSyntaxException and the whole object fails to parse, not just this
     * field.
     */
    @SerializedName("authenticationPerson")
    private var authenticationPerson: List<String>? = null
    @SerializedName("beforeHour")
    private var beforeHour: String? = null
    @SerializedName("block")
    private var block: String? = null
    @SerializedName("burnAfterReadTipTwoSecond")
    private var burnAfterReadTipTwoSecond: String? = null
    @SerializedName("burnAfterReadTipVerificationSixSecond")
    private var burnAfterReadTipVerificationSixSecond: String? = null
    @SerializedName("cannotCommentYourself")
    private var cannotCommentYourself: String? = null
    @SerializedName("certificationCenter")
    private var certificationCenter: String? = null
    @SerializedName("chatClaim")
    private var chatClaim: String? = null
    @SerializedName("chengshimingcheng")
    private var chengshimingcheng: String? = null
    @SerializedName("civilizedExchangeTip")
    private var civilizedExchangeTip: String? = null
    @SerializedName("clickRecording")
    private var clickRecording: String? = null
    @SerializedName("clickUp")
    private var clickUp: String? = null
    @SerializedName("commentMsg")
    private var commentMsg: String? = null
    @SerializedName("confirmToPay")
    private var confirmToPay: String? = null
    @SerializedName("copyPoster")
    private var copyPoster: String? = null
    @SerializedName("countUnlock")
    private var countUnlock: String? = null
    @SerializedName("dating")
    private var dating: String? = null
    @SerializedName("delDynamic")
    private var delDynamic: String? = null
    @SerializedName("delSucceeded")
    private var delSucceeded: String? = null
    @SerializedName("deleteLastMediaTips")
    private var deleteLastMediaTips: String? = null
    @SerializedName("douUnlock")
    private var douUnlock: String? = null
    @SerializedName("downloadFailure")
    private var downloadFailure: String? = null
    @SerializedName("dysixagain")
    private var dysixagain: String? = null
    @SerializedName("enterNumberFrom")
    private var enterNumberFrom: String? = null
    @SerializedName("findNewVersion")
    private var findNewVersion: String? = null
    @SerializedName("goToUpload")
    private var goToUpload: String? = null
    @SerializedName("he")
    private var he: String? = null
    @SerializedName("identityPrivilege")
    private var identityPrivilege: String? = null
    @SerializedName("immortal")
    private var immortal: String? = null
    @SerializedName("install")
    private var install: String? = null
    @SerializedName("inviteNum")
    private var inviteNum: String? = null
    @SerializedName("just")
    private var just: String? = null
    @SerializedName("leftUnlockTimesForBeans")
    private var leftUnlockTimesForBeans: String? = null
    @SerializedName("loginIssueYuDao")
    private var loginIssueYuDao: String? = null
    @SerializedName("memberPrivilege")
    private var memberPrivilege: String? = null
    @SerializedName("mindAlbum")
    private var mindAlbum: String? = null
    @SerializedName("modify")
    private var modify: String? = null
    @SerializedName("myInfo")
    private var myInfo: String? = null
    @SerializedName("nan")
    private var nan: String? = null
    @SerializedName("newMember")
    private var newMember: String? = null
    @SerializedName("noData")
    private var noData: String? = null
    @SerializedName("onlineMember")
    private var onlineMember: String? = null
    @SerializedName("paidPhoto")
    private var paidPhoto: String? = null
    @SerializedName("privacySet")
    private var privacySet: String? = null
    @SerializedName("recoverVerificationStateUploadTip")
    private var recoverVerificationStateUploadTip: String? = null
    @SerializedName("releaseNow")
    private var releaseNow: String? = null
    @SerializedName("releaseToCancel")
    private var releaseToCancel: String? = null
    @SerializedName("removeBlack")
    private var removeBlack: String? = null
    @SerializedName("retractedMessage")
    private var retractedMessage: String? = null
    @SerializedName("saveMoney")
    private var saveMoney: String? = null
    @SerializedName("sendCommentary")
    private var sendCommentary: String? = null
    @SerializedName("sendEnvelopes")
    private var sendEnvelopes: String? = null
    @SerializedName("sendUseZ")
    private var sendUseZ: String? = null
    @SerializedName("setPaidPhotosSuccess")
    private var setPaidPhotosSuccess: String? = null
    @SerializedName("sjlogin")
    private var sjlogin: String? = null
    @SerializedName("submitSuccess")
    private var submitSuccess: String? = null
    @SerializedName("sureBack")
    private var sureBack: String? = null
    @SerializedName("sureDeletePhoto")
    private var sureDeletePhoto: String? = null
    @SerializedName("sureLogout")
    private var sureLogout: String? = null
    @SerializedName("undoAuthorized")
    private var undoAuthorized: String? = null
    /**
     * Same array rule as authenticationPerson. The key keeps the payload's lower-case "photo"
     * spelling, so it must not be normalised.
     */
    @SerializedName("uploadMyphoto")
    private var uploadMyphoto: List<String>? = null
    @SerializedName("userAgreement")
    private var userAgreement: String? = null
    @SerializedName("verificationFailed")
    private var verificationFailed: String? = null
    @SerializedName("zhenrenRecertification")
    private var zhenrenRecertification: String? = null
    @SerializedName("zhifubaoName")
    private var zhifubaoName: String? = null
    /**
     * The only field with a non-null default. This class has a no-arg constructor, so Gson runs
     * this initializer and an absent key leaves 0. An explicit JSON null still overwrites it with
     * null. A quoted number such as "1" is parsed into the Int. Non-numeric text, or a value
     * outside Int range, makes the parse throw.
     */
    @SerializedName("onlineStatus")
    private var onlineStatus: Int? = 0

    /**
     * Gson writes the private fields directly and never calls these setters. Any check or side
     * effect added to a setter will not run for values that come from JSON.
     */
    fun setAdd(add: String?) {
        this.add = add
    }

    /**
     * Every String getter may return null: when the key was absent, when the payload sent null, or
     * when a setter stored null. Callers need a fallback before showing the text.
     */
    fun getSureLogout(): String? {
        return sureLogout
    }

    fun setSureLogout(sureLogout: String?) {
        this.sureLogout = sureLogout
    }

    fun getVerificationFailed(): String? {
        return verificationFailed
    }

    fun setVerificationFailed(verificationFailed: String?) {
        this.verificationFailed = verificationFailed
    }

    fun getFindNewVersion(): String? {
        return findNewVersion
    }

    fun setFindNewVersion(findNewVersion: String?) {
        this.findNewVersion = findNewVersion
    }

    fun getAmountValue1(): String? {
        return amountValue1
    }

    fun setAmountValue1(amountValue1: String?) {
        this.amountValue1 = amountValue1
    }

    fun getAmountValue2(): String? {
        return amountValue2
    }

    fun setAmountValue2(amountValue2: String?) {
        this.amountValue2 = amountValue2
    }

    fun getMyInfo(): String? {
        return myInfo
    }

    fun setMyInfo(myInfo: String?) {
        this.myInfo = myInfo
    }

    fun getDysixagain(): String? {
        return dysixagain
    }

    fun setDysixagain(dysixagain: String?) {
        this.dysixagain = dysixagain
    }

    fun getZhifubaoName(): String? {
        return zhifubaoName
    }

    fun setZhifubaoName(zhifubaoName: String?) {
        this.zhifubaoName = zhifubaoName
    }

    fun getSaveMoney(): String? {
        return saveMoney
    }

    fun setSaveMoney(saveMoney: String?) {
        this.saveMoney = saveMoney
    }

    fun getRecoverVerificationStateUploadTip(): String? {
        return recoverVerificationStateUploadTip
    }

    fun setRecoverVerificationStateUploadTip(recoverVerificationStateUploadTip: String?) {
        this.recoverVerificationStateUploadTip = recoverVerificationStateUploadTip
    }

    fun getBurnAfterReadTipVerificationSixSecond(): String? {
        return burnAfterReadTipVerificationSixSecond
    }

    fun setBurnAfterReadTipVerificationSixSecond(burnAfterReadTipVerificationSixSecond: String?) {
        this.burnAfterReadTipVerificationSixSecond = burnAfterReadTipVerificationSixSecond
    }

    fun getCountUnlock(): String? {
        return countUnlock
    }

    fun setCountUnlock(countUnlock: String?) {
        this.countUnlock = countUnlock
    }

    fun getSetPaidPhotosSuccess(): String? {
        return setPaidPhotosSuccess
    }

    fun setSetPaidPhotosSuccess(setPaidPhotosSuccess: String?) {
        this.setPaidPhotosSuccess = setPaidPhotosSuccess
    }

    fun getChatClaim(): String? {
        return chatClaim
    }

    fun setChatClaim(chatClaim: String?) {
        this.chatClaim = chatClaim
    }

    fun getDouUnlock(): String? {
        return douUnlock
    }

    fun setDouUnlock(douUnlock: String?) {
        this.douUnlock = douUnlock
    }

    fun getAddBlock(): String? {
        return addBlock
    }

    fun setAddBlock(addBlock: String?) {
        this.addBlock = addBlock
    }

    fun getCannotCommentYourself(): String? {
        return cannotCommentYourself
    }

    fun setCannotCommentYourself(cannotCommentYourself: String?) {
        this.cannotCommentYourself = cannotCommentYourself
    }

    fun getDating(): String? {
        return dating
    }

    fun setDating(dating: String?) {
        this.dating = dating
    }

    fun getOnlineMember(): String? {
        return onlineMember
    }

    fun setOnlineMember(onlineMember: String?) {
        this.onlineMember = onlineMember
    }

    fun getNewMember(): String? {
        return newMember
    }

    fun setNewMember(newMember: String?) {
        this.newMember = newMember
    }

    /**
     * Can be null despite the 0 default, because a JSON null or setOnlineStatus(null) replaces it.
     * Compare with == rather than unboxing directly.
     */
    fun getOnlineStatus(): Int? {
        return onlineStatus
    }

    /**
     * Passing null here discards the 0 default. Later reads then see null, not 0.
     */
    fun setOnlineStatus(onlineStatus: Int?) {
        this.onlineStatus = onlineStatus
    }

    fun getReleaseNow(): String? {
        return releaseNow
    }

    fun setReleaseNow(releaseNow: String?) {
        this.releaseNow = releaseNow
    }

    fun getJust(): String? {
        return just
    }

    fun setJust(just: String?) {
        this.just = just
    }

    fun getLoginIssueYuDao(): String? {
        return loginIssueYuDao
    }

    fun setLoginIssueYuDao(loginIssueYuDao: String?) {
        this.loginIssueYuDao = loginIssueYuDao
    }

    fun getBeforeHour(): String? {
        return beforeHour
    }

    fun setBeforeHour(beforeHour: String?) {
        this.beforeHour = beforeHour
    }

    fun getAlbumUpperLimit(): String? {
        return albumUpperLimit
    }

    fun setAlbumUpperLimit(albumUpperLimit: String?) {
        this.albumUpperLimit = albumUpperLimit
    }

    fun getMindAlbum(): String? {
        return mindAlbum
    }

    fun setMindAlbum(mindAlbum: String?) {
        this.mindAlbum = mindAlbum
    }

    fun getModify(): String? {
        return modify
    }

    fun setModify(modify: String?) {
        this.modify = modify
    }

    fun getCivilizedExchangeTip(): String? {
        return civilizedExchangeTip
    }

    fun setCivilizedExchangeTip(civilizedExchangeTip: String?) {
        this.civilizedExchangeTip = civilizedExchangeTip
    }

    fun getChengshimingcheng(): String? {
        return chengshimingcheng
    }

    fun setChengshimingcheng(chengshimingcheng: String?) {
        this.chengshimingcheng = chengshimingcheng
    }

    fun getRetractedMessage(): String? {
        return retractedMessage
    }

    fun setRetractedMessage(retractedMessage: String?) {
        this.retractedMessage = retractedMessage
    }

    fun getNoData(): String? {
        return noData
    }

    fun setNoData(noData: String?) {
        this.noData = noData
    }

    fun getHe(): String? {
        return he
    }

    fun setHe(he: String?) {
        this.he = he
    }

    fun getPrivacySet(): String? {
        return privacySet
    }

    fun setPrivacySet(privacySet: String?) {
        this.privacySet = privacySet
    }

    fun getDelSucceeded(): String? {
        return delSucceeded
    }

    fun setDelSucceeded(delSucceeded: String?) {
        this.delSucceeded = delSucceeded
    }

    fun getClickRecording(): String? {
        return clickRecording
    }

    fun setClickRecording(clickRecording: String?) {
        this.clickRecording = clickRecording
    }

    fun getSendUseZ(): String? {
        return sendUseZ
    }

    fun setSendUseZ(sendUseZ: String?) {
        this.sendUseZ = sendUseZ
    }

    fun getSjlogin(): String? {
        return sjlogin
    }

    fun setSjlogin(sjlogin: String?) {
        this.sjlogin = sjlogin
    }

    fun getImmortal(): String? {
        return immortal
    }

    fun setImmortal(immortal: String?) {
        this.immortal = immortal
    }

    /**
     * Returns the same list instance the field holds, since nothing here copies it. Every caller
     * shares one list, and a null result means the key was absent or null.
     */
    fun getAuthenticationPerson(): List<String>? {
        return authenticationPerson
    }

    /**
     * Stores the caller's list reference as-is. Later changes the caller makes to a mutable list
     * passed in show through the getter.
     */
    fun setAuthenticationPerson(authenticationPerson: List<String>?) {
        this.authenticationPerson = authenticationPerson
    }

    fun getClickUp(): String? {
        return clickUp
    }

    fun setClickUp(clickUp: String?) {
        this.clickUp = clickUp
    }

    fun getUndoAuthorized(): String? {
        return undoAuthorized
    }

    fun setUndoAuthorized(undoAuthorized: String?) {
        this.undoAuthorized = undoAuthorized
    }

    fun getCertificationCenter(): String? {
        return certificationCenter
    }

    fun setCertificationCenter(certificationCenter: String?) {
        this.certificationCenter = certificationCenter
    }

    fun getSureDeletePhoto(): String? {
        return sureDeletePhoto
    }

    fun setSureDeletePhoto(sureDeletePhoto: String?) {
        this.sureDeletePhoto = sureDeletePhoto
    }

    fun getSureBack(): String? {
        return sureBack
    }

    fun setSureBack(sureBack: String?) {
        this.sureBack = sureBack
    }

    fun getInviteNum(): String? {
        return inviteNum
    }

    fun setInviteNum(inviteNum: String?) {
        this.inviteNum = inviteNum
    }

    fun getLeftUnlockTimesForBeans(): String? {
        return leftUnlockTimesForBeans
    }

    fun setLeftUnlockTimesForBeans(leftUnlockTimesForBeans: String?) {
        this.leftUnlockTimesForBeans = leftUnlockTimesForBeans
    }

    fun getIdentityPrivilege(): String? {
        return identityPrivilege
    }

    fun setIdentityPrivilege(identityPrivilege: String?) {
        this.identityPrivilege = identityPrivilege
    }

    fun getMemberPrivilege(): String? {
        return memberPrivilege
    }

    fun setMemberPrivilege(memberPrivilege: String?) {
        this.memberPrivilege = memberPrivilege
    }

    fun getZhenrenRecertification(): String? {
        return zhenrenRecertification
    }

    fun setZhenrenRecertification(zhenrenRecertification: String?) {
        this.zhenrenRecertification = zhenrenRecertification
    }

    fun getNan(): String? {
        return nan
    }

    fun setNan(nan: String?) {
        this.nan = nan
    }

    fun getBlock(): String? {
        return block
    }

    fun setBlock(block: String?) {
        this.block = block
    }

    fun getCopyPoster(): String? {
        return copyPoster
    }

    fun setCopyPoster(copyPoster: String?) {
        this.copyPoster = copyPoster
    }

    fun getEnterNumberFrom(): String? {
        return enterNumberFrom
    }

    fun setEnterNumberFrom(enterNumberFrom: String?) {
        this.enterNumberFrom = enterNumberFrom
    }

    fun getBurnAfterReadTipTwoSecond(): String? {
        return burnAfterReadTipTwoSecond
    }

    fun setBurnAfterReadTipTwoSecond(burnAfterReadTipTwoSecond: String?) {
        this.burnAfterReadTipTwoSecond = burnAfterReadTipTwoSecond
    }

    /**
     * Returns the stored list itself, as getAuthenticationPerson does. Null here is distinct from
     * an empty list: empty means the payload sent [].
     */
    fun getUploadMyphoto(): List<String>? {
        return uploadMyphoto
    }

    /**
     * Keeps the given reference without copying. Passing null makes later reads indistinguishable
     * from a payload that lacked the key.
     */
    fun setUploadMyphoto(uploadMyphoto: List<String>?) {
        this.uploadMyphoto = uploadMyphoto
    }

    fun getDeleteLastMediaTips(): String? {
        return deleteLastMediaTips
    }

    fun setDeleteLastMediaTips(deleteLastMediaTips: String?) {
        this.deleteLastMediaTips = deleteLastMediaTips
    }

    fun getConfirmToPay(): String? {
        return confirmToPay
    }

    fun setConfirmToPay(confirmToPay: String?) {
        this.confirmToPay = confirmToPay
    }

    fun getDownloadFailure(): String? {
        return downloadFailure
    }

    fun setDownloadFailure(downloadFailure: String?) {
        this.downloadFailure = downloadFailure
    }

    fun getAddAcount(): String? {
        return addAcount
    }

    fun setAddAcount(addAcount: String?) {
        this.addAcount = addAcount
    }

    fun getPaidPhoto(): String? {
        return paidPhoto
    }

    fun setPaidPhoto(paidPhoto: String?) {
        this.paidPhoto = paidPhoto
    }

    fun getAudioMessagePermissionTips(): String? {
        return audioMessagePermissionTips
    }

    fun setAudioMessagePermissionTips(audioMessagePermissionTips: String?) {
        this.audioMessagePermissionTips = audioMessagePermissionTips
    }

    fun getSubmitSuccess(): String? {
        return submitSuccess
    }

    fun setSubmitSuccess(submitSuccess: String?) {
        this.submitSuccess = submitSuccess
    }

    fun getReleaseToCancel(): String? {
        return releaseToCancel
    }

    fun setReleaseToCancel(releaseToCancel: String?) {
        this.releaseToCancel = releaseToCancel
    }

    fun getCommentMsg(): String? {
        return commentMsg
    }

    fun setCommentMsg(commentMsg: String?) {
        this.commentMsg = commentMsg
    }

    fun getInstall(): String? {
        return install
    }

    fun setInstall(install: String?) {
        this.install = install
    }

    fun getSendCommentary(): String? {
        return sendCommentary
    }

    fun setSendCommentary(sendCommentary: String?) {
        this.sendCommentary = sendCommentary
    }

    fun getDelDynamic(): String? {
        return delDynamic
    }

    fun setDelDynamic(delDynamic: String?) {
        this.delDynamic = delDynamic
    }

    fun getGoToUpload(): String? {
        return goToUpload
    }

    fun setGoToUpload(goToUpload: String?) {
        this.goToUpload = goToUpload
    }

    fun getRemoveBlack(): String? {
        return removeBlack
    }

    fun setRemoveBlack(removeBlack: String?) {
        this.removeBlack = removeBlack
    }

    fun getSendEnvelopes(): String? {
        return sendEnvelopes
    }

    fun setSendEnvelopes(sendEnvelopes: String?) {
        this.sendEnvelopes = sendEnvelopes
    }

    fun getUserAgreement(): String? {
        return userAgreement
    }

    fun setUserAgreement(userAgreement: String?) {
        this.userAgreement = userAgreement
    }

    /**
     * This getter and its setter read and write AgreementTitle by that exact capitalised name.
     * Unlike the other accessors, the setter assigns it without this.
     */
    fun getAgreementTitle(): String? {
        return AgreementTitle
    }

    fun setAgreementTitle(agreementTitle: String?) {
        AgreementTitle = agreementTitle
    }

    fun getDou(): String? {
        return dou
    }

    fun setDou(dou: String?) {
        this.dou = dou
    }

    fun getAlbumsUploadedMost(): String? {
        return albumsUploadedMost
    }

    fun setAlbumsUploadedMost(albumsUploadedMost: String?) {
        this.albumsUploadedMost = albumsUploadedMost
    }

    fun getLogin(): String? {
        return login
    }

    fun setLogin(login: String?) {
        this.login = login
    }

    fun getPaidVideo(): String? {
        return paidVideo
    }

    fun setPaidVideo(paidVideo: String?) {
        this.paidVideo = paidVideo
    }

    fun getLikeYourDynamic(): String? {
        return likeYourDynamic
    }

    fun setLikeYourDynamic(likeYourDynamic: String?) {
        this.likeYourDynamic = likeYourDynamic
    }

    fun getRecharge(): String? {
        return recharge
    }

    fun setRecharge(recharge: String?) {
        this.recharge = recharge
    }

    fun getAccountIsNull(): String? {
        return accountIsNull
    }

    fun setAccountIsNull(accountIsNull: String?) {
        this.accountIsNull = accountIsNull
    }

    fun getRecordAgain(): String? {
        return recordAgain
    }

    fun setRecordAgain(recordAgain: String?) {
        this.recordAgain = recordAgain
    }

    fun getRequestView(): String? {
        return requestView
    }

    fun setRequestView(requestView: String?) {
        this.requestView = requestView
    }

    fun getCopySuccess(): String? {
        return copySuccess
    }

    fun setCopySuccess(copySuccess: String?) {
        this.copySuccess = copySuccess
    }

    fun getMonday(): String? {
        return monday
    }

    fun setMonday(monday: String?) {
        this.monday = monday
    }

    fun getPayToViewVideo(): String? {
        return payToViewVideo
    }

    fun setPayToViewVideo(payToViewVideo: String?) {
        this.payToViewVideo = payToViewVideo
    }

    fun getJustSelf(): String? {
        return justSelf
    }

    fun setJustSelf(justSelf: String?) {
        this.justSelf = justSelf
    }

    fun getStartNow(): String? {
        return startNow
    }

    fun setStartNow(startNow: String?) {
        this.startNow = startNow
    }

    fun getSocialAccount(): String? {
        return socialAccount
    }

    fun setSocialAccount(socialAccount: String?) {
        this.socialAccount = socialAccount
    }

    fun getEnterOriginalPassword(): String? {
        return enterOriginalPassword
    }

    fun setEnterOriginalPassword(enterOriginalPassword: String?) {
        this.enterOriginalPassword = enterOriginalPassword
    }

    fun getListenIn(): String? {
        return listenIn
    }

    fun setListenIn(listenIn: String?) {
        this.listenIn = listenIn
    }

    fun getGoUpTo(): String? {
        return goUpTo
    }

    fun setGoUpTo(goUpTo: String?) {
        this.goUpTo = goUpTo
    }

    fun getCongratulationPass(): String? {
        return congratulationPass
    }

    fun setCongratulationPass(congratulationPass: String?) {
        this.congratulationPass = congratulationPass
    }

    fun getWithdrawalDou(): String? {
        return withdrawalDou
    }

    fun setWithdrawalDou(withdrawalDou: String?) {
        this.withdrawalDou = withdrawalDou
    }

    fun getWithdrawalRmb1(): String? {
        return withdrawalRmb1
    }

    fun setWithdrawalRmb1(withdrawalRmb1: String?) {
        this.withdrawalRmb1 = withdrawalRmb1
    }

    fun getWithdrawalRmb2(): String? {
        return withdrawalRmb2
    }

    fun setWithdrawalRmb2(withdrawalRmb2: String?) {
        this.withdrawalRmb2 = withdrawalRmb2
    }

    fun getSave(): String? {
        return save
    }

    fun setSave(save: String?) {
        this.save = save
    }

    fun getUploadVoice(): String? {
        return uploadVoice
    }

    fun setUploadVoice(uploadVoice: String?) {
        this.uploadVoice = uploadVoice
    }
}
