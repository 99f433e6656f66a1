/*
 * Issues base-data network calls through apiService and reports each outcome by handing the
 * suspend call and a target LiveData to the library's request helper, which posts a ResultState
 * there. Each public method pairs with one LiveData field, so a screen observes that field and
 * then calls the method. Repeated calls post new states to the same field, and no method returns a
 * value.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData

import com.telnevik.xunta.model.login.BindingPhoneNumber
import com.telnevik.xunta.model.login.region.CityList
import com.telnevik.xunta.model.login.region.CountryList
import com.telnevik.xunta.model.login.region.RegionList
import com.telnevik.xunta.network.apiService
import com.zentevel.utillibrary.utils.blankj.DeviceUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestBaseDataViewModel : BaseViewModel() {

    /**
     * 查询注册手机号
     */
    var bindingPhoneNumber: MutableLiveData<ResultState<BindingPhoneNumber>> = MutableLiveData()

    /**
     * 国家列表返回结果
     */
    var countryList: MutableLiveData<ResultState<CountryList>> = MutableLiveData()

    /**
     * 查询城市列表返回
     */
    var cityList: MutableLiveData<ResultState<CityList>> = MutableLiveData()


    /**
     * 模糊搜索地区 国家 返回数据
     */
    var regionList: MutableLiveData<ResultState<RegionList>> = MutableLiveData()

    val pushIDClickResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    /**
     * Declared var, so replacing the instance would leave observers attached to the old LiveData
     * without updates.
     */
    var languageChange : MutableLiveData<ResultState<Any>> = MutableLiveData()


    /**
     * 查询用户绑定的手机号（以设备号查询）
     */
    fun requireBindingPhoneNumber() {
        // The map is empty, and the Android ID alone identifies the device, so a changed Android
        // ID gives a different lookup.
        request({
            apiService.bindPhoneNumber(mutableMapOf(), DeviceUtils.getAndroidID())
        }, bindingPhoneNumber)
    }


    fun requireCountyList() {
        // Builds the query map, with showClient chosen from the stored area code, before
        // requesting the country list.
        val map: MutableMap<String, Any> = mutableMapOf()
        if (BaseDataSaveUtil.areaCode == "86") {
            map["showClient"] = 2
        } else {
            map["showClient"] = 2
        }
        request({
            apiService.requireCountryList(map)
        }, countryList)
    }

    /**
     * 通过国家请求城市
     */
    fun requireCityList(countryId: String) {
        val map: MutableMap<String, Any> = mutableMapOf()
        // countryId is sent as given, and an empty string is not rejected here.
        map["countryId"] = countryId
        request({
            apiService.requireCityListByCountry(map)
        }, cityList)
    }

    /**
     * 模糊查询地区 国家
     */
    fun requireCityListBySearch(searchKey: String) {
        val map: MutableMap<String, Any> = mutableMapOf()
        // The raw search key goes out unchanged, so trimming or empty checks belong to the caller.
        map["name"] = searchKey
        request({
            apiService.requireCityBySearch(map)
        }, regionList)
    }

    /**
     * 切换语言
     */
    fun requireLanguageSwap(languageType: String) {
        // languageType goes straight to the API, and the result only reports the server's answer
        // without changing any language locally.
        request({
            apiService.requireLanguageSwap(languageType)
        }, languageChange)
    }

    /**
     * 上传通知栏点击事件
     */
    fun requireCallbackPushClick(settingId: String) {
        request({
            apiService.requireCallbackPushClick(settingId)
        }, pushIDClickResult)
    }

}
