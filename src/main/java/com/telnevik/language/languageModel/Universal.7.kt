package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Gson model of localized UI strings.
class Universal : Parcelable


{

    // Only the string in each annotation has to match the JSON, so a property can be renamed
    // freely but the key cannot. Every field defaults to null, and a key that is absent from the
    // payload stays null, so callers must handle a missing text.
    @SerializedName("rechargeAmount")
    var rechargeAmount: String? = null
    @SerializedName("peopleProfile")
    var peopleProfile: String? = null
    @SerializedName("passNvsut")
    var passNvsut: String? = null
    @SerializedName("removeFrom")
    var removeFrom: String? = null
    @SerializedName("dayDate")
    var dayDate: String? = null
    @SerializedName("downloadCancel")
    var downloadCancel: String? = null
    @SerializedName("copy")
    var copy: String? = null
    @SerializedName("goToOpen")
    var goToOpen: String? = null
    @SerializedName("commentSuccess")
    var commentSuccess: String? = null
    // This key must be a JSON array of strings. If the server sends a plain string here, Gson
    // throws a syntax error and the whole object fails to parse, not just this field.
    @SerializedName("collectFailureRetry")
    var collectFailureRetry: List<String>? = null
    @SerializedName("deleteSuccess")
    var deleteSuccess: String? = null
    @SerializedName("undowload")
    var undowload: String? = null
    @SerializedName("savePoster")
    var savePoster: String? = null
    @SerializedName("addIcon")
    var addIcon: String? = null
    @SerializedName("callDuration")
    var callDuration: String? = null
    @SerializedName("wallet")
    var wallet: String? = null
    @SerializedName("querenmm")
    var querenmm: String? = null
    @SerializedName("fasongchongxin")
    var fasongchongxin: String? = null
    @SerializedName("shuruxinmm")
    var shuruxinmm: String? = null
    @SerializedName("recentlyActive")
    var recentlyActive: String? = null
    @SerializedName("forZhenrenUthentication")
    var forZhenrenUthentication: String? = null
    @SerializedName("needFlowPermissionTip")
    var needFlowPermissionTip: String? = null
    // This key is also read as an array, so the same rule applies to it as to collectFailureRetry.
    @SerializedName("uthenticationWelfare")
    var uthenticationWelfare: List<String>? = null

    // This key is read as an array too, and a scalar value here fails the whole parse.
    @SerializedName("review")
    var review: List<String>? = null


    // This key is read as an array as well.
    @SerializedName("nvsuthenticationWelfare")
    var nvsuthenticationWelfare: List<String>? = null

    @SerializedName("passZhenren")
    var passZhenren: String? = null

    @SerializedName("tooShort")
    var tooShort: String? = null
    @SerializedName("haveLikeTip")
    var haveLikeTip: String? = null
    @SerializedName("writeLabel")
    var writeLabel: String? = null
    @SerializedName("hiddenInfo")
    var hiddenInfo: String? = null
    @SerializedName("memberCenter")
    var memberCenter: String? = null

    @SerializedName("myRights")
    var myRights: String? = null

    @SerializedName("setPicturePaid")
    var setPicturePaid: String? = null
    @SerializedName("herDynamic")
    var herDynamic: String? = null
    @SerializedName("newbieTask")
    var newbieTask: String? = null
    @SerializedName("inviteMan")
    var inviteMan: String? = null

    @SerializedName("site")
    var site: String? = null

    @SerializedName("upMybeautyphoto")
    var upMybeautyphoto: String? = null

    @SerializedName("setPublic")
    var setPublic: String? = null
    @SerializedName("agree")
    var agree: String? = null

    @SerializedName("setDestroy")
    var setDestroy: String? = null
    @SerializedName("mmbyz")
    var mmbyz: String? = null

    @SerializedName("uploadSuccess")
    var uploadSuccess: String? = null

    @SerializedName("reportAnonymously")
    var reportAnonymously: String? = null
    @SerializedName("privacyAgm")
    var privacyAgm: String? = null

    @SerializedName("xingbiequeren")
    var xingbiequeren: String? = null
    @SerializedName("compressFailure")
    var compressFailure: String? = null
    @SerializedName("locateFailure")
    var locateFailure: String? = null

    @SerializedName("chinesTradition")
    var chinesTradition: String? = null
    @SerializedName("burnAfterRead")
    var burnAfterRead: String? = null

    @SerializedName("leftUnlockTimesForChance")
    var leftUnlockTimesForChance: String? = null

    // This key holds a nested JSON object that is parsed as a Voice, not a string, so a text value
    // under this key cannot be read.
    @SerializedName("voice")
    var voice: Voice? = null

    @SerializedName("voicePhone")
    var voicePhone: String? = null

    @SerializedName("unSupportMessage")
    var unSupportMessage: String? = null
    @SerializedName("onlySelectedType")
    var onlySelectedType: String? = null
    @SerializedName("onlyUploadMost")
    var onlyUploadMost: String? = null

    @SerializedName("sunday")
    var sunday: String? = null
    @SerializedName("unknown")
    var unknown: String? = null

    @SerializedName("burned")
    var burned: String? = null
    @SerializedName("cancelSending")
    var cancelSending: String? = null

    @SerializedName("cameraPermissionTip")
    var cameraPermissionTip: String? = null
    @SerializedName("unlockVideoByCoin")
    var unlockVideoByCoin: String? = null

    @SerializedName("pleaseGenderSelect")
    var pleaseGenderSelect: String? = null
    @SerializedName("currentVersion")
    var currentVersion: String? = null
    @SerializedName("locationFailure")
    var locationFailure: String? = null

    @SerializedName("recordAudioDurationCantLessTips")
    var recordAudioDurationCantLessTips: String? = null
    @SerializedName("shiqu")
    var shiqu: String? = null

    // The JSON key starts with a capital E while the property does not. Gson matches keys
    // case-sensitively, so making the string lowercase to match the property would leave editdata
    // null.
    @SerializedName("Editdata")
    var editdata: String? = null
    @SerializedName("laterTo")
    var laterTo: String? = null

    @SerializedName("writeSocialAccount")
    var writeSocialAccount: String? = null
    // Numbered keys such as withdrawMsg1 and withdrawMsg2 are separate entries. Each is read on
    // its own, and one can be present while the other is null.
    @SerializedName("withdrawMsg1")
    var withdrawMsg1: String? = null

    @SerializedName("withdrawMsg2")
    var withdrawMsg2: String? = null

    @SerializedName("withdrawalMoney2")
    var withdrawalMoney2: String? = null

    @SerializedName("uploading")
    var uploading: String? = null

    // Accessors for the withdrawal properties, which are private to the class.
    fun getWithdrawAccount1(): String? = withdrawAccount1

    // Gson writes fields by reflection and does not call these setters. Values set here only
    // matter to code that calls them directly.
    fun setWithdrawAccount1(withdrawAccount1: String?) {
        this.withdrawAccount1 = withdrawAccount1
    }

    fun getWithdrawAccount2(): String? = withdrawAccount2

    fun setWithdrawAccount2(withdrawAccount2: String?) {
        this.withdrawAccount2 = withdrawAccount2
    }

    fun getWithdrawReason1(): String? = withdrawReason1

    fun setWithdrawReason1(withdrawReason1: String?) {
        this.withdrawReason1 = withdrawReason1
    }

    fun getWithdrawReason2(): String? = withdrawReason2

    fun setWithdrawReason2(withdrawReason2: String?) {
        this.withdrawReason2 = withdrawReason2
    }

    fun getWithdrawWay1(): String? = withdrawWay1

    fun setWithdrawWay1(withdrawWay1: String?) {
        this.withdrawWay1 = withdrawWay1
    }

    fun getWithdrawWay2(): String? = withdrawWay2

    fun setWithdrawWay2(withdrawWay2: String?) {
        this.withdrawWay2 = withdrawWay2
    }

    fun getWithdrawAccountName(): String? = withdrawAccountName

    fun setWithdrawAccountName(withdrawAccountName: String?) {
        this.withdrawAccountName = withdrawAccountName
    }

    fun getWithdrawAccountName1(): String? = withdrawAccountName1

    fun setWithdrawAccountName1(withdrawAccountName1: String?) {
        this.withdrawAccountName1 = withdrawAccountName1
    }

    fun getWithdrawAccountName2(): String? = withdrawAccountName2

    fun setWithdrawAccountName2(withdrawAccountName2: String?) {
        this.withdrawAccountName2 = withdrawAccountName2
    }

    fun getWithdrawAccountpsd1(): String? = withdrawAccountpsd1

    fun setWithdrawAccountpsd1(withdrawAccountpsd1: String?) {
        this.withdrawAccountpsd1 = withdrawAccountpsd1
    }

    fun getWithdrawAccountpsd2(): String? = withdrawAccountpsd2

    fun setWithdrawAccountpsd2(withdrawAccountpsd2: String?) {
        this.withdrawAccountpsd2 = withdrawAccountpsd2
    }

    fun getWithdrawCode1(): String? = withdrawCode1

    fun setWithdrawCode1(withdrawCode1: String?) {
        this.withdrawCode1 = withdrawCode1
    }

    fun getWithdrawCode2(): String? = withdrawCode2

    fun setWithdrawCode2(withdrawCode2: String?) {
        this.withdrawCode2 = withdrawCode2
    }

    fun getWithdrawPric1(): String? = withdrawPric1

    fun setWithdrawPric1(withdrawPric1: String?) {
        this.withdrawPric1 = withdrawPric1
    }

    fun getWithdrawPric2(): String? = withdrawPric2

    fun setWithdrawPric2(withdrawPric2: String?) {
        this.withdrawPric2 = withdrawPric2
    }

    fun getWithdrawTips1(): String? = withdrawTips1

    fun setWithdrawTips1(withdrawTips1: String?) {
        this.withdrawTips1 = withdrawTips1
    }

    fun getWithdrawTips2(): String? = withdrawTips2

    fun setWithdrawTips2(withdrawTips2: String?) {
        this.withdrawTips2 = withdrawTips2
    }

    fun getWithdrawTips3(): String? = withdrawTips3

    fun setWithdrawTips3(withdrawTips3: String?) {
        this.withdrawTips3 = withdrawTips3
    }

    fun getToWithdraw1(): String? = toWithdraw1

    fun setToWithdraw1(toWithdraw1: String?) {
        this.toWithdraw1 = toWithdraw1
    }

    fun getToWithdraw2(): String? = toWithdraw2

    fun setToWithdraw2(toWithdraw2: String?) {
        this.toWithdraw2 = toWithdraw2
    }


}
