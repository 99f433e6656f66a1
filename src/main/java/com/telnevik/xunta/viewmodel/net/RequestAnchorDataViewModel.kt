/*
 * Sends anchor and call requests and publishes each outcome on its own LiveData of ResultState.
 * Each method builds a small parameter map and passes a suspend API call to the library's request
 * helper, which writes the resulting state into the matching field. Callers observe the field that
 * belongs to the method they call. Some endpoints take the map directly, while others first turn
 * it into a request body with ApiUtil.parseObjectToBody.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.model.anchor.AnchorCallData
import com.telnevik.xunta.model.anchor.AnchorInfo
import com.telnevik.xunta.model.anchor.AnchorInvitationStatus
import com.telnevik.xunta.model.anchor.AnchorListResult
import com.telnevik.xunta.model.call.CallTokenData
import com.telnevik.xunta.model.call.ConsumeStateData
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestAnchorDataViewModel : BaseViewModel() {

    /**
     * Each field is written by exactly one method below, so an observer sees only that endpoint's
     * results.
     */
    var anchorListResult: MutableLiveData<ResultState<AnchorListResult>> = MutableLiveData()
    var anchorInfoResult: MutableLiveData<ResultState<AnchorInfo>> = MutableLiveData()
    /**
     * This field is fed by requireAnchorInvite, not by requireAnchorInvitation.
     */
    var anchorCalDataResult: MutableLiveData<ResultState<AnchorCallData>> = MutableLiveData()
    /**
     * The type is Any, so observers get no typed payload, only the request state.
     */
    var anchorInvitationResult: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var consumeStateDataResult: MutableLiveData<ResultState<ConsumeStateData>> = MutableLiveData()
    var anchorCallHangupResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    var anchorInvitationStatusResult: MutableLiveData<ResultState<AnchorInvitationStatus>> =
        MutableLiveData()
    var anchorCallTokenDataResult: MutableLiveData<ResultState<CallTokenData>> = MutableLiveData()

    /**
     * 获取主播列表
     */
    fun requireAnchorList(pageNo: Int) {
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["pageNo"] = pageNo
        // The page size is fixed at 60 whatever page the caller asks for.
        requestMap["pageSize"] = 60

        request({ apiService.requireAnchorList(requestMap) }, anchorListResult)
    }


    /**
     * 获取主播信息
     */
    fun requireAnchorInfo(anchorUid: Int) {
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["anchorUid"] = anchorUid

        request({ apiService.requireAnchorInfo(requestMap) }, anchorInfoResult)
    }

    /**
     * 邀请主播通话
     */
    fun requireAnchorInvite(
        module: String = "video_call_cb",
        targetAnchorUid: String,
    ) {
        // Because the defaulted module comes before the required parameter, a caller must name
        // targetAnchorUid to keep the "video_call_cb" default.
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["module"] = module
        requestMap["targetAnchorUid"] = targetAnchorUid
        request(
            {
                // The map is converted to a body here, while the list, info, consume-state and
                // status calls send the map as it is.
                apiService.requireAnchorInvite(
                    ApiUtil.parseObjectToBody(requestMap)
                )
            }, anchorCalDataResult
        )
    }

    /**
     * Sends the given invitation status for a call.
     */
    fun requireAnchorInvitation(
        status: String = "invited",
        callHistId: Int,
    ) {
        // The status does not go in the body; it is passed to the API as its own argument, and the
        // body holds only callHistId. A caller must name callHistId to keep the "invited" default.
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["callHistId"] = callHistId
        request(
            {
                apiService.requireAnchorInvitation(
                    status,
                    ApiUtil.parseObjectToBody(requestMap)
                )
            }, anchorInvitationResult
        )
    }

    /**
     * get the consume state for the next minutes of a call
     */
    fun requireAnchorNextMinutesConsumeState(callHistId: Int) {
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["callHistId"] = callHistId

        request({ apiService.requireAnchorNextMinutesConsumeState(requestMap) }, consumeStateDataResult)
    }

    /**
     * get invitation status of a call
     */
    fun requireAnchorInvitationStatus(callHistId: Int) {
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["callHistId"] = callHistId

        request({ apiService.requireAnchorInvitationStatus(requestMap) }, anchorInvitationStatusResult)
    }

    /**
     * hangUp anchor call
     */
    fun requireHangupAnchorCall(callHistId: Int) {
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["callHistId"] = callHistId
        // A hang-up reports only its state, through the Any-typed field.
        request({ apiService.requireHangupAnchorCall(ApiUtil.parseObjectToBody(requestMap)) }, anchorCallHangupResult)
    }

    /**
     * get call token
     */
    fun requireAnchorCallToken(channelSerial: String) {
        val requestMap: MutableMap<String, Any> = mutableMapOf()
        requestMap["channelSerial"] = channelSerial
        // The token comes from the audio token endpoint and is keyed by channel serial, not by
        // call history id.
        request({ apiService.requireAudioCallTokenGet(requestMap) }, anchorCallTokenDataResult)
    }
}
