/*
 * Builds query maps for home-feed, search, collect/block, audio-save and video-list endpoints,
 * then hands each map to the shared request helper, which runs the apiService call and posts the
 * ResultState to a LiveData field. Each method first fills a LinkedHashMap with paging fields and
 * optional filters, then starts one request. Several methods share one LiveData: all four list
 * methods up to the nearby list post to homeDateList, and the four female lists post to
 * homeFemaleList. Observers of a shared field therefore see whichever of those requests finished
 * last. Paging cursors such as key or nextRule are only sent after the first page.
 */
package com.telnevik.xunta.viewmodel.net

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.model.home.HomeListResult
import com.telnevik.xunta.model.home.HomeVideoList
import com.telnevik.xunta.model.member.CollectOrBlackListResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log
import java.math.BigDecimal
import java.util.LinkedHashMap
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHomeListDateViewModel : BaseViewModel() {
    /**
     * Each field is a MutableLiveData the UI observes; request writes a ResultState into it, so
     * the field holds the latest outcome of its request.
     */
    var homeDateList = MutableLiveData<ResultState<HomeListResult?>>()
    var homeNearbyList = MutableLiveData<ResultState<HomeListResult?>>()
    var homeVoiceList = MutableLiveData<ResultState<HomeListResult?>>()
    var homeFemaleList = MutableLiveData<ResultState<HomeListResult?>>()
    var collectResult = MutableLiveData<ResultState<CollectOrBlackListResult?>>()
    var blackResult = MutableLiveData<ResultState<CollectOrBlackListResult?>>()
    var searchHotList = MutableLiveData<ResultState<HomeListResult?>>()
    var searchKeyWordList = MutableLiveData<ResultState<HomeListResult?>>()
    var saveAudioResult = MutableLiveData<ResultState<Any?>>()
    var homeVideoListResult = MutableLiveData<ResultState<HomeVideoList?>>()


    /**
     * 男性首页推荐列表
     */
    fun requireHomeDateMaleRecommendList(
        lng: Double,
        lat: Double,
        pageNo: Int,
        cityIdV2: Int
    ) {
        Log.e("来了?", "来了几次")
        // LinkedHashMap keeps insertion order, so parameters reach apiService in the order they
        // are put here.
        val map = LinkedHashMap<String, Any?>()
        // Only a positive value is sent; 0 or a negative value such as -73.9 leaves lng out of the
        // request entirely.
        if (lng > 0) {
            // Building the BigDecimal from the Double's string keeps its short decimal form, so
            // 116.4 is sent as 116.4 and not as the long binary expansion BigDecimal(116.4) would
            // give.
            map.put("lng", BigDecimal(lng.toString() + ""))
        }
        if (lat > 0) {
            map.put("lat", BigDecimal(lat.toString() + ""))
        }
        map.put("pageNo", pageNo)
        // Both male lists request 15 items per page; requireHomeDateList and requireHomeNearbyList
        // use 14.
        map.put("pageSize", 15)

        if (cityIdV2 > 0){
            map.put("cityIdV2",cityIdV2)
        }
        // Passes true as the helper's third argument; requireSaveAudio and requireHomeVideoList
        // leave that argument at its default.
        request(
            { apiService.requireHomeDateMaleRecommendList(map) },
            homeDateList, true
        )
    }

    /**
     * 男性首页同城列表
     */
    fun requireHomeDateMaleSameCityList(
        lng: Double,
        lat: Double,
        pageNo: Int,
        cityIdV2: Int
    ) {
        Log.e("来了?", "来了几次")
        val map = LinkedHashMap<String, Any?>()
        if (lng > 0) {
            map.put("lng", BigDecimal(lng.toString() + ""))
        }
        if (lat > 0) {
            map.put("lat", BigDecimal(lat.toString() + ""))
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 15)

        if (cityIdV2 > 0){
            map.put("cityIdV2",cityIdV2)
        }

        // Posts to the same homeDateList as the recommend list, so only the request that finishes
        // last is left in the field.
        request(
            { apiService.requireHomeDateMaleSameCityList(map) },
            homeDateList, true
        )
    }

    /**
     * 首页邂逅列表
     */
    fun requireHomeDateList(
        longitude: Double,
        latitude: Double,
        cityIdV2: Int,
        nextRule: String,
        nextRuleKey: String,
        pageNo: Int
    ) {
        val map = LinkedHashMap<String, Any?>()
        if (longitude > 0) {
            map.put("longitude", BigDecimal(longitude.toString() + ""))
        }
        if (latitude > 0) {
            map.put("latitude", BigDecimal(latitude.toString() + ""))
        }
        // Unlike the other methods, this one tests != 0, so a negative cityIdV2 is still sent.
        if (cityIdV2 != 0) {
            map.put("cityIdV2", cityIdV2)
        }

        // nextRule and nextRuleKey act as continuation values: on page 1 they are never sent, so a
        // fresh load ignores any leftover values; from page 2 on, each is sent only when it is
        // non-empty.
        if (pageNo > 1) {
            if (!TextUtils.isEmpty(nextRule)) {
                map["nextRule"] = nextRule
            }
        }

        if (pageNo > 1) {
            if (!TextUtils.isEmpty(nextRuleKey)) {
                map["nextRuleKey"] = nextRuleKey
            }
        }

        map.put("pageNo", pageNo)
        map.put("pageSize", 14)
        request(
            { apiService.requireHomeDateList(map) },
            homeDateList, true
        )
    }

    /**
     * 附近
     */
    fun requireHomeNearbyList(
        lng: Double,
        lat: Double,
        key: String,
        pageNo: Int
    ) {
        // Sends longitude and latitude rather than the lng and lat names used by the male and
        // female lists.
        val map = LinkedHashMap<String, Any?>()
        if (lng > 0) {
            map.put("longitude", BigDecimal(lng.toString() + ""))
        }
        if (lat > 0) {
            map.put("latitude", BigDecimal(lat.toString() + ""))
        }
        // The key is sent only from page 2 on; on page 1, or when key is empty, it is left out.
        if (!TextUtils.isEmpty(key) && pageNo > 1) {
            map["key"] = key
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 14)
        // Results go to homeDateList, not homeNearbyList, so they replace any other home list
        // posted there.
        request(
            { apiService.requireHomeNearbyList(map) },
            homeDateList, true
        )
    }

    /**
     * 首页声音列表
     */
    fun requireHomeVoiceList(
        pageNo: Int,
        key: String
    ) {
        val map = LinkedHashMap<String, Any?>()
        // Same paging rule: with pageNo 1 and key "abc", only pageNo and pageSize are sent; with
        // pageNo 2 the key is added as well.
        if (!TextUtils.isEmpty(key) && pageNo > 1) {
            map["key"] = key
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 15)

        request(
            { apiService.requireHomeVoiceList(map) },
            homeVoiceList, true
        )
    }

    /**
     * 女性首页推荐列表
     */
    fun requireHomeDateFemaleRecommendList(
        lng: Double,
        lat: Double,
        pageNo: Int,
        key: String,
        cityIdV2: Int
    ) {
        Log.e("来了?", "来了几次")
        val map = LinkedHashMap<String, Any?>()
        if (lng > 0) {
            map.put("lng", BigDecimal(lng.toString() + ""))
        }
        if (lat > 0) {
            map.put("lat", BigDecimal(lat.toString() + ""))
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 15)
        // The key is placed after pageNo and pageSize here, so the map order differs from
        // requireHomeNearbyList.
        if (!TextUtils.isEmpty(key) && pageNo > 1) {
            map["key"] = key
        }
        if (cityIdV2 > 0) {
            map.put("cityIdV2", cityIdV2)
        }
        // All four female lists post to homeFemaleList, so a screen observing it cannot tell which
        // list the result came from.
        request(
            { apiService.requireHomeDateFemaleRecommendList(map) },
            homeFemaleList,true
        )
    }

        /**
     * 女性首页同城列表
     */
    fun requireHomeDateFemaleSameCityList(
        lng: Double,
        lat: Double,
        pageNo: Int,
        key: String,
        cityIdV2: Int
    ) {
        Log.e("来了?", "来了几次")
        val map = LinkedHashMap<String, Any?>()
        if (lng > 0) {
            map.put("lng", BigDecimal(lng.toString() + ""))
        }
        if (lat > 0) {
            map.put("lat", BigDecimal(lat.toString() + ""))
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 15)
        if (!TextUtils.isEmpty(key) && pageNo > 1) {
            map["key"] = key
        }
        if (cityIdV2 > 0) {
            map.put("cityIdV2", cityIdV2)
        }
        request(
            { apiService.requireHomeDateFemaleSameCityList(map) },
            homeFemaleList,true
        )
    }

    /**
     * 女性首页附近列表
     */
    fun requireHomeDateFemaleNearbyList(
        lng: Double,
        lat: Double,
        pageNo: Int,
        key: String
    ) {
        Log.e("来了?", "来了几次")
        val map = LinkedHashMap<String, Any?>()
        if (lng > 0) {
            map.put("lng", BigDecimal(lng.toString() + ""))
        }
        if (lat > 0) {
            map.put("lat", BigDecimal(lat.toString() + ""))
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 15)
        if (!TextUtils.isEmpty(key) && pageNo > 1) {
            map["key"] = key
        }
        request(
            { apiService.requireHomeDateFemaleNearbyList(map) },
            homeFemaleList, true
        )
    }

    /**
     * 女性首页VIP列表
     */
    fun requireHomeDateFemaleVipList(
        pageNo: Int,
        key: String
    ) {
        val map = LinkedHashMap<String, Any?>()
        // This list sends no location or city, only paging fields and the optional key.
        map.put("pageNo", pageNo)
        map.put("pageSize", 15)
        if (!TextUtils.isEmpty(key) && pageNo > 1) {
            map["key"] = key
        }
        request(
            { apiService.requireHomeDateFemaleVipList(map) },
            homeFemaleList, true
        )
    }


    //用户收藏

    fun requireCollect(
        targetMemberNo: String
    ) {

        val map = LinkedHashMap<String, Any?>()
        map["targetMemberNo"] = targetMemberNo
        // Collecting and blocking call the same requireCollect endpoint; only this type value (1)
        // and the target LiveData differ from requireBlack.
        map["type"] = 1

        request(
            { apiService.requireCollect(ApiUtil.parseObjectToBody(map)) },
            collectResult, true
        )
    }

    //用户拉黑

    fun requireBlack(
        targetMemberNo: String
    ) {

        val map = LinkedHashMap<String, Any?>()
        map["targetMemberNo"] = targetMemberNo
        // type 2 selects blocking on the shared endpoint; the result goes to blackResult so that
        // it stays apart from collectResult.
        map["type"] = 2
        request(
            { apiService.requireCollect(ApiUtil.parseObjectToBody(map)) },
            blackResult, true
        )
    }

        /**
         * Requests one page of the hot-search list for the given type, with the same rule of
         * sending the key only after page 1.
         */
        fun requireSearchHotList(
            type: String,
            key: String,
            pageNo: Int
        ) {
            val map = LinkedHashMap<String, Any?>()
            map["type"] = type
            if (!TextUtils.isEmpty(key) && pageNo > 1) {
                map["key"] = key
            }
            // No pageSize is put into the map, so the endpoint's own page size applies.
            map["pageNo"] = pageNo

            request(
                { apiService.requireSearchHotList(map) },
                searchHotList, true
            )
        }

        //搜索结果
        fun requireSearchKeyWordList(
            type: String,
            keyword: String,
            pageNo: Int
        ) {
            val map = LinkedHashMap<String, Any?>()
            map["type"] = type
            // Unlike key in the other methods, keyword does not depend on pageNo, so it is sent on
            // every page whenever it is non-empty.
            if (!TextUtils.isEmpty(keyword)) {
                map["keyword"] = keyword
            }
            map["pageNo"] = pageNo
            request(
                { apiService.requireSearchKeyWordList(map) },
                searchKeyWordList, true
            )
        }

        /**
         * 保存声音接口
         */
        fun requireSaveAudio(memberId: Int, attachId: Long) {
            val map = LinkedHashMap<String, Any?>()
            map["memberId"] = memberId
            map["attachId"] = attachId
            // Only the third argument is left at its default; the result goes to saveAudioResult
            // as ResultState<Any?>.
            request(
                { apiService.requireSaveAudio(map) },
                saveAudioResult
            )
        }

    //视频列表
    fun requireHomeVideoList(pageNo: Int? = 1, key: String? = null) {
        val map = LinkedHashMap<String, Any?>()
        // pageNo is nullable, so a null value is still put into the map as an entry with no value.
        map["pageNo"] = pageNo
        // The key is sent for any page other than 1, including a null pageNo; a blank key such as
        // " " is left out.
        if (!key.isNullOrBlank() && pageNo != 1) map["key"] = key
        request({ apiService.requireHomeVideoList(map) }, homeVideoListResult)
    }
}
