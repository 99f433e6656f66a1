/*
 * Fetches club data and sends club actions over the network, publishing each call's outcome to its
 * own LiveData. Every method builds its parameters, passes an apiService call to the base request
 * helper and names the ResultState LiveData it fills, so screens observe that field rather than a
 * return value. Paging shares lastDateTime, which callers must assign before asking for a page
 * after the first.
 */
package com.telnevik.xunta.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.model.club.ClubDetailResult
import com.telnevik.xunta.model.club.ClubEquityResult
import com.telnevik.xunta.model.club.ClubEvaluateInfoResult
import com.telnevik.xunta.model.club.ClubHomeResult
import com.telnevik.xunta.model.club.ClubTagInfoResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Each request method feeds exactly one LiveData field below, so a repeated call replaces the
 * previous state in that same field.
 */
class MainClubViewModel : BaseViewModel() {

    /** 下一页数据的参照时间(用作下次拉取数据的标志) */
    var lastDateTime: Long? = null

    /** 俱乐部列表 */
    var clubHomeListData: MutableLiveData<ResultState<ClubHomeResult>> = MutableLiveData()

    /** 俱乐部详情 */
    var clubDetailData: MutableLiveData<ResultState<ClubDetailResult>> = MutableLiveData()

    /** 俱乐部权益 */
    var clubEquityResult: MutableLiveData<ResultState<ClubEquityResult>> = MutableLiveData()

    /** 标签信息 */
    var clubTagInfoResult: MutableLiveData<ResultState<ClubTagInfoResult>> = MutableLiveData()

    /** 评价信息 */
    var clubEvaluateInfoResult: MutableLiveData<ResultState<ClubEvaluateInfoResult>> =
        MutableLiveData()

    /** 俱乐部评价 */
    var clubEvaluateResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    /** 俱乐部解锁 */
    var clubUnlockResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    /** 获取俱乐部列表 */
    fun requestClubList(pageSize: Int, cityId: Int) {
        val requestMap = mutableMapOf<String, Any?>().apply {
            // The sent page size is fixed at 15; the pageSize argument only decides whether
            // lastDateTime is sent.
            put("pageSize", 15)
            // A cityId of 0 means no city filter, so the key is left out.
            if (cityId != 0) put("cityId", cityId)
            // Example: requestClubList(1, 0) sends only pageSize=15, while requestClubList(2, 5)
            // also sends cityId=5 and the current lastDateTime, which is null if nobody assigned
            // it.
            if (pageSize != 1) put("lastDateTime", lastDateTime)
        }
        request(
            block = {
                apiService.requireHomeClub(requestMap)
            },
            resultState = clubHomeListData,
        )
    }

    /** 获取俱乐部详情 */
    fun requestClubDetail(id: Int) {
        val requestMap = mutableMapOf<String, Any>().apply { put("id", id) }
        request(
            block = { apiService.requireClubDetail(requestMap) },
            resultState = clubDetailData,
        )
    }

    /** 俱乐部评价 */
    fun requestClubEvaluate(id: Int, score: Int, tags: List<String>) {
        val requestMap = mutableMapOf<String, Any>().apply {
            put("clubId", id)
            put("score", score)
            put("tags", tags)
        }

        // The map is turned into a request body by ApiUtil.parseObjectToBody, unlike the detail
        // and evaluate-info calls, which pass the map itself.
        request(
            block = {
                apiService.requireEvaluateClub(
                    ApiUtil.parseObjectToBody(requestMap)
                )
            },
            resultState = clubEvaluateResult,
        )
    }

    /** 获取俱乐部权益 */
    fun requestClubEquity() {
        request(
            block = { apiService.requireClubHouse() },
            resultState = clubEquityResult,
        )
    }

    /** 俱乐部解锁 */
    fun requestClubUnlock(id: Int, free: Boolean) {
        val requestMap = mutableMapOf<String, Any>().apply {
            // The id is sent under the key consumeId, not id as in the detail call.
            put("consumeId", id)
            put("free", free)
        }
        request(
            block = {
                apiService.requireUnlockClub(
                    ApiUtil.parseObjectToBody(requestMap)
                )
            },
            resultState = clubUnlockResult,
        )
    }

    /** 获取标签信息 */
    fun requireClubTagInfo() {
        request(
            block = { apiService.requireClubTagInfo() },
            resultState = clubTagInfoResult,
        )
    }

    /** 获取评价信息 */
    fun requestEvaluateInfo(id: Int) {
        val requestMap = mutableMapOf<String, Any>().apply { put("id", id) }
        request(
            block = { apiService.requireEvaluateInfo(requestMap) },
            resultState = clubEvaluateInfoResult,
        )
    }
}
