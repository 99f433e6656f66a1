/*
 * Starts the app's screens: the main screen, optionally flagged to show an audio, video or co-host
 * call prompt, plus external web pages, a customer-service chat page, login and profile-completion
 * screens, city pickers, the map and the splash screen. Every launcher adds
 * FLAG_ACTIVITY_NEW_TASK, so any Context can start them, and several also clear the task so Back
 * cannot return to earlier screens. logout wipes stored session data before it returns to the
 * login home.
 */
package com.telnevik.xunta.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.facebook.login.LoginManager
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.helper.code.VerificationAndLoginType
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.ui.activity.CompleteInfoActivity
import com.telnevik.xunta.ui.activity.EncounterProblemsActivity
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.ui.activity.SplashActivity
import com.telnevik.xunta.ui.activity.web.ExternalLinkActivity
import com.telnevik.xunta.ui.activity.window.SelectLocationCityActivity
import com.telnevik.xunta.ui.activity.window.SelectResidentCityActivity
import com.telnevik.xunta.ui.fragment.complete.MapActivity
import com.telnevik.xunta.ui.third.im.IMHelper
import com.telnevik.xunta.ui.third.util.ContextUtil
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import org.json.JSONObject

object UIHelper {

    /**
     * 跳转至首页
     */

    fun intentToMainActivity(context: Context, clearTask: Boolean = true) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With clearTask, which defaults to true, the old task is wiped and MainActivity becomes
        // the only screen. Pass false to keep the back stack.
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * 跳转至首页并弹出是否接听音频通话
     */

    fun intentToMainActivityAndShowAudioCallWindow(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The three call launchers differ only in which boolean extra key they set. None of them
        // clears the task, so the current stack stays beneath MainActivity.
        intent.putExtra("SHOW_AUDIO_CALL_WINDOW", true)
        context.startActivity(intent)
    }

    /**
     * 跳转至首页并弹出是否接听视频通话
     */

    fun intentToMainActivityAndShowVideoCallWindow(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("SHOW_VIDEO_CALL_WINDOW", true)
        context.startActivity(intent)
    }

    /**
     * 跳转至首页并弹出是否接听连麦直播
     */

    fun intentToMainActivityAndShowAnchorCallWindow(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("SHOW_ANCHOR_CALL_WINDOW", true)
        context.startActivity(intent)
    }

    /**
     * 跳转至外链页面
     */

    fun intentToExternalLink(
        context: Context,
        linkUrl: String,
        titleText: String? = "",
        needChangedUrl: Boolean = false,
        changedLinkUrl: String? = null,
        changedLinkTitle: String? = null
    ) {
        val intent = Intent(context, ExternalLinkActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The three change-related values are passed as they are, even when null.
        intent.putExtra("LinkUrl", linkUrl)
        intent.putExtra("NEED_CHANGE_LINK", needChangedUrl)
        intent.putExtra("CHANGED_LINK", changedLinkUrl)
        intent.putExtra("CHANGED_LINK_TITLE", changedLinkTitle)
        // Title is added only for a non-null titleText. The default "" still adds an empty title,
        // while an explicit null leaves the extra out.
        titleText?.let {
            intent.putExtra("Title", it)
        }
        context.startActivity(intent)
    }

    /**
     * 跳转至联系客服
     */

    fun intentToContactService(context: Context, titleText: String?, dataJson: String?) {
        // A null or empty dataJson falls back to the saved language setting with no client
        // identity, so the chat URL ends at "clientId=".
        if (dataJson.isNullOrEmpty()) {
            intentToContactService(
                context,
                titleText,
                BaseDataSaveUtil.languageType,
                null,
                null,
                null,
                null
            )
        } else {
            // org.json getString throws JSONException when a key is missing. dataJson must
            // therefore carry language, userId, no, nickName and customField, and userId becomes
            // the clientId.
            val json = JSONObject(dataJson)
            val language = json.getString("language")
            val userId = json.getString("userId")
            val no = json.getString("no")
            val nickName = json.getString("nickName")
            intentToContactService(
                context,
                titleText,
                language,
                userId,
                nickName,
                no,
                json.getString("customField")
            )
        }
    }


    private fun intentToContactService(
        context: Context,
        titleText: String?,
        languageType: String?,
        clientID: String?,
        nickName: String?,
        no: String?,
        customField: String?
    ) {
        Log.e("Header-Contact-Service", "intentToContactService: $languageType")
        // otherInfo is built only when clientID is non-empty. For example, clientID "42", no "7",
        // nickName "Ann" and an empty customField give
        // 42&otherParams={"nickName":"7-Ann"}&customField={"Help":"Help"}. With an empty nickName
        // it stops at {"nickName":"7-"}, and with an empty no it stops at {"nickName":""}, so
        // customField is appended only when both no and nickName are present.
        val otherInfo = StringBuilder()
        if (!TextUtils.isEmpty(clientID)) {
            otherInfo.append(clientID)
            otherInfo.append("&otherParams={\"nickName\":\"")
            if (!no.isNullOrEmpty()) {
                otherInfo.append(no)
                otherInfo.append("-")
                if (!nickName.isNullOrEmpty()) {
                    otherInfo.append(nickName)
                    otherInfo.append("\"}&customField=")
                    if (customField.isNullOrEmpty()) {
                        otherInfo.append("{\"Help\":\"Help\"}")
                    } else {
                        otherInfo.append(customField)
                    }
                } else {
                    otherInfo.append("\"}")
                }
            } else {
                otherInfo.append("\"}")
            }
        }
        val sb = StringBuilder()
        sb.append("https://webchat.7moor.com/wapchat.html?accessId=YOUR_7MOOR_ACCESS_ID&fromUrl=www.app.example&autoShow=false&language=")
        var language = languageType
        // languageType must be non-null here. Any value containing "zh", such as "zh-TW", maps to
        // ZHCN, and every other value maps to EN.
        language = if (language!!.contains("zh")) {
            "ZHCN"
        } else {
            "EN"
        }
        sb.append(language)
        sb.append("&clientId=")
        sb.append(otherInfo)
        // The variable language is reused to hold the complete chat URL, which is then sent as the
        // LinkUrl extra.
        language = sb.toString()
        Log.e("Header-Contact-Service", "intentToContactService: $languageType")
        val intent = Intent(context, ExternalLinkActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("LinkUrl", language)
        intent.putExtra("Title", titleText)
        context.startActivity(intent)
    }

    /**
     * 跳转至完善信息页面
     */

    fun intentToCompleteInfoActivity(context: Context, loginType: String?) {
        val intent = Intent(context, CompleteInfoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // loginType may be null and is passed under the shared VerificationAndLoginType.LOGIN_TYPE
        // key.
        intent.putExtra(VerificationAndLoginType.LOGIN_TYPE, loginType)
        context.startActivity(intent)
    }

    /**
     * 跳转至登录页主页
     */

    fun intentToLoginHomeActivity(context: Context) {
        val intent = Intent(context, LoginHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 跳转至登录中遇到的问题页面
     */

    fun intentToEncounterProblemActivity(context: Context, needForgetPassword: Boolean = true) {
        val intent = Intent(context, EncounterProblemsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // needForgetPassword defaults to true and travels as the NeedForgotPassword extra.
        intent.putExtra("NeedForgotPassword", needForgetPassword)
        context.startActivity(intent)
    }

    /**
     * 跳转至居住城市选择页面
     */

    fun intentToSelectResidentCity(activity: Activity, selectedCityList: List<City>? = null) {
        val intent = Intent(activity, SelectResidentCityActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes that
        // type. A null selectedCityList puts a null extra.
        intent.putParcelableArrayListExtra("RESIDENT_CITY", selectedCityList?.let { ArrayList(it) })
        // Both city pickers use request code 1101, so the caller's result handling cannot tell
        // them apart by the code alone.
        activity.startActivityForResult(intent, 1101)
    }

    /**
     * 跳转至定位城市选择页面
     */

    fun intentToSelectLocationCity(activity: Activity, locationCity: String) {
        val intent = Intent(activity, SelectLocationCityActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("LOCATION_CITY", locationCity)
        activity.startActivityForResult(intent, 1101)
    }

    /**
     * 退出登录
     */

    fun logout() {
        // The application context is used because logout needs no Activity. NEW_TASK together with
        // CLEAR_TASK leaves the login home as the only screen.
        val intent = Intent(ContextUtil.getApplicationContext(), LoginHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // firstOpen is set to false both in this extra and in the saved setting.
        intent.putExtra("IS_FIRST_OPEN", false)
        BaseDataSaveUtil.firstOpen = false
        // Saved base and user data, the IM session, the Facebook login session and the cache are
        // all cleared before any navigation.
        BaseDataSaveUtil.logout()
        UserDataSaveUtil.clearAll()
        IMHelper.logout()
        LoginManager.getInstance().logOut()
        CacheUtil.clearAll()
        // The login screen is started only when clickEnable(1000) returns true, while all the
        // clearing above runs either way.
        if (clickEnable(1000)) ContextUtil.getApplicationContext().startActivity(intent)
    }

    /**
     * 跳转至地图页面
     */

    fun intentToMapActivity(context: Context) {
        val intent = Intent(context, MapActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The map screen, like the splash screen below, clears the task so it opens as the only
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * splash
     */

    fun intentToSplashActivity(context: Context) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
