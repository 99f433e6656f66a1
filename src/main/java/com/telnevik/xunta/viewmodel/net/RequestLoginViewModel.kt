/*
 * Drives the app's sign-in flows against the backend. The password, SMS code, phone auth, Google
 * and Facebook entry points all funnel into translateLogin, which builds a parameter map and a
 * header map and hands them to login for the network call. Every successful login, including the
 * password-reset and complete-info routes, passes through responseLoginResult. That method
 * persists the member data and token, requests the server-side language switch and starts push,
 * then uses the returned status to choose IM login, profile completion or a return to the caller.
 * Other methods send and validate SMS captchas and log out, and server errors surface as a
 * centered toast through responseErrorCode.
 */
package com.telnevik.xunta.viewmodel.net

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.google.android.gms.auth.api.Auth
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.language.util.ContextUtil
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.app.third.firebase.FirebaseEventManger
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.app.util.PackageUtil
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.VerificationAndLoginType
import com.telnevik.xunta.listener.LoginListener
import com.telnevik.xunta.listener.SMSInvalidateListener
import com.telnevik.xunta.listener.SMSSendListener
import com.telnevik.xunta.model.login.LoginResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.request.CollaborationRequestManager
import com.telnevik.xunta.network.util.ApiUtil
import com.telnevik.xunta.ui.interface_.FaceUserImgCallBack
import com.telnevik.xunta.ui.third.im.IMHelper
import com.telnevik.xunta.ui.third.push.PushHelper
import com.zentevel.utillibrary.utils.blankj.DeviceUtils
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.toJson

class RequestLoginViewModel : AppViewModel() {

    /**
     * Turns the server's error message into a user-facing tip using the error table of the current
     * language; when no language is loaded, null is passed as the table and ErrorUtil decides the
     * text.
     */
    private fun responseErrorCode(errorMsg: String?) {
        ToastUtils.toastCenter(
            ErrorUtil.getErrorTips(errorMsg, language.value?.errorTips)
        )
    }

    fun loginRequireByPassword(
        areaCode: String?,
        account: String,
        password: String,
        languageType: String,
        loginListener: LoginListener?
    ) {
        // Only the fields given here reach the request; every other translateLogin argument stays
        // null and is left out of params.
        translateLogin(
            areaCode = areaCode,
            account = account,
            password = password,
            languageType = languageType,
            loginType = VerificationAndLoginType.PASSWORD_LOGIN,
            loginListener = loginListener
        )
    }

    fun loginRequireBySMS(
        areaCode: String?,
        account: String,
        smsCaptcha: String,
        languageType: String,
        loginListener: LoginListener?
    ) {
        translateLogin(
            areaCode = areaCode,
            account = account,
            smsCaptcha = smsCaptcha,
            languageType = languageType,
            loginType = VerificationAndLoginType.SMS_LOGIN,
            loginListener = loginListener
        )
    }

    fun loginRequireByPhoneAuth(
        accessToken: String,
        languageType: String,
        loginListener: LoginListener?
    ) {
        // Phone auth sends only a token, under the accessToken key, with no account or area code.
        translateLogin(
            accessToken = accessToken,
            languageType = languageType,
            loginType = VerificationAndLoginType.PHONE_AUTH_LOGIN,
            loginListener = loginListener
        )
    }

    fun loginRequireByGoogle(authToken: String, languageType: String, loginListener: LoginListener?) {
        // The Google value is sent under the authCode key, not as accessToken or idToken.
        translateLogin(
            googleAuth = authToken,
            languageType = languageType,
            loginType = VerificationAndLoginType.GOOGLE_LOGIN,
            loginListener = loginListener
        )
    }

    fun loginRequireByFaceBook(idToken: String, languageType: String, loginListener: LoginListener?) {
        // accessToken is passed as an empty string, which the isEmpty check in translateLogin
        // drops, so only idToken reaches the server.
        translateLogin(
            idToken = idToken,
            accessToken = "",
            languageType = languageType,
            loginType = VerificationAndLoginType.FaceBook_LOGIN,
            loginListener = loginListener
        )
    }

    /**
     * Builds the body for every login route. Each optional field is added only when it is non-null
     * and non-empty, so callers choose the route purely by which arguments they pass; loginType
     * also decides below whose profile photo gets cached.
     */
    private fun translateLogin(
        areaCode: String? = null,
        account: String? = null,
        password: String? = null,
        smsCaptcha: String? = null,
        idToken: String? = null,
        accessToken: String? = null,
        googleAuth: String? = null,
        languageType: String? = null,
        loginType: String? = null,
        loginListener: LoginListener? = null,
    ) {

        // headerMap ends up carrying at most gaid, while params becomes the JSON body through
        // ApiUtil in login.
        val headerMap = mutableMapOf<String, Any>()
        val params = mutableMapOf<String, Any>()

        loginType?.let {
            if (!TextUtils.isEmpty(loginType)) {
                params["loginType"] = loginType
            }
        }

        areaCode?.let {
            if (!TextUtils.isEmpty(areaCode)) {
                // The server gets the code without its plus sign, e.g. "+84" becomes "84".
                params["areaCode"] = areaCode.replace("+", "")
            }
        }

        account?.let {
            if (!TextUtils.isEmpty(account)) {
                params["username"] = account
            }
        }
        password?.let {
            if (!TextUtils.isEmpty(password)) {
                params["password"] = password
            }
        }
        smsCaptcha?.let {
            if (!TextUtils.isEmpty(smsCaptcha)) {
                params["smsCaptcha"] = smsCaptcha
            }
        }
        accessToken?.let {
            if (!TextUtils.isEmpty(accessToken)) {
                params["accessToken"] = accessToken
            }
        }
        googleAuth?.let {
            if (!TextUtils.isEmpty(googleAuth)) {
                params["authCode"] = googleAuth
            }
        }
        idToken?.let {
            if (!TextUtils.isEmpty(idToken)) {
                params["idToken"] = idToken
            }
        }

        // deviceType, like operatingVersion below, is sent on every route whatever the arguments
        // are.
        params["deviceType"] = PackageUtil.getDeviceType()

        languageType?.let {
            if (!TextUtils.isEmpty(languageType)) {
                // Only these four tags pass through unchanged; any other non-empty tag is sent as
                // en-US, e.g. "fr-FR" becomes "en-US". A null or empty languageType sends no
                // language key at all.
                params["language"] = when (languageType) {
                    "en-US" -> {
                        "en-US"
                    }

                    "vi-VN" -> {
                        "vi-VN"
                    }

                    "zh-CN" -> {
                        "zh-CN"
                    }

                    "zh-HK" -> {
                        "zh-HK"
                    }

                    else -> {
                        "en-US"
                    }
                }
            }
        }

        params["operatingVersion"] = "3.5.1"

        // only parameter names are logged, values may hold passwords or tokens
        Log.e("Header-Login-Params", "headerMap: ${headerMap.keys} params: ${params.keys}")

        // The header map is still empty when it is logged above; gaid, when one is stored, becomes
        // its only entry.
        val gaid = BaseDataSaveUtil.googleGaid
        //不等于空和null才传递
        if (!gaid.isNullOrEmpty()) {
            headerMap["gaid"] = gaid
        }

        //三方登录时，获取用户的头像
        if (loginType == VerificationAndLoginType.GOOGLE_LOGIN) {
            //  获取谷歌头像
            val eventViewModel = (appContext as BaseApp).getAppViewModelProvider().get(EventViewModel::class.java)
            // The sign-in intent is read from the app-wide EventViewModel's googleLoginResult
            // rather than passed in, and any result other than a successful one clears the cached
            // photo URL.
            val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(eventViewModel.googleLoginResult.value)

            if (signInResult != null && signInResult.isSuccess) {
                val account1 = signInResult.signInAccount
                CacheUtil.setPhotoUrl(account1?.photoUrl?.toString())
            } else {
                CacheUtil.setPhotoUrl(null)
            }
            Log.e("google", "用户头像：" + CacheUtil.getPhotoUrl())
        } else if (loginType == VerificationAndLoginType.FaceBook_LOGIN) {
            //  获取FaceBook用户的头像
            val token = AccessToken.getCurrentAccessToken()
            // The Graph request runs asynchronously and login below does not wait for it, so the
            // photo URL may be written after the login response has been handled. With no current
            // token or user id the callback never runs, and the cached URL keeps its previous
            // value.
            getFacebookUserPictureAsync(token, token?.userId, object : FaceUserImgCallBack {
                override fun onCompleted(url: String?, msg: String?) {
                    if (!url.isNullOrEmpty()) {
                        CacheUtil.setPhotoUrl(url.toString())
                    } else {
                        CacheUtil.setPhotoUrl(null)
                    }
                    Log.e("Facebook", "用户头像：" + CacheUtil.getPhotoUrl())
                }
            })
        }
        login(headerMap, params, loginType, loginListener)
    }

    /**
     * Sends the login. On success it runs responseLoginResult, then saves the raw result JSON and
     * notifies the listener. On failure it toasts the error, reports false with the message and
     * records a login-fail event.
     */
    private fun login(
        headerMap: MutableMap<String, Any>,
        params: Map<String, Any>,
        loginType: String?,
        loginListener: LoginListener?
    ) {
        request(
            { apiService.login(headerMap, ApiUtil.parseObjectToBody(params)) },
            { loginResult ->
                responseLoginResult(loginResult, loginType, loginListener)
                // Stored under "loginResult" so that requireNotCompleteInfoSetPasswordAndLogin can
                // later rebuild the member data from this cache.
                val json = GsonUtils.toJson(loginResult)
                BaseDataSaveUtil.putString("loginResult", json)

                // Runs after responseLoginResult, so for status 2 on SMS or phone auth the
                // listener first receives onLogin(true, "reset_password") and then this
                // onLogin(true, null).
                loginListener?.onLogin(true, null)

                val adjustEvent = AdjustEvent("1zyqho")
                // The user number is read after responseLoginResult has stored memberInfo.no, so
                // it reflects this login whenever the server sent a number.
                adjustEvent.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                adjustEvent.addCallbackParameter("event", "login")
                Adjust.trackEvent(adjustEvent)
            }, {
                Log.e("Header-Login-Error", "translateLogin: $it")
                responseErrorCode(it.errorMsg)
                loginListener?.onLogin(false, it.errorMsg)
                FirebaseEventManger.event("V101_login_fail")
            }, true
        )
    }

    /**
     * Sets a password for an account whose profile is not complete and logs it in. Only the token
     * comes from this response; status, memberInfo and the rest come from the login result cached
     * by an earlier login. loginType stays null, so no success analytics event fires.
     */
    fun requireNotCompleteInfoSetPasswordAndLogin(
        phone: String,
        password: String,
        languageType: String,
        loginListener: LoginListener? = null
    ) {
        request(
            {
                CollaborationRequestManager.requireNotCompleteInfoSetPasswordAndLogin(
                    phone = phone,
                    languageType = languageType,
                    password = password
                )
            },
            { data ->
                val loginResult = GsonUtils.fromJson(data.toJson(), LoginResult::class.java)
                val loginResultCache =
                    GsonUtils.fromJson(BaseDataSaveUtil.getString("loginResult", ""), LoginResult::class.java)
                loginResultCache.token = loginResult.token
                responseLoginResult(loginResult = loginResultCache, loginListener = loginListener)
            },
            { errorMsg ->
                responseErrorCode(errorMsg.errorMsg)
            },
            true
        )
    }

    /**
     * The response is used as a full LoginResult, and loginType is null, so a status of 2 takes
     * the complete-info screen branch. Errors only toast; the listener is not called on failure.
     */
    fun resetPasswordAndLogin(
        phone: String,
        smsCaptcha: String,
        password: String,
        languageType: String,
        loginListener: LoginListener? = null
    ) {
        request({
            CollaborationRequestManager.resetPasswordAndLogin(
                phone = phone,
                smsCaptcha = smsCaptcha,
                password = password,
                languageType = languageType
            )
        }, { loginResult ->
            responseLoginResult(loginResult = loginResult, loginListener = loginListener)
        }, {
            responseErrorCode(it.errorMsg)
        }, true)
    }

    /**
     * Applies a successful login to local state and navigation. Profile fields and the token are
     * saved only when non-null, so a missing field keeps whatever an earlier login stored. The
     * status then picks the next step: 1 or 5 completes the login and 2 is handled as an
     * incomplete profile. Any other value stops after the saving, the language request and the
     * push setup.
     */
    private fun responseLoginResult(
        loginResult: LoginResult,
        loginType: String? = null,
        loginListener: LoginListener? = null
    ) {
        // the full result carries the session token, so only the status is logged
        Log.e("Header-Response-Success", "netObservable: ${loginResult.status}")
        CacheUtil.setMemberInfo(loginResult.memberInfo)

        loginResult.memberInfo.no?.let {
            UserDataSaveUtil.putUserNo(it)
        }
        loginResult.memberInfo.gender?.let {
            UserDataSaveUtil.putGender(it)
        }
        loginResult.memberInfo.type?.let {
            UserDataSaveUtil.putGirlType(it)
        }
        loginResult.memberInfo.iconPath?.let {
            UserDataSaveUtil.putUserIcon(it)
        }
        loginResult.token?.let {
            BaseDataSaveUtil.token = it
        }
        loginResult.memberInfo.paymentStatus?.let {
            UserDataSaveUtil.putPaymentStatus(it)
        }

        // languageType here is the view model's own observable, not a login argument, and the !!
        // in this log and in the request below throws if it holds null. The result of the language
        // switch is only logged and does not change the flow.
        Log.e("Header-Response-Success", "languageType.value${languageType.value!!}")
        request(
            { apiService.requireLanguageSwap(languageType.value!!) },
            {
                Log.e("Header-change-language", "切换语言成功")
            },
            {
                Log.e("Header-change-language", "切换语言失败")
            }
        )

        // Push setup runs for every status, before the status is checked.
        PushHelper.initThirdPush(appContext)
        Log.e("Header-FCM-PUSH", "登录成功/initThirdPush")

        when (loginResult.status) {
            1, 5 -> {
                // Both flags are set before IM login finishes, so they stay true even when IM
                // login fails and the user is sent back to the login home screen.
                BaseDataSaveUtil.isLogin = true
                BaseDataSaveUtil.isCompleteInfo = true

                loginResult.memberInfo.sourceType?.let {
                    UserDataSaveUtil.putUserSourceType(it)
                }

                // Navigation waits for IM login: success opens the main screen, and any error
                // opens login home.
                IMHelper.login(object : IUIKitCallBack {
                    override fun onSuccess(data: Any?) {
                        Log.e("Header-Login-IM", "onSuccess: 腾讯IM登陆成功")
                        UIHelper.intentToMainActivity(ContextUtil.getApplicationContext(), false)
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        UIHelper.intentToLoginHomeActivity(ContextUtil.getApplicationContext())
                    }
                })

                // Flows that pass no loginType, such as password reset and complete-info, send no
                // success event.
                if (!loginType.isNullOrEmpty() && !TextUtils.isEmpty(loginType)) {
                    if (loginType == VerificationAndLoginType.GOOGLE_LOGIN) {
                        FirebaseEventManger.event("V101_login_success", "login_type2")
                    } else if (loginType == VerificationAndLoginType.FaceBook_LOGIN) {
                        FirebaseEventManger.event("V101_login_success", "login_type3")
                    } else if (loginType == VerificationAndLoginType.SMS_LOGIN
                        || loginType == VerificationAndLoginType.PHONE_AUTH_LOGIN
                    ) {
                        FirebaseEventManger.event("V101_login_success", "login_type3")
                    } else if (loginType == VerificationAndLoginType.PASSWORD_LOGIN) {
                        FirebaseEventManger.event("V101_login_success", "login_type1")
                    }
                }
            }
            2 -> {
                // Code-based logins hand control back to the caller with the "reset_password"
                // marker instead of navigating, and the login flags stay unchanged. Other types
                // are marked logged in with an incomplete profile and open the completion screen
                // with their loginType.
                if (loginType == VerificationAndLoginType.PHONE_AUTH_LOGIN || loginType == VerificationAndLoginType.SMS_LOGIN) {
                    loginListener?.onLogin(true, "reset_password")
                } else {
                    BaseDataSaveUtil.isLogin = true
                    BaseDataSaveUtil.isCompleteInfo = false
                    UIHelper.intentToCompleteInfoActivity(ContextUtil.getApplicationContext(), loginType)
                }
            }
        }
    }

    /*******************************************************************
     *                     验证码及退出登录请求处理
     *******************************************************************/
    fun captchaSend(phoneNumber: String, areaCode: String, codeType:String, smsSendListener: SMSSendListener?) {
        // areaCode is sent exactly as given, unlike login, which strips the plus sign. The Android
        // ID goes under the imei key, and client is a constant.
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["phone"] = phoneNumber
        paramsMap["areaCode"] = areaCode
        paramsMap["imei"] = DeviceUtils.getAndroidID()
        paramsMap["codeType"] = codeType
        paramsMap["client"] = "xunta"

        request({
            apiService.captchaSend(ApiUtil.parseObjectToBody(paramsMap))
        }, {
            Log.e("Header-Captcha-Send", "captchaSend: 发送成功")
            smsSendListener?.onSmsSend(true)
        }, {
            // A failure tells the listener false, records the server message as the event value
            // and shows the toast.
            Log.e("Header-Captcha-Send", "captchaSend: 发送失败  $it")
            smsSendListener?.onSmsSend(false)
            FirebaseEventManger.event("V101_register_phone_fail", it.errorMsg)
            responseErrorCode(it.errorMsg)
        })
    }


    fun captchaValidate(
        phoneNumber: String,
        areaCode: String,
        smsCaptcha: String,
        codeType:String,
        smsInvalidateListener: SMSInvalidateListener
    ) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["phone"] = phoneNumber
        paramsMap["areaCode"] = areaCode
        paramsMap["smsCaptcha"] = smsCaptcha
        paramsMap["codeType"] = codeType

        request({
            apiService.captchaValidate(ApiUtil.parseObjectToBody(paramsMap))
        }, {
            Log.e("Header-Captcha-Send", "captchaSend: 校验成功")
            if (codeType == "reset_password") {
                smsInvalidateListener.onInvalidate(true)
            }
        }, {
            Log.e("Header-Captcha-Send", "captchaSend: 校验失败")
            // Any failure reports false to the listener and toasts the server message.
            smsInvalidateListener.onInvalidate(false)
            responseErrorCode(it.errorMsg)
        })
    }

    fun logout() {
        // Logout sends only operatingVersion, as a plain map rather than a body built by ApiUtil.
        // Both outcomes are only logged, and no stored login state is cleared here.
        val paramsMap = mutableMapOf<String, Any>()

        paramsMap["operatingVersion"] = "3.5.1"

        request({
            apiService.logout(paramsMap)
        }, {
            Log.e("Header-Logout", "logout: 退出登录成功")
        }, {
            Log.e("Header-Logout", "logout: 退出登录失败")
        })
    }
    /*******************************************************************
     *                     Facebook授权成功后返回的数据处理
     *******************************************************************/

    private fun getFacebookUserPictureAsync(token: AccessToken?, facebookUserId: String?, callback: FaceUserImgCallBack) {
        Log.e("facebook", "准备获取用户头像")
        // Returns without calling the callback, so the caller's cached photo URL is neither set
        // nor cleared.
        if (facebookUserId.isNullOrEmpty()) {
            return
        }
        // 构建返回参数
        val bundle = Bundle()
        // With redirect set to false, the Graph picture endpoint answers with JSON holding
        // data.url instead of the image itself, and the 500 by 500 size is requested explicitly.
        bundle.putBoolean("redirect", false)
        bundle.putString("height", "500")
        bundle.putString("type", "normal")
        bundle.putString("width", "500")
        // 请求Facebook接口
        val request = GraphRequest(token, "/$facebookUserId/picture", bundle, HttpMethod.GET, { response ->
            val error = response.error
            val jsonObject = response.jsonObject
            // Every failure path reports a null URL, and the callback in translateLogin turns that
            // into clearing the cached photo URL.
            if (error != null) {
                callback.onCompleted(null, "facebook failed：" + error.errorMessage)
                return@GraphRequest
            }
            if (jsonObject == null) {
                callback.onCompleted(null, "facebook failed")
                return@GraphRequest
            }
            Log.e("facebook", "facebook直接返回的头像信息是$jsonObject")
            var avatarUrl = ""
            var exception: Exception? = null
            // getJSONObject and getString throw when data or url is missing, and that exception
            // becomes a failure message instead of a URL.
            try {
                val data = jsonObject.getJSONObject("data")
                avatarUrl = data.getString("url")
                Log.e("facebook", "用户头像获取完毕 avatarUrl:$avatarUrl")
            } catch (e: Exception) {
                exception = e
            }
            if (exception != null) {
                callback.onCompleted(null, "facebook failed" + exception.toString())
                return@GraphRequest
            }
            callback.onCompleted(avatarUrl, "facebook success")
        })
        Log.e("facebook", "version:" + request.version)
        // The request runs off the calling thread, and its callback fires later.
        request.executeAsync()
    }

}
