/*
 * Sends the server requests behind voice and video calls: inviting, answering an invitation with a
 * status, fetching a channel token, checking the next minutes' consume state, accepting, hanging
 * up, and confirming or listing signaling. Each public method builds a parameter map, either wraps
 * it with ApiUtil.parseObjectToBody or passes it as-is, and hands the call to the base request
 * helper. That helper reports the outcome as a ResultState into one LiveData field, which the
 * views observe; the view model keeps no other state.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.model.call.CallTokenData
import com.telnevik.xunta.model.call.ConsumeStateData
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.call.MediaCallData
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCallViewModel : BaseViewModel() {
    /**
     * Each LiveData here is fed by exactly one method below, so an observer sees only that
     * request's results. Because the fields are var, reassigning one would leave existing
     * observers attached to the old instance.
     */
    var inviteAudioCallDataResult = MutableLiveData<ResultState<InviteCallData>>()
    var inviteVideoCallDataResult = MutableLiveData<ResultState<InviteCallData>>()
    var audioCallInvitationResult = MutableLiveData<ResultState<Any>>()
    var callTokenDataResult = MutableLiveData<ResultState<CallTokenData>>()
    var videoCallTokenDataResult = MutableLiveData<ResultState<CallTokenData>>()
    var consumeStateDataResult = MutableLiveData<ResultState<ConsumeStateData>>()
    var consumeVideoCallStateDataResult = MutableLiveData<ResultState<ConsumeStateData>>()
    var audioCallHangupResult = MutableLiveData<ResultState<Any>>()
    var videoCallHangupResult = MutableLiveData<ResultState<Any>>()
    var audioCallAcceptResult = MutableLiveData<ResultState<Any>>()
    var videoCallAcceptResult = MutableLiveData<ResultState<Any>>()
    var audioCallSignalingConfirmResult = MutableLiveData<ResultState<Any>>()
    var unreceivedSignalingListResult = MutableLiveData<ResultState<List<MediaCallData>>>()


    /**
     * The module value "voice_call" marks this invitation as audio, and targetMemberNo identifies
     * the member being called.
     */
    fun requireInviteAudioCall(targetMemberNo: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["module"] = "voice_call"
        params["targetMemberNo"] = targetMemberNo
        request(
            { apiService.requireInviteAudioCall(ApiUtil.parseObjectToBody(params)) },
            inviteAudioCallDataResult
        )
    }

    /**
     * Uses the same invite endpoint as requireInviteAudioCall. Only the module value "video_call"
     * and the LiveData receiving the result differ.
     */
    fun requireInviteVideoCall(targetMemberNo: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["module"] = "video_call"
        params["targetMemberNo"] = targetMemberNo
        request(
            { apiService.requireInviteAudioCall(ApiUtil.parseObjectToBody(params)) },
            inviteVideoCallDataResult
        )
    }

    /**
     * The status goes to the endpoint as a separate argument, while callHistId travels in the
     * request body.
     */
    fun requireInvitationCall(status: String, callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireInvitationAudioCall(status, ApiUtil.parseObjectToBody(params)) },
            audioCallInvitationResult
        )
    }

    /**
     * An empty list returns before any request is made, so audioCallSignalingConfirmResult is not
     * updated in that case.
     */
    fun requireConfirmSignalingReceived(signaling: ArrayList<String>) {
        if (signaling.isEmpty()) {
            return
        }
        // The lambda is evaluated inside the request helper rather than here. The snapshot keeps
        // later additions or removals the caller makes to signaling out of the body that is sent.
        var newSignaling = mutableListOf<String>().apply {
            //拷贝集合，生成新的不指向原集合
            signaling.forEach { this.add(it) }
        }

        request(
            {
                apiService.requireConfirmSignalingReceived(
                    ApiUtil.parseObjectToBody(
                        newSignaling
                    )
                )
            },
            audioCallSignalingConfirmResult
        )
    }

    /**
     * Unlike the body-based calls, the map is passed directly to the token GET request.
     */
    fun requireAudioCallToken(channelSerial: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["channelSerial"] = channelSerial
        request({ apiService.requireAudioCallTokenGet(params) }, callTokenDataResult)
    }

    /**
     * Sends the same request as requireAudioCallToken. Only the LiveData receiving the
     * CallTokenData differs.
     */
    fun requireVideoCallToken(channelSerial: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["channelSerial"] = channelSerial
        request({ apiService.requireAudioCallTokenGet(params) }, videoCallTokenDataResult)
    }

    /**
     * Passes callHistId as a plain map, like the token request, rather than as a request body.
     */
    fun requireCheckNextMinutesConsumeState(callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireNextMinutesConsumeState(params) },
            consumeStateDataResult
        )
    }

    /**
     * Same request as requireCheckNextMinutesConsumeState, but the result is reported into
     * consumeVideoCallStateDataResult instead.
     */
    fun requireVideoCallCheckNextMinutesConsumeState(callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireNextMinutesConsumeState(params) },
            consumeVideoCallStateDataResult
        )
    }


    /**
     * callHistId is wrapped into a request body before the hangup call.
     */
    fun requireAudioCallHangup(callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireAudioCallHangup(ApiUtil.parseObjectToBody(params)) },
            audioCallHangupResult
        )
    }

    /**
     * Same hangup request as requireAudioCallHangup, reported into videoCallHangupResult.
     */
    fun requireVideoCallHangup(callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireAudioCallHangup(ApiUtil.parseObjectToBody(params)) },
            videoCallHangupResult
        )
    }


    /**
     * callHistId is wrapped into a request body before the accept call.
     */
    fun requireAudioCallAccept(callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireAudioCallAccept(ApiUtil.parseObjectToBody(params)) },
            audioCallAcceptResult
        )
    }

    /**
     * Same accept request as requireAudioCallAccept, reported into videoCallAcceptResult.
     */
    fun requireVideoCallAccept(callHistId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["callHistId"] = callHistId
        request(
            { apiService.requireAudioCallAccept(ApiUtil.parseObjectToBody(params)) },
            videoCallAcceptResult
        )
    }

    /**
     * Takes no parameters. The returned MediaCallData list lands in unreceivedSignalingListResult.
     */
    fun requireUnreceivedSignalingList() {
        request(
            { apiService.requireUnreceivedSignalingList() },
            unreceivedSignalingListResult
        )
    }
}
