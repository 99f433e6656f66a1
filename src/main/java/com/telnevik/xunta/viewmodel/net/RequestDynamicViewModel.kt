/*
 * Issues the feed's network calls and hands each outcome to observers through LiveData. Every
 * method builds its parameters, then passes a suspend lambda calling apiService together with a
 * target LiveData to the library's request helper, which runs it and posts a ResultState there.
 * Most targets are fields shared across calls, so a later call replaces the earlier result. The
 * exception is deletion, which gets a fresh LiveData per call. Some calls send their map as query
 * parameters, others turn it into a body with ApiUtil.parseObjectToBody.
 */
package com.telnevik.xunta.viewmodel.net

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.UpdateFileRadio
import com.telnevik.xunta.model.UpdateFileResp
import com.telnevik.xunta.model.banner.BannerPageResult
import com.telnevik.xunta.model.dynamic.CheckPublishDynamicPermission
import com.telnevik.xunta.model.dynamic.DynamicItemResult
import com.telnevik.xunta.model.dynamic.DynamicSingleResult
import com.telnevik.xunta.model.dynamic.GuessItemResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestDynamicViewModel : AppViewModel() {

    //广场首页
    var dynamicItemResult = MutableLiveData<ResultState<DynamicItemResult>>()

    //个人主页的广场
    var memberDynamicItemResult = MutableLiveData<ResultState<DynamicItemResult>>()

    //广场单条详情
    var dynamicSingleItemResult = MutableLiveData<ResultState<DynamicSingleResult>>()

    //点赞结果
    var dynamicLikeResult = MutableLiveData<ResultState<Any>>()

    //评论结果
    var dynamicCommentResult = MutableLiveData<ResultState<Any>>()

    //上传图片等文件的uid
    var radioUpdateFile = MutableLiveData<ResultState<UpdateFileResp>>()

    //发表新帖子是否成功
    var newDynamicPublishResult = MutableLiveData<ResultState<Any>>()

    //检查是否有权限发表帖子
    var checkPublishDynamicPermissionResult = MutableLiveData<ResultState<CheckPublishDynamicPermission>>()

    //我的动态
    var myDynamicResult = MutableLiveData<ResultState<DynamicItemResult>>()

    //广场动态界面的banner
    var dynamicBannerResult = MutableLiveData<ResultState<BannerPageResult>>()

    //猜你喜欢的列表
    var guessLikeResult = MutableLiveData<ResultState<GuessItemResult>>()


    fun requireDynamicBannerResult(){
        request(
            { apiService.requireDynamicBannerGet() },
            dynamicBannerResult,
        )
    }

    /**
     * Uses a cursor for paging: pass null for the first page so lastDateTime is left out, then
     * pass a timestamp for later pages; pageSize is always 15.
     */
    fun requestDynamicItemList(lastDateTime:Long?)
    {
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        reqMap["pageSize"] = 15
        if ((lastDateTime!=null)){
            reqMap["lastDateTime"] = lastDateTime
        }
        request(
            {apiService.requireFindDynamicList(reqMap)},
            dynamicItemResult,
        )
    }

    /**
     * The id is sent as a string inside a request body, not as a query parameter.
     */
    fun requestDynamicLike(id: Int) {
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        reqMap["radioId"] = id.toString()
        request(
            {apiService.requireDynamicLike(ApiUtil.parseObjectToBody(reqMap))},
            dynamicLikeResult
        )
    }

    /**
     * A new LiveData is made for each call, so two deletes in a row report separately; the caller
     * must observe the returned object, since no field holds it. Unlike the other calls, this one
     * passes true as the helper's third argument.
     */
    fun requireDeleteRadio(radioId: Int):MutableLiveData<ResultState<Any>>{
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        reqMap["radioId"] = radioId.toString()
        val deleteRadioResult:MutableLiveData<ResultState<Any>> = MutableLiveData()
        request(
            {apiService.requireDeleteRadio(ApiUtil.parseObjectToBody(reqMap))},
            deleteRadioResult,
            true
        )
        return deleteRadioResult
    }

    fun requireDynamicDetail(id: Int) {
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        // The id is sent in string form as a query parameter, not in a body.
        reqMap["radioId"] = id.toString()
        request(
            {apiService.requireDynamicDetail(reqMap)},
            dynamicSingleItemResult
        )
    }

    /**
     * Follows the same cursor rule as the main feed, limited to one member by memberId.
     */
    fun requireMemberDynamicList(lastDateTime: Long?, memberId: Int) {
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        if ((lastDateTime!=null)){
            reqMap["lastDateTime"] = lastDateTime
        }
        reqMap["pageSize"] = 15
        reqMap["memberId"] = memberId
        request(
            {apiService.requireMemberDynamicList(reqMap)},
            memberDynamicItemResult
        )
    }

    fun requireUpdateFile(uploadFiles: UpdateFileRadio) {
        request(
            {apiService.requireUpdateFileRadio(ApiUtil.parseObjectToBody(uploadFiles))},
            radioUpdateFile
        )
    }

    /**
     * commentStatus is always put, even when null. hiddenStatus is left out only when it is
     * exactly -1, so the default omits it, 0 sends 0, and null sends a null entry. A null
     * uploadFiles omits attachIds, but an empty list is still sent.
     */
    fun requirePublishNewDynamic(dynamicTextContent: String? = null, commentStatus: Int? = 1, hiddenStatus: Int? = -1, uploadFiles: MutableList<Int>? = null) {
        val reqMap:MutableMap<String,Any?> = mutableMapOf()
        reqMap["commentStatus"] = commentStatus
        if (dynamicTextContent != null){
            reqMap["content"] = dynamicTextContent
        }
        // -1 means no hidden status is sent
        if (hiddenStatus != -1){
            reqMap["hiddenStatus"] = hiddenStatus
        }
        if (uploadFiles != null){
            reqMap["attachIds"] = uploadFiles
        }
        request(
            {apiService.requirePublishNewDynamic(ApiUtil.parseObjectToBody(reqMap))},
            newDynamicPublishResult
        )
    }

    fun requireCheckPublishDynamicPermission() {
        request(
            {apiService.requireCheckPublishDynamicPermission()},
            checkPublishDynamicPermissionResult
        )
    }

    /**
     * Each argument is left out when null; pageSize defaults to 15, so it is sent unless null is
     * passed explicitly.
     */
    fun requestMyDynamicRequire(memberId:Int? = null, lastDateTime:Long? = null, pageSize:Int? = 15) {
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        if (memberId!=null){
            reqMap["memberId"] = memberId
        }
        if (lastDateTime!=null){
            reqMap["lastDateTime"] = lastDateTime
        }
        if (pageSize!=null){
            reqMap["pageSize"] = pageSize
        }
        request({apiService.requireMyDynamic(reqMap)},
            myDynamicResult)
    }

    fun requirePublishDynamicComment(radioId: Long, senderId: Int, receiverId: Int? = null, content: String? = null, parentCommentId: Int = 0) {
        // A null or empty comment returns without a request, so dynamicCommentResult keeps its old
        // value and observers get no signal.
        if (content == null||content.isEmpty()){
            return
        }
        val reqMap:MutableMap<String,Any?> = mutableMapOf()
        reqMap["radioId"] = radioId
        reqMap["senderId"] = senderId
        // receiverId is always put, as null when there is no receiver.
        reqMap["receiverId"] = receiverId
        reqMap["content"] = content
        // A parentCommentId of 0 marks a top-level comment and is left out; any other value is
        // sent as the parent.
        if (parentCommentId != 0){
            reqMap["parentCommentId"] = parentCommentId
        }
        request(
            {apiService.requireDynamicComment(ApiUtil.parseObjectToBody(reqMap))},
            dynamicCommentResult
        )
    }

    fun requestGuesslikeList(type:String, key:String, pageNo:Int) {
        val reqMap:MutableMap<String,Any> = mutableMapOf()
        reqMap["type"] = type
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the key filter is
        // left out; type and pageNo are always sent, and paging here goes by page number, not
        // timestamp.
        if (!TextUtils.isEmpty(key)){
            reqMap["key"] = key
        }
        reqMap["pageNo"] = pageNo

        request(
            {apiService.requireGuessList(reqMap)},
            guessLikeResult
        )
    }
}
