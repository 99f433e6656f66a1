/*
 * Builds the header map sent with each request from saved session, location and settings values in
 * BaseDataSaveUtil and from device details in DeviceUtils. A header is added only when its value
 * is present, so a missing value leaves the key out rather than sending an empty string. Keys
 * written later replace earlier ones, and the channel header depends on that order.
 * addEncryptHeader is a separate step that hands a finished map and a key to EncryptUtil.
 */
package com.zentevel.utillibrary.utils.header

import android.Manifest
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.zentevel.utillibrary.utils.blankj.DeviceUtils
import com.zentevel.utillibrary.utils.blankj.PermissionUtils
import com.zentevel.utillibrary.utils.enctypt.EncryptUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil

import java.math.BigDecimal

/**
 * Description:请求头
 */
object HeaderUtils {
    /**
     * Delegates entirely to EncryptUtil.getEncryptHeaderMap with the same key and map.
     */
    fun addEncryptHeader(encryptKey: String, headerMap: Map<String, String>): Map<String, String> {
        return EncryptUtil.getEncryptHeaderMap(encryptKey, headerMap)
    }



    /**
     * 必传请求头，调用所有接口的时候需要添加这个头
     */
    fun addRequestHeader(needToken: Boolean): Map<String, String> {
        val requestHeaders = mutableMapOf<String, String>()
        // This holds the saved latitude; 0.0 in either coordinate counts as no location.
        val phoneInfoModel = BaseDataSaveUtil.latitude
        val lon: Double = BaseDataSaveUtil.longitude

        //Token
        if (needToken) {
            val token = BaseDataSaveUtil.token
            // A null or empty saved token leaves the key out even when needToken is true.
            if (!TextUtils.isEmpty(token)) {
                requestHeaders["token"] = token
            }
        }

        //来源页面
        requestHeaders["channel"] = "1"

        //经纬度
        if (phoneInfoModel != 0.0 && lon != 0.0) {
            // Coordinates are sent only when both are non-zero, GPS is on and fine-location
            // permission is granted; the !! throws if no application context is available yet.
            if (OperatorManager.isGPSOpen(ContextUtil.getApplicationContext()!!)
                && PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                val lat = BigDecimal("" + phoneInfoModel).toString()
                requestHeaders["lat"] = lat
                val longitude = BigDecimal("" + lon).toString()
                requestHeaders["lon"] = longitude
            }
        }

        //版本号
        if (!TextUtils.isEmpty("3.5.1")) {
            requestHeaders["version"] = "3.5.1"
        }

        //imei or androidID
        val imei = DeviceUtils.getAndroidID()
        //OAID
        val oaid = DeviceUtils.getUniqueDeviceId()
        // The same Android ID fills both the imei and android-id headers.
        if (!TextUtils.isEmpty(imei)) {
            requestHeaders["imei"] = imei
            requestHeaders["android-id"] = imei
        }
        if (!TextUtils.isEmpty(oaid)) {
            requestHeaders["oaid"] = oaid
        }

        //mac添加
        val mac = DeviceUtils.getMacAddress()
        if (!TextUtils.isEmpty(mac)) {
            requestHeaders["mac"] = mac
        }
        requestHeaders["os"] = "Android"
        requestHeaders["platform"] = "app"
        val encryptStatus: Boolean = BaseDataSaveUtil.encryptStatus
        // The millisecond ts timestamp is added only when the saved encryption status is false.
        if (!encryptStatus) {
            val time: String = BigDecimal("" + System.currentTimeMillis()).toString()
            requestHeaders["ts"] = time
        }

        //声明一个HashMap
        val deviceInfo: MutableMap<String, String> = HashMap()
        //获取手机品牌
        val brand = DeviceUtils.getManufacturer()
        //获取机型
        val model = DeviceUtils.getModel()
        //获取系统版本号
        val osVersionInt = DeviceUtils.getSDKVersionCode()
        //获取品牌
        val hostBrand = DeviceUtils.getBrand()
        if (!TextUtils.isEmpty(brand)) {
            deviceInfo["device_brand"] = brand
        }
        if (!TextUtils.isEmpty(model)) {
            deviceInfo["system_model"] = model
        }
        if (!TextUtils.isEmpty(hostBrand)) {
            deviceInfo["vendor"] = hostBrand
        }
        if (osVersionInt != 0) {
            deviceInfo["system_version"] = osVersionInt.toString()
        }
        // Gson turns the collected device fields into one JSON object string; an empty map still
        // serializes to {}, so device-info and app-version are set on every call.
        val gson = Gson()
        val deviceInfoString = gson.toJson(deviceInfo)
        if (!TextUtils.isEmpty(deviceInfoString)) {
            requestHeaders["device-info"] = deviceInfoString
        }
        if (!TextUtils.isEmpty(deviceInfoString)) {
            // Both sides are the same literal, so this is always true and app-version is "4".
            val APP_TEST = "true" == "true"
            requestHeaders["app-version"] = if (APP_TEST) "4" else "1"
        }

        //存储渠道标识
        val source_type = BaseDataSaveUtil.sourceType
        // Runs after the default channel of "1", so a non-empty saved source type replaces it.
        if(!TextUtils.isEmpty(source_type)){
            requestHeaders["channel"] = source_type
        }

        //谷歌广告ID
        val gaid: String? = BaseDataSaveUtil.googleGaid
        if(!gaid.isNullOrEmpty()){
            requestHeaders["gaid"] = gaid.orEmpty()
        }
        //客户端标识
        requestHeaders["client"] = "xunta"
        // Only a copy without the token key is logged; the returned map still carries the token.
        Log.e("Header-request-Headers", "addRequestHeader: ${gson.toJson(requestHeaders - "token")}", )
        return requestHeaders
    }
}
