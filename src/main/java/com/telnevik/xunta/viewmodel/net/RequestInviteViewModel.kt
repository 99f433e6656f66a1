/*
 * Loads the user's invite info, invite code and a paged list of invited members for the UI to
 * observe. Each method starts a request through the library's request helper. That helper posts
 * the request's result state into the matching LiveData field.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.model.invite.InviteCodeData
import com.telnevik.xunta.model.invite.InviteInfoData
import com.telnevik.xunta.model.invite.InvitedMemberResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestInviteViewModel : BaseViewModel() {
    var inviteInfoResult = MutableLiveData<ResultState<InviteInfoData>>()

    var inviteCodeDataResult = MutableLiveData<ResultState<InviteCodeData>>()

    var invitedMemberResult = MutableLiveData<ResultState<InvitedMemberResult>>()

    /**
     * 获取个人邀请信息
     */
    fun requireInviteInfoResult() {
        request({ apiService.requirePersonalInviteInfo() }, inviteInfoResult)
    }

    /**
     * 获取邀请码
     */
    fun requireInviteCodeData() {
        request({ apiService.requireInviteCode() }, inviteCodeDataResult)
    }

    /**
     * 获取邀请会员
     */
    fun requireInviteMemberList(pageNo: Int? = 1) {
        // Page size is fixed at 15. Calling with no argument asks for page 1, while passing null
        // puts a null value under pageNo.
        val params = mutableMapOf<String, Any?>().apply {
            put("pageSize", 15)
            put("pageNo", pageNo)
        }
        request({
            apiService.requireInvitedMemberList(params)
        }, invitedMemberResult)
    }
}
