/*
 * Sends account password requests to the server through apiService, building each JSON body with
 * ApiUtil.parseObjectToBody. resetPasswordAndLogin posts the reset and, only when that succeeds,
 * calls the private login with the same phone and password, so callers get the login response
 * rather than the reset one. A failed first response becomes an AppException carrying the response
 * status and error code. CollaborationRequestManager holds one shared instance, created lazily
 * under a lock on first access.
 */
package com.telnevik.xunta.network.request

import android.text.TextUtils
import android.util.Log
import com.telnevik.xunta.app.util.PackageUtil
import com.telnevik.xunta.model.base.ApiResponse
import com.telnevik.xunta.model.login.LoginResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import me.hgj.jetpackmvvm.network.AppException

val CollaborationRequestManager: CollaborationRequestHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    CollaborationRequestHelper()
}

class CollaborationRequestHelper {

    /**
     * Posts a body holding only newPassword with an empty header map, returning the response on
     * success and throwing AppException otherwise.
     */
    suspend fun requireNotCompleteInfoSetPasswordAndLogin(phone: String, languageType: String, password: String): ApiResponse<Any> {

        val headerMap = mutableMapOf<String, Any>()

        val params = mutableMapOf<String, Any>()
        params["newPassword"] = password
        val body = ApiUtil.parseObjectToBody(params)

        val apiResponse = apiService.requireRegisterSetPassword(headerMap, body)
        if (apiResponse.isSuccess()) {
            return apiResponse
        } else {
            throw AppException(apiResponse.status, apiResponse.errorCode)
        }
    }

    suspend fun resetPasswordAndLogin(phone: String, smsCaptcha: String, password: String, languageType: String): ApiResponse<LoginResult> {

        val headerMap = mutableMapOf<String, Any>()

        val params = mutableMapOf<String, Any>()
        // The area code is read from BaseDataSaveUtil rather than passed in; login reads the same
        // stored value.
        params["areaCode"] = BaseDataSaveUtil.areaCode
        params["phone"] = phone
        params["smsCaptcha"] = smsCaptcha
        params["password"] = password
        params["deviceType"] = PackageUtil.getDeviceType()
        params["operatingVersion"] = "3.5.1"
        val body = ApiUtil.parseObjectToBody(params)

        val apiResponse = apiService.unLoginResetPassword(headerMap, body)

        if (apiResponse.isSuccess()) {
            // The reset response is dropped here, and the caller gets whatever login returns.
            return login(phone, password, languageType)
        } else {
            throw AppException(apiResponse.status, apiResponse.errorCode)
        }
    }

    private suspend fun login(phone: String, password: String, languageType: String): ApiResponse<LoginResult> {
        val headerMap = mutableMapOf<String, Any>()

        val params = mutableMapOf<String, Any>()
        params["loginType"] = "password"
        params["areaCode"] = BaseDataSaveUtil.areaCode
        // An empty phone or password leaves its key out of the body instead of sending an empty
        // string.
        if (!TextUtils.isEmpty(phone)) {
            params["username"] = phone
        }
        if (!TextUtils.isEmpty(password)) {
            params["password"] = password
        }
        params["deviceType"] = PackageUtil.getDeviceType()
        // For example "zh-HK" is sent as is, while "fr-FR" becomes "en-US"; an empty languageType
        // sends no language key at all.
        if (!TextUtils.isEmpty(languageType)) {
            var type = ""
            // Unsupported languages fall back to English
            when (languageType) {
                "en-US",
                "vi-VN",
                "zh-CN",
                "zh-HK" -> {
                    type = languageType
                }
                else -> {
                    type = "en-US"
                }
            }
            params["language"] = type
        }
        params["operatingVersion"] = "3.5.1"
        // Subtracting the key gives a copy for the log without the password, while params itself
        // still carries it into the body.
        Log.e("Header-Login-Params", "headerMap: $headerMap params: ${params - "password"}")
        val body = ApiUtil.parseObjectToBody(params)

        // Unlike the other calls, this response is not checked for success and goes back to the
        // caller as is.
        return apiService.login(headerMap, body)
    }

}
