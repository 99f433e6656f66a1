/*
 * Keeps app-wide state (member info, version, language, location, GPS, call status and review
 * info) in observable fields that screens can share. Construction seeds most fields from CacheUtil
 * and the language utility. Changes made through the methods update the observable field and then
 * write the same value to the cache or saved-data store, so a later construction starts from the
 * latest values. The language pack and review info come from apiService, and their results land in
 * originLanguage and arraignedResult.
 */
package com.telnevik.xunta.app.base.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.telnevik.language.LanguageUtil
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.location.Location
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.model.member.MemberInfo
import com.telnevik.xunta.model.origin.OriginLanguageResult
import com.telnevik.xunta.model.version.Version
import com.telnevik.xunta.model.version.arraigned.ArraignedResult
import com.telnevik.xunta.network.apiService
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

open class AppViewModel : BaseViewModel() {


    /**
     * 是否第一次启动App
     */
    var isFistStartTime: UnPeekLiveData<Long> = UnPeekLiveData
        .Builder<Long>()
        .setAllowNullValue(true)
        .create()


    /**
     * 登录后用户信息
     */
    var selfMemberInfo = UnPeekLiveData
        .Builder<MemberInfo>()
        .setAllowNullValue(true)
        .create()

    /**
     * app版本信息
     */
    var version = UnPeekLiveData
        .Builder<Version?>()
        .setAllowNullValue(true)
        .create()

    /**
     * 当前语言
     */
    var language = UnPeekLiveData
        .Builder<Language?>()
        .setAllowNullValue(true)
        .create()

    /**
     * 原生语言包信息
     */
    var originLanguage = UnPeekLiveData
        .Builder<OriginLanguageResult?>()
        .setAllowNullValue(true)
        .create()

    /**
     * 当前语言Type
     */
    var languageType = UnPeekLiveData
        .Builder<String>()
        .setAllowNullValue(true)
        .create()

    /**
     * 当前地址
     */
    var location = UnPeekLiveData
        .Builder<Location?>()
        .setAllowNullValue(true)
        .create()

    /**
     * GPS开关
     */
    var gpsSwitch: UnPeekLiveData<Boolean?> = UnPeekLiveData
        .Builder<Boolean?>()
        .setAllowNullValue(true)
        .create()

    /**
     * 是否关闭语音弹窗
     */
    var isCloseAudioCall: Boolean = false

    /**
     * 居住城市列表
     */
    var residentCityList: UnPeekLiveData<List<City>> = UnPeekLiveData
        .Builder<List<City>>()
        .setAllowNullValue(true)
        .create()


    /**
     * 是否正在语音通话
     */
    var isCalling: UnPeekLiveData<Boolean> = UnPeekLiveData.Builder<Boolean>()
        .setAllowNullValue(false).create()


    /**
     * 提审信息
     */
    var arraignedResult: MutableLiveData<ResultState<ArraignedResult?>> = MutableLiveData()


    /**
     * 初始化数据
     */
    init {
        selfMemberInfo.value = CacheUtil.getBaseMemberInfo()
        version.value = CacheUtil.getVersion()
        languageType.value = CacheUtil.getLanguageType()
        // Derived from the languageType value set just above, so these two lines must stay in this
        // order.
        language.value = LanguageUtil.getLanguageBean(languageType.value)
        originLanguage.value = CacheUtil.getOriginLanguage()
        location.value = CacheUtil.getLocation()

        // The GPS state is read once, when the model is built; no method here refreshes it.
        gpsSwitch.value = OperatorManager.isGPSOpen(ContextUtil.getApplicationContext())
    }


    /**
     * 切换语言
     * @param languageType String 当前语言
     */
    fun changeLanguage(languageType: String) {
        // The bean is looked up first so that the same value can go to the observable field and to
        // the cache.
        val languageBean = LanguageUtil.getLanguageBean(languageType)
        this.languageType.value = languageType
        this.language.value = languageBean

        CacheUtil.setLanguage(languageBean)
        CacheUtil.setLanguageType(languageType)

        // Runs last, with the new type, so the fetched language pack matches the language just
        // chosen.
        requireOriginLanguage(languageType)
    }


    /**
     * 切换地址
     * @param latitude Double
     * @param longitude Double
     * @param city String
     */
    fun changeLocation(latitude: Double, longitude: Double, city: String) {
        // Updates both the observable location and the saved coordinates. For example,
        // changeLocation(22.3, 114.2, "X") leaves location.value and BaseDataSaveUtil holding the
        // same three values.
        location.value = Location(latitude, longitude, city)
        BaseDataSaveUtil.latitude = latitude
        BaseDataSaveUtil.longitude = longitude
        BaseDataSaveUtil.city = city
    }


    /**
     * 切换语音通话状态
     * @param isAudioCalling Boolean
     */
    fun setIsAudioCalling(isAudioCalling: Boolean) {
        // isCalling was built with null values disallowed, and this method only ever passes a
        // non-null Boolean.
        isCalling.value = (isAudioCalling)
    }


    /**
     * 请求提审信息
     */
    fun requireArraigned() {
        var headMap: MutableMap<String, Any> = LinkedHashMap()
        // request posts the outcome of the call to arraignedResult as a ResultState, so observers
        // see success or error there rather than through a callback.
        request({ apiService.requireArraigned(headMap) }, arraignedResult)
    }


    /**
     * 获取原生语言包
     * @param languageType String? 语言类型
     */
    fun requireOriginLanguage(languageType: String? = BaseDataSaveUtil.languageType) {
        // Maps the app's language type to the code the server expects: "zh-HK" becomes "hk",
        // "en-US" becomes "en", and any other value, including null, becomes "cn".
        val language = when (languageType) {
            "zh-HK" -> "hk"
            "en-US" -> "en"
            else -> "cn"
        }

        // On success, the pack replaces originLanguage and is cached. On failure, the call only
        // logs, so originLanguage keeps its previous value.
        requestNoCheck({ apiService.requireOriginLanguage(language) }, {
            Log.e("Origin-Language-Package", "requireLanguage: 请求成功 $language")
            originLanguage.value = it
            CacheUtil.setOriginLanguage(it)
        }, {
            Log.e("Origin-Language-Package", "requireLanguage: 请求失败 $language")
        })
    }

}
