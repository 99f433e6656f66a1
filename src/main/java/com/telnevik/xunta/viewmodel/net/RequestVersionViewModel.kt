/*
 * Issues this app's network requests for version info, the arbitration result, a channel map and
 * language packages. The version, arbitration and channel requests put their outcome as a
 * ResultState into their own MutableLiveData for UI code to observe. Language packages take a
 * different path: the response is turned into JSON, stored through LanguageUtil under its locale
 * tag, and the success of that save is reported to an UpdateLanguageListener. The language fetches
 * write to no LiveData.
 */
package com.telnevik.xunta.viewmodel.net

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.telnevik.language.LanguageUtil
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.listener.UpdateLanguageListener
import com.telnevik.xunta.model.version.Version
import com.telnevik.xunta.model.version.arraigned.ArraignedResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 功能描述 : 请求 版本管理、语言包管理
 */
class RequestVersionViewModel: BaseViewModel() {
    /**
     * Filled by versionRequire with the request's ResultState, so observers see success or error
     * rather than a bare Version.
     */
    var version: MutableLiveData<ResultState<Version>> = MutableLiveData()
    var language: MutableLiveData<Language> = MutableLiveData()
    var channel: MutableLiveData<ResultState<Map<String, String>>> = MutableLiveData()
    /**
     * Filled only by requireArraigned.
     */
    var arraignedResult: MutableLiveData<ResultState<ArraignedResult>> = MutableLiveData()


    /**
     * 版本
     */
    fun versionRequire(){
        // The header map stays empty, so the call carries no extra headers from here.
        val headerMap = mutableMapOf<String, Any>()
        request({apiService.version(headerMap)}, version)
    }

    /**
     * 获取仲裁结果
     */
    fun requireArraigned(){
        val headerMap = mutableMapOf<String, Any>()
        request({apiService.requireArraigned(headerMap)}, arraignedResult)
    }

    /**
     * 获取语言包
     *  e.p.
     *      中文简体：zh-CN
     *      中文繁体：zh-HK
     *      越 南 文：vi-VN
     *      英    文：en-US
     * @param languageType String   语言包类型
     * @param updateLanguageListener UpdateLanguageListener
     */
    fun requestLanguagePackage(languageType: String, updateLanguageListener: UpdateLanguageListener){
        // Only the four exact tags below are routed. Any other string, such as "en-GB" or "zh-cn"
        // in lowercase, falls through without a request, and the listener is never called.
        if(languageType == "zh-CN"){
            requireLanguageCN(updateLanguageListener)
            return
        }
        if(languageType == "zh-HK"){
            requireLanguageHK(updateLanguageListener)
            return
        }
        if(languageType == "vi-VN"){
            requireLanguageVI(updateLanguageListener)
            return
        }
        if(languageType == "en-US"){
            requireLanguageEN(updateLanguageListener)
            return
        }
    }
    private fun requireLanguageCN(updateLanguageListener: UpdateLanguageListener){
        // The success lambda gets the response body, serializes it with toJson, and stores it
        // under "zh-CN". The listener receives the save result, so a good download that fails to
        // save still reports false.
        requestNoCheck(
            { apiService.requireLanguageCN() }, {
                Log.e("Header-Language-Package","requireLanguageCN: 请求成功 CN")
                val res = LanguageUtil.saveLanguagePackage("zh-CN", it.toJson())
                updateLanguageListener.onUpdateResult(res)
            },{
                Log.e("Header-Language-Package","requireLanguageCN: 请求失败 CN")
                // A failed request also reports false, so callers get one boolean for both
                // outcomes.
                updateLanguageListener.onUpdateResult(false)
            })
    }
    private fun requireLanguageHK(updateLanguageListener: UpdateLanguageListener){
        requestNoCheck(
            { apiService.requireLanguageHK() }, {
                Log.e("Header-Language-Package","requireLanguageCN: 请求成功 HK")
                val res = LanguageUtil.saveLanguagePackage("zh-HK", it.toJson())
                updateLanguageListener.onUpdateResult(res)
            },{
                Log.e("Header-Language-Package","requireLanguageCN: 请求失败 HK")
                updateLanguageListener.onUpdateResult(false)
            })
    }
    private fun requireLanguageVI(updateLanguageListener: UpdateLanguageListener){
        requestNoCheck(
            { apiService.requireLanguageVI() }, {
                Log.e("Header-Language-Package","requireLanguageCN: 请求成功 VI")
                // The stored tag matches the one accepted in requestLanguagePackage, so a package
                // fetched for "vi-VN" is saved as "vi-VN".
                val res = LanguageUtil.saveLanguagePackage("vi-VN", it.toJson())
                updateLanguageListener.onUpdateResult(res)
            },{
                Log.e("Header-Language-Package","requireLanguageCN: 请求失败 VI")
                updateLanguageListener.onUpdateResult(false)
            })
    }
    private fun requireLanguageEN(updateLanguageListener: UpdateLanguageListener){
        requestNoCheck(
            { apiService.requireLanguageEN() }, {
                Log.e("Header-Language-Package","requireLanguageCN: 请求成功 EN")
                val res = LanguageUtil.saveLanguagePackage("en-US", it.toJson())
                updateLanguageListener.onUpdateResult(res)
            },{
                Log.e("Header-Language-Package","requireLanguageCN: 请求失败 EN")
                updateLanguageListener.onUpdateResult(false)
            })
    }

    /**
     * 获取的渠道包
     */

    fun requireChannel(){
        // Same pattern as versionRequire: an empty header map, with the result posted to channel
        // as a ResultState wrapping a string-to-string map.
        val headerMap = mutableMapOf<String, Any>()
        request({apiService.getChannel(headerMap)}, channel)
    }
}
