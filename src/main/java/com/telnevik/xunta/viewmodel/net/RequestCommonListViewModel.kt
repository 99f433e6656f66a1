/*
 * Builds query maps for three paged list calls and posts each outcome into a LiveData held here.
 * The favorite and black-list calls differ only in the type value (1 or 2) and share
 * whiteOrBlackResult, so an observer cannot tell from that field which call produced a result.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.common.CommonListResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCommonListViewModel : AppViewModel() {

    /**
     * 收藏/黑名单列表
     */
    var whiteOrBlackResult = MutableLiveData<ResultState<CommonListResult>>()

    /**
     * 访客列表
     */
    var visitorResult = MutableLiveData<ResultState<CommonListResult>>()

    fun requestFavorite(pageNo: Int? = 1, pageSize: Int = 10) {
        val params = mutableMapOf<String, Any>()
        // A null pageNo leaves the key out of the map instead of sending null.
        pageNo?.let { params["pageNo"] = it }
        params["pageSize"] = pageSize
        params["type"] = 1
        request({ apiService.requireBlackOrWhiteList(params) }, whiteOrBlackResult, false)
    }

    fun RequestBlack(pageNo: Int? = 1, pageSize: Int = 10){
        val params = mutableMapOf<String, Any>()
        pageNo?.let { params["pageNo"] = it }
        params["pageSize"] = pageSize
        params["type"] = 2
        request({ apiService.requireBlackOrWhiteList(params) }, whiteOrBlackResult, false)
    }

    /**
     * Pages by cursor: lastTime is sent with maxCnt in place of a page number.
     */
    fun requestVisitor(pageSize: Int, lastTime: Long) {
        val params = mutableMapOf<String, Any>()
        params["maxCnt"] = pageSize
        params["lastTime"] = lastTime
        request({ apiService.requireVisitorList(params) }, visitorResult, false)
    }
}
