package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Gson-annotated text and list properties for the language strings, with
// their accessor functions.
data class Universal(
    /*
    * 语言模块
    * */
    @SerializedName("zhaopianquerentishi")
    private var zhaopianquerentishi: String? = null,
    @SerializedName("openMikeAuth")
    private var openMikeAuth: String? = null,
    @SerializedName("pleaseUploadAvatar")
    private var pleaseUploadAvatar: String? = null,
    @SerializedName("rechargeNow")
    private var rechargeNow: String? = null,
    @SerializedName("onlineVideo")
    private var onlineVideo: String? = null,
    @SerializedName("yesterday")
    private var yesterday: String? = null,
    @SerializedName("authenticationNow")
    private var authenticationNow: String? = null,
    @SerializedName("burnedVideo")
    private var burnedVideo: String? = null,
    @SerializedName("accountSave")
    private var accountSave: String? = null,
    @SerializedName("takePicture")
    private var takePicture: String? = null,
    @SerializedName("leastOne")
    private var leastOne: String? = null,
    @SerializedName("news")
    private var news: String? = null,
    @SerializedName("max9Pictures")
    private var max9Pictures: String? = null,
    @SerializedName("cancelAccount")
    private var cancelAccount: String? = null,
    @SerializedName("conditionData")
    private var conditionData: List<String>? = null,
    @SerializedName("ifCost")
    private var ifCost: String? = null,
    @SerializedName("chatAfterCompleteInfo")
    private var chatAfterCompleteInfo: String? = null,
    @SerializedName("receive")
    private var receive: String? = null,
    @SerializedName("payToViewPicture")
    private var payToViewPicture: String? = null,
    @SerializedName("moreFriends")
    private var moreFriends: List<String>? = null,
    @SerializedName("identityBadge")
    private var identityBadge: List<String>? = null,
    @SerializedName("privilegeExperience")
    private var privilegeExperience: List<String>? = null,
    @SerializedName("betterExperience")
    private var betterExperience: List<String>? = null,
    @SerializedName("becomeMember")
    private var becomeMember: String? = null,
    @SerializedName("nvsApply")
    private var nvsApply: String? = null,
    @SerializedName("bianjiziliao")
    private var bianjiziliao: String? = null,
    @SerializedName("noPackageList")
    private var noPackageList: String? = null,
    @SerializedName("commentaryBy")
    private var commentaryBy: String? = null,
    @SerializedName("commentaryMsg")
    private var commentaryMsg: String? = null,
    @SerializedName("maxSelectCity")
    private var maxSelectCity: String? = null,
    @SerializedName("projectNow")
    private var projectNow: String? = null,
    @SerializedName("dailyTasks")
    private var dailyTasks: String? = null,
    @SerializedName("availableDou")
    private var availableDou: String? = null,
    @SerializedName("shoucicjzh")
    private var shoucicjzh: String? = null,
    @SerializedName("withdrawal1")
    private var withdrawal1: String? = null,
    @SerializedName("withdrawal2")
    private var withdrawal2: String? = null,
    @SerializedName("zuiduoxuanze")
    private var zuiduoxuanze: String? = null,
    @SerializedName("confirm")
    private var confirm: String? = null,
    @SerializedName("contEmail")
    private var contEmail: String? = null,
    @SerializedName("wanshanziliao")
    private var wanshanziliao: String? = null,
    @SerializedName("yudaowt")
    private var yudaowt: String? = null,
    @SerializedName("setInfo")
    private var setInfo: String? = null,
    @SerializedName("shareChat")
    private var shareChat: String? = null,
    @SerializedName("firstOpenTipsContentMiddle")
    private var firstOpenTipsContentMiddle: String? = null,
    @SerializedName("litterHelper")
    private var litterHelper: String? = null,
    @SerializedName("neverToTip")
    private var neverToTip: String? = null,
    @SerializedName("videoTip")
    private var videoTip: String? = null,
    @SerializedName("unWalletRecord")
    private var unWalletRecord: String? = null,
    @SerializedName("theManIsUnlocked")
    private var theManIsUnlocked: String? = null,
    @SerializedName("editSucceeded")
    private var editSucceeded: String? = null,
    @SerializedName("removeBlock")
    private var removeBlock: String? = null,
    @SerializedName("passwordNotSpaces")
    private var passwordNotSpaces: String? = null,
    @SerializedName("reUpload")
    private var reUpload: String? = null,
    @SerializedName("presentation")
    private var presentation: String? = null,
    @SerializedName("newTrends")
    private var newTrends: String? = null,
    @SerializedName("onlyUploaded")
    private var onlyUploaded: String? = null,
    @SerializedName("goToAuthentication")
    private var goToAuthentication: String? = null,
    @SerializedName("dynamic")
    private var dynamic: String? = null,
    @SerializedName("view")
    private var view: String? = null,
    @SerializedName("editInfo")
    private var editInfo: String? = null,
    @SerializedName("reRecord")
    private var reRecord: String? = null,
    @SerializedName("unlock")
    private var unlock: String? = null,
    @SerializedName("addHome")
    private var addHome: String? = null,
    @SerializedName("goddess")
    private var goddess: String? = null,
    @SerializedName("homeScreen")
    private var homeScreen: String? = null,
    @SerializedName("please")
    private var please: String? = null,
    @SerializedName("collection")
    private var collection: String? = null,
    @SerializedName("delConfirm")
    private var delConfirm: String? = null,
    @SerializedName("useBeanToUnlockMessage")
    private var useBeanToUnlockMessage: String? = null,
    @SerializedName("downloadStop")
    private var downloadStop: String? = null,
    @SerializedName("notUnlocked")
    private var notUnlocked: String? = null,
    @SerializedName("noneSocialAccount")
    private var noneSocialAccount: String? = null,
    @SerializedName("sessionTimeout")
    private var sessionTimeout: String? = null,
    @SerializedName("nicheng")
    private var nicheng: String? = null,
    @SerializedName("changzhucity")
    private var changzhucity: String? = null,
    @SerializedName("interestcity")
    private var interestcity: String? = null
) : Parcelable {
    // The properties are private, so Kotlin generates no accessors of its own for them. These
    // explicit get and set functions are the only way other classes can read or change a string.
    // Each getter returns the stored value as it is, null included.
    fun getChangzhucity(): String? {
        return changzhucity
    }

    // A setter stores exactly what it receives. Passing null clears the value rather than being
    // ignored, and empty or blank text is accepted without any check.
    fun setChangzhucity(
        changzhucity: String?
    ) {
        // Because this is a data class, equals, hashCode and toString are built from the
        // primary-constructor properties. A setter call on an instance already used as a HashMap
        // key or HashSet element changes its hash, and the set or map may then fail to find it.
        this.changzhucity = changzhucity
    }

    // No getter falls back to a default text. When the JSON has no entry for a key, the field
    // keeps its constructor default of null, and the caller receives null. Every constructor
    // parameter has a default, so on the JVM Kotlin also emits a no-argument constructor that Gson
    // can use when it creates an instance.
    fun getInterestcity(): String? {
        return interestcity
    }

    // Nothing here synchronizes access. If one thread sets a value while another reads it, the
    // reader may still see the old value.
    fun setInterestcity(
        interestcity: String?
    ) {
        this.interestcity = interestcity
    }

    // The Gson key comes from the @SerializedName string, not from the property name. Renaming a
    // property here leaves the JSON binding unchanged. Editing the key string changes which JSON
    // entry fills the property, and the old entry is then no longer read.
    fun getZhaopianquerentishi(): String? {
        return zhaopianquerentishi
    }

    fun setZhaopianquerentishi(
        zhaopianquerentishi: String?
    ) {
        this.zhaopianquerentishi = zhaopianquerentishi
    }

    fun getOpenMikeAuth(): String? {
        return openMikeAuth
    }

    fun setOpenMikeAuth(
        openMikeAuth: String?
    ) {
        this.openMikeAuth = openMikeAuth
    }

    fun getPleaseUploadAvatar(): String? {
        return pleaseUploadAvatar
    }

    fun setPleaseUploadAvatar(
        pleaseUploadAvatar: String?
    ) {
        this.pleaseUploadAvatar = pleaseUploadAvatar
    }

    fun getRechargeNow(): String? {
        return rechargeNow
    }

    fun setRechargeNow(
        rechargeNow: String?
    ) {
        this.rechargeNow = rechargeNow
    }

    fun getOnlineVideo(): String? {
        return onlineVideo
    }

    fun setOnlineVideo(
        onlineVideo: String?
    ) {
        this.onlineVideo = onlineVideo
    }

    fun getYesterday(): String? {
        return yesterday
    }

    fun setYesterday(
        yesterday: String?
    ) {
        this.yesterday = yesterday
    }

    fun getAuthenticationNow(): String? {
        return authenticationNow
    }

    fun setAuthenticationNow(
        authenticationNow: String?
    ) {
        this.authenticationNow = authenticationNow
    }

    fun getBurnedVideo(): String? {
        return burnedVideo
    }

    fun setBurnedVideo(
        burnedVideo: String?
    ) {
        this.burnedVideo = burnedVideo
    }

    fun getAccountSave(): String? {
        return accountSave
    }

    fun setAccountSave(
        accountSave: String?
    ) {
        this.accountSave = accountSave
    }

    fun getTakePicture(): String? {
        return takePicture
    }

    fun setTakePicture(
        takePicture: String?
    ) {
        this.takePicture = takePicture
    }

    fun getLeastOne(): String? {
        return leastOne
    }

    fun setLeastOne(
        leastOne: String?
    ) {
        this.leastOne = leastOne
    }

    fun getNews(): String? {
        return news
    }

    fun setNews(
        news: String?
    ) {
        this.news = news
    }

    // The value is held and returned as plain text. No number is parsed from it, and no limit is
    // enforced by this class.
    fun getMax9Pictures(): String? {
        return max9Pictures
    }

    fun setMax9Pictures(
        max9Pictures: String?
    ) {
        this.max9Pictures = max9Pictures
    }

    fun getCancelAccount(): String? {
        return cancelAccount
    }

    fun setCancelAccount(
        cancelAccount: String?
    ) {
        this.cancelAccount = cancelAccount
    }

    // List-valued keys hand back the same list reference the instance holds, with no copy made
    // here. A caller that changes that list through a mutable reference changes what every other
    // holder of this instance sees.
    fun getConditionData(): List<String>? {
        return conditionData
    }

    // The list is stored by reference. If the caller keeps its own mutable list and changes it
    // later, this instance's contents change as well. Null clears the field, and an empty list is
    // kept as an empty list rather than turned into null.
    fun setConditionData(
        conditionData: List<String>?
    ) {
        this.conditionData = conditionData
    }

    fun getIfCost(): String? {
        return ifCost
    }

    fun setIfCost(
        ifCost: String?
    ) {
        this.ifCost = ifCost
    }

    fun getChatAfterCompleteInfo(): String? {
        return chatAfterCompleteInfo
    }

    fun setChatAfterCompleteInfo(
        chatAfterCompleteInfo: String?
    ) {
        this.chatAfterCompleteInfo = chatAfterCompleteInfo
    }

    fun getReceive(): String? {
        return receive
    }

    fun setReceive(
        receive: String?
    ) {
        this.receive = receive
    }

    fun getPayToViewPicture(): String? {
        return payToViewPicture
    }

    fun setPayToViewPicture(
        payToViewPicture: String?
    ) {
        this.payToViewPicture = payToViewPicture
    }

    // The JSON entry for this key must be an array of strings. Gson cannot read a single string
    // into this List<String> field and stops parsing with an error.
    fun getMoreFriends(): List<String>? {
        return moreFriends
    }

    fun setMoreFriends(
        moreFriends: List<String>?
    ) {
        this.moreFriends = moreFriends
    }

    // The data class copy() function is shallow. A copied instance shares this list, and the other
    // list fields, with the original, so a change made through one is visible through the other.
    fun getIdentityBadge(): List<String>? {
        return identityBadge
    }

    fun setIdentityBadge(
        identityBadge: List<String>?
    ) {
        this.identityBadge = identityBadge
    }

    // Like the other list fields, this one may be null, empty, or contain duplicates. Nothing here
    // removes duplicates or checks the number of entries.
    fun getPrivilegeExperience(): List<String>? {
        return privilegeExperience
    }

    fun setPrivilegeExperience(
        privilegeExperience: List<String>?
    ) {
        this.privilegeExperience = privilegeExperience
    }

    // Callers that index into this list need a null check and a size check first. This class
    // guarantees neither a minimum nor a maximum length.
    fun getBetterExperience(): List<String>? {
        return betterExperience
    }

    fun setBetterExperience(
        betterExperience: List<String>?
    ) {
        this.betterExperience = betterExperience
    }

    fun getBecomeMember(): String? {
        return becomeMember
    }

    fun setBecomeMember(
        becomeMember: String?
    ) {
        this.becomeMember = becomeMember
    }

    fun getNvsApply(): String? {
        return nvsApply
    }

    fun setNvsApply(
        nvsApply: String?
    ) {
        this.nvsApply = nvsApply
    }

    fun getBianjiziliao(): String? {
        return bianjiziliao
    }

    fun setBianjiziliao(
        bianjiziliao: String?
    ) {
        this.bianjiziliao = bianjiziliao
    }

    fun getNoPackageList(): String? {
        return noPackageList
    }

    fun setNoPackageList(
        noPackageList: String?
    ) {
        this.noPackageList = noPackageList
    }

    fun getCommentaryBy(): String? {
        return commentaryBy
    }

    fun setCommentaryBy(
        commentaryBy: String?
    ) {
        this.commentaryBy = commentaryBy
    }

    fun getCommentaryMsg(): String? {
        return commentaryMsg
    }

    fun setCommentaryMsg(
        commentaryMsg: String?
    ) {
        this.commentaryMsg = commentaryMsg
    }

    fun getMaxSelectCity(): String? {
        return maxSelectCity
    }

    fun setMaxSelectCity(
        maxSelectCity: String?
    ) {
        this.maxSelectCity = maxSelectCity
    }

    fun getProjectNow(): String? {
        return projectNow
    }

    fun setProjectNow(
        projectNow: String?
    ) {
        this.projectNow = projectNow
    }

    fun getDailyTasks(): String? {
        return dailyTasks
    }

    fun setDailyTasks(
        dailyTasks: String?
    ) {
        this.dailyTasks = dailyTasks
    }

    fun getAvailableDou(): String? {
        return availableDou
    }

    fun setAvailableDou(
        availableDou: String?
    ) {
        this.availableDou = availableDou
    }

    fun getShoucicjzh(): String? {
        return shoucicjzh
    }

    fun setShoucicjzh(
        shoucicjzh: String?
    ) {
        this.shoucicjzh = shoucicjzh
    }

    // withdrawal1 and withdrawal2 are read from separate JSON keys and stored separately. Setting
    // one never changes the other, and either can be null while the other is present.
    fun getWithdrawal1(): String? {
        return withdrawal1
    }

    fun setWithdrawal1(
        withdrawal1: String?
    ) {
        this.withdrawal1 = withdrawal1
    }

    // The numeric suffix is part of the JSON key itself. A payload that uses the same word without
    // the suffix does not fill this field.
    fun getWithdrawal2(): String? {
        return withdrawal2
    }

    fun setWithdrawal2(
        withdrawal2: String?
    ) {
        this.withdrawal2 = withdrawal2
    }

    fun getZuiduoxuanze(): String? {
        return zuiduoxuanze
    }

    fun setZuiduoxuanze(
        zuiduoxuanze: String?
    ) {
        this.zuiduoxuanze = zuiduoxuanze
    }

    // Assigning a value here affects only this instance. Any other Universal parsed from the same
    // JSON keeps its own copy of each field reference.
    fun getConfirm(): String? {
        return confirm
    }

    fun setConfirm(
        confirm: String?
    ) {
        this.confirm = confirm
    }

    fun getContEmail(): String? {
        return contEmail
    }

    fun setContEmail(
        contEmail: String?
    ) {
        this.contEmail = contEmail
    }

    fun getWanshanziliao(): String? {
        return wanshanziliao
    }

    fun setWanshanziliao(
        wanshanziliao: String?
    ) {
        this.wanshanziliao = wanshanziliao
    }

    fun getYudaowt(): String? {
        return yudaowt
    }

    fun setYudaowt(
        yudaowt: String?
    ) {
        this.yudaowt = yudaowt
    }

    fun getSetInfo(): String? {
        return setInfo
    }

    fun setSetInfo(
        setInfo: String?
    ) {
        this.setInfo = setInfo
    }

    fun getShareChat(): String? {
        return shareChat
    }

    fun setShareChat(
        shareChat: String?
    ) {
        this.shareChat = shareChat
    }

    // This is one text key among many. If several keys are joined into one message, that joining
    // happens outside this class, and any of the parts may be null.
    fun getFirstOpenTipsContentMiddle(): String? {
        return firstOpenTipsContentMiddle
    }

    fun setFirstOpenTipsContentMiddle(
        firstOpenTipsContentMiddle: String?
    ) {
        this.firstOpenTipsContentMiddle = firstOpenTipsContentMiddle
    }

    fun getLitterHelper(): String? {
        return litterHelper
    }

    fun setLitterHelper(
        litterHelper: String?
    ) {
        this.litterHelper = litterHelper
    }

    fun getNeverToTip(): String? {
        return neverToTip
    }

    fun setNeverToTip(
        neverToTip: String?
    ) {
        this.neverToTip = neverToTip
    }

    fun getVideoTip(): String? {
        return videoTip
    }

    fun setVideoTip(
        videoTip: String?
    ) {
        this.videoTip = videoTip
    }

    fun getUnWalletRecord(): String? {
        return unWalletRecord
    }

    fun setUnWalletRecord(
        unWalletRecord: String?
    ) {
        this.unWalletRecord = unWalletRecord
    }

    fun getTheManIsUnlocked(): String? {
        return theManIsUnlocked
    }

    fun setTheManIsUnlocked(
        theManIsUnlocked: String?
    ) {
        this.theManIsUnlocked = theManIsUnlocked
    }

    fun getEditSucceeded(): String? {
        return editSucceeded
    }

    fun setEditSucceeded(
        editSucceeded: String?
    ) {
        this.editSucceeded = editSucceeded
    }

    fun getRemoveBlock(): String? {
        return removeBlock
    }

    fun setRemoveBlock(
        removeBlock: String?
    ) {
        this.removeBlock = removeBlock
    }

    fun getPasswordNotSpaces(): String? {
        return passwordNotSpaces
    }

    fun setPasswordNotSpaces(
        passwordNotSpaces: String?
    ) {
        this.passwordNotSpaces = passwordNotSpaces
    }

    fun getReUpload(): String? {
        return reUpload
    }

    fun setReUpload(
        reUpload: String?
    ) {
        this.reUpload = reUpload
    }

    fun getPresentation(): String? {
        return presentation
    }

    fun setPresentation(
        presentation: String?
    ) {
        this.presentation = presentation
    }

    fun getNewTrends(): String? {
        return newTrends
    }

    fun setNewTrends(
        newTrends: String?
    ) {
        this.newTrends = newTrends
    }

    fun getOnlyUploaded(): String? {
        return onlyUploaded
    }

    fun setOnlyUploaded(
        onlyUploaded: String?
    ) {
        this.onlyUploaded = onlyUploaded
    }

    fun getGoToAuthentication(): String? {
        return goToAuthentication
    }

    fun setGoToAuthentication(
        goToAuthentication: String?
    ) {
        this.goToAuthentication = goToAuthentication
    }

    fun getDynamic(): String? {
        return dynamic
    }

    fun setDynamic(
        dynamic: String?
    ) {
        this.dynamic = dynamic
    }

    fun getView(): String? {
        return view
    }

    fun setView(
        view: String?
    ) {
        this.view = view
    }

    fun getEditInfo(): String? {
        return editInfo
    }

    fun setEditInfo(
        editInfo: String?
    ) {
        this.editInfo = editInfo
    }

    fun getReRecord(): String? {
        return reRecord
    }

    fun setReRecord(
        reRecord: String?
    ) {
        this.reRecord = reRecord
    }

    fun getUnlock(): String? {
        return unlock
    }

    fun setUnlock(
        unlock: String?
    ) {
        this.unlock = unlock
    }

    fun getAddHome(): String? {
        return addHome
    }

    fun setAddHome(
        addHome: String?
    ) {
        this.addHome = addHome
    }

    fun getGoddess(): String? {
        return goddess
    }

    fun setGoddess(
        goddess: String?
    ) {
        this.goddess = goddess
    }

    fun getHomeScreen(): String? {
        return homeScreen
    }

    fun setHomeScreen(
        homeScreen: String?
    ) {
        this.homeScreen = homeScreen
    }

    fun getPlease(): String? {
        return please
    }

    fun setPlease(
        please: String?
    ) {
        this.please = please
    }

    fun getCollection(): String? {
        return collection
    }

    fun setCollection(
        collection: String?
    ) {
        this.collection = collection
    }

    fun getDelConfirm(): String? {
        return delConfirm
    }

    fun setDelConfirm(
        delConfirm: String?
    ) {
        this.delConfirm = delConfirm
    }

    // Getter and setter pairs follow one fixed pattern, get or set followed by the capitalised
    // property name. Code that reads these values by reflection or by bean naming relies on that
    // pattern.
    fun getUseBeanToUnlockMessage(): String? {
        return useBeanToUnlockMessage
    }

    fun setUseBeanToUnlockMessage(
        useBeanToUnlockMessage: String?
    ) {
        this.useBeanToUnlockMessage = useBeanToUnlockMessage
    }

    fun getDownloadStop(): String? {
        return downloadStop
    }

    fun setDownloadStop(
        downloadStop: String?
    ) {
        this.downloadStop = downloadStop
    }

    fun getNotUnlocked(): String? {
        return notUnlocked
    }

    fun setNotUnlocked(
        notUnlocked: String?
    ) {
        this.notUnlocked = notUnlocked
    }

    fun getNoneSocialAccount(): String? {
        return noneSocialAccount
    }

    fun setNoneSocialAccount(
        noneSocialAccount: String?
    ) {
        this.noneSocialAccount = noneSocialAccount
    }

    fun getSessionTimeout(): String? {
        return sessionTimeout
    }

    fun setSessionTimeout(
        sessionTimeout: String?
    ) {
        this.sessionTimeout = sessionTimeout
    }

    // Any accessor added to this class must refer to a property declared in the primary
    // constructor. Only those properties take part in Gson binding and in the data class equals,
    // hashCode and copy.
    fun getNicheng(): String? {
        return nicheng
    }

    fun setNicheng(
        nicheng: String?
    ) {
        this.nicheng = nicheng
    }

    fun getReleaseToSend(): String? {
        return releaseToSend
    }

    fun setReleaseToSend(
        releaseToSend: String?
    ) {
        this.releaseToSend = releaseToSend
    }

    fun getSoundRecording(): String? {
        return soundRecording
    }

    fun setSoundRecording(
        soundRecording: String?
    ) {
        this.soundRecording = soundRecording
    }

    fun getQingxuanze(): String? {
        return qingxuanze
    }

    fun setQingxuanze(
        qingxuanze: String?
    ) {
        this.qingxuanze = qingxuanze
    }

    fun getUnknownMessage(): String? {
        return unknownMessage
    }

    fun setUnknownMessage(
        unknownMessage: String?
    ) {
        this.unknownMessage = unknownMessage
    }

    fun getAddSucceeded(): String? {
        return addSucceeded
    }

    fun setAddSucceeded(
        addSucceeded: String?
    ) {
        this.addSucceeded = addSucceeded
    }

    fun getInviteYou(): String? {
        return inviteYou
    }

    fun setInviteYou(
        inviteYou: String?
    ) {
        this.inviteYou = inviteYou
    }

    fun getUnCommentOwnTrends(): String? {
        return unCommentOwnTrends
    }

    fun setUnCommentOwnTrends(
        unCommentOwnTrends: String?
    ) {
        this.unCommentOwnTrends = unCommentOwnTrends
    }

    fun getGiftAmountNotEnough(): String? {
        return giftAmountNotEnough
    }

    fun setGiftAmountNotEnough(
        giftAmountNotEnough: String?
    ) {
        this.giftAmountNotEnough = giftAmountNotEnough
    }

    fun getMineDynamic(): String? {
        return mineDynamic
    }

    fun setMineDynamic(
        mineDynamic: String?
    ) {
        this.mineDynamic = mineDynamic
    }

    fun getLocationPermissionApplyTips(): String? {
        return locationPermissionApplyTips
    }

    fun setLocationPermissionApplyTips(
        locationPermissionApplyTips: String?
    ) {
        this.locationPermissionApplyTips = locationPermissionApplyTips
    }

    fun getZcdltongyi(): String? {
        return zcdltongyi
    }

    fun setZcdltongyi(
        zcdltongyi: String?
    ) {
        this.zcdltongyi = zcdltongyi
    }

    fun getNoRepeat(): String? {
        return noRepeat
    }

    fun setNoRepeat(
        noRepeat: String?
    ) {
        this.noRepeat = noRepeat
    }

    fun getReleaseVip(): String? {
        return releaseVip
    }

    fun setReleaseVip(
        releaseVip: String?
    ) {
        this.releaseVip = releaseVip
    }

    fun getOpenVipNewDynamic(): String? {
        return openVipNewDynamic
    }

    fun setOpenVipNewDynamic(
        openVipNewDynamic: String?
    ) {
        this.openVipNewDynamic = openVipNewDynamic
    }

    fun getYanzhengma(): String? {
        return yanzhengma
    }

    fun setYanzhengma(
        yanzhengma: String?
    ) {
        this.yanzhengma = yanzhengma
    }

    fun getCommentYourDynamic(): String? {
        return commentYourDynamic
    }

    fun setCommentYourDynamic(
        commentYourDynamic: String?
    ) {
        this.commentYourDynamic = commentYourDynamic
    }

    fun getReplayYourDynamic(): String? {
        return replayYourDynamic
    }

    fun setReplayYourDynamic(
        replayYourDynamic: String?
    ) {
        this.replayYourDynamic = replayYourDynamic
    }

    fun getHoldToSpeak(): String? {
        return holdToSpeak
    }

    fun setHoldToSpeak(
        holdToSpeak: String?
    ) {
        this.holdToSpeak = holdToSpeak
    }

    fun getYinSixieyi(): String? {
        return yinSixieyi
    }

    fun setYinSixieyi(
        yinSixieyi: String?
    ) {
        this.yinSixieyi = yinSixieyi
    }

    fun getHomePage(): String? {
        return homePage
    }

    fun setHomePage(
        homePage: String?
    ) {
        this.homePage = homePage
    }

    fun getTips(): String? {
        return tips
    }

    fun setTips(
        tips: String?
    ) {
        this.tips = tips
    }

    fun getWithdrawalMoney1(): String? {
        return withdrawalMoney1
    }

    fun setWithdrawalMoney1(
        withdrawalMoney1: String?
    ) {
        this.withdrawalMoney1 = withdrawalMoney1
    }
}
