/*
 * Holds voice-call text that Gson fills by field name from the matching JSON keys. Most entries
 * are single strings, while inputTip, onlineRulesDetail, replace and tip are string lists.
 */
package com.telnevik.language.languageModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// 属性不在主构造函数中，不参与 Parcel 序列化
@Parcelize
class Voice : Parcelable{
    /**
     * With no primary-constructor properties, a Voice restored from a Parcel is a new instance
     * with every field below null; only Gson parsing fills them.
     */
    @SerializedName("acceptCall")
    var acceptCall: String? = null

    @SerializedName("auth")
    var auth: String? = null

    @SerializedName("authTip")
    var authTip: String? = null

    @SerializedName("bad")
    var bad: String? = null

    @SerializedName("calling")
    var calling: String? = null

    @SerializedName("confirmAndCall")
    var confirmAndCall: String? = null

    @SerializedName("connectedCall")
    var connectedCall: String? = null

    @SerializedName("denialPermission")
    var denialPermission: String? = null

    @SerializedName("fine")
    var fine: String? = null

    @SerializedName("hangup")
    var hangup: String? = null

    @SerializedName("hangupCall")
    var hangupCall: String? = null

    /**
     * List fields map from JSON arrays and keep the array's element order.
     */
    @SerializedName("inputTip")
    var inputTip: List<String>? = null

    @SerializedName("needAuth")
    var needAuth: String? = null

    @SerializedName("network")
    var network: String? = null

    @SerializedName("onlineRules")
    var onlineRules: String? = null

    @SerializedName("onlineRulesDetail")
    var onlineRulesDetail: List<String>? = null

    @SerializedName("refuseCall")
    var refuseCall: String? = null

    @SerializedName("replace")
    var replace: List<String>? = null

    @SerializedName("saveUse")
    var saveUse: String? = null

    @SerializedName("set")
    var set: String? = null

    @SerializedName("setOnlineCost")
    var setOnlineCost: String? = null

    @SerializedName("setOnlineTip")
    var setOnlineTip: String? = null

    @SerializedName("setSuccessful")
    var setSuccessful: String? = null

    @SerializedName("tip")
    var tip: List<String>? = null
}
