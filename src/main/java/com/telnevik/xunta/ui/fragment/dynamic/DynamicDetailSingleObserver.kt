/*
 * Applies a loaded dynamic detail to the fragment. With no detail it shows the empty state;
 * otherwise it shows the page, stores the detail in the view model, sets the comment input's
 * visibility, fills both adapters and tracks the comment count. A coroutine swaps in cached
 * translations after the IO lookup, so the list can first appear untranslated.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telnevik.xunta.R
import com.telnevik.xunta.model.DynamicInfoRes
import com.telnevik.xunta.model.dynamic.CommentChangeEvent
import com.telnevik.xunta.model.dynamic.DynamicSingleResult
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.zentevel.utillibrary.weight.edit.EditTextWithScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicDetailSingleObserver(val fragment: DynamicDetailFragment) : (DynamicSingleResult) -> Unit {

    override fun invoke(dynamicSingleResult: DynamicSingleResult) {
        val radioDetail = dynamicSingleResult.radioDetail
        if (radioDetail == null){
            fragment.loadService.showCallback(LoadEmptyCallback::class.java)
            return
        }
        fragment.loadService.showSuccess()
        val listData = mutableListOf<DynamicInfoRes>()
        listData.add(radioDetail)
        //设置动态传递值
        fragment.mViewModel.dynamicDetail = radioDetail

        //动态是否有评论权限
        if (radioDetail.commentStatus == null || radioDetail.commentStatus != 1){
            // Reached when commentStatus is null or anything but 1, e.g. 0 or 2; only 1 hides the
            // input.
            fragment.view!!.findViewById<EditTextWithScrollView>(R.id.edt_comment_enter).visibility = View.VISIBLE
        }else{
            //禁止评论
            fragment.view!!.findViewById<EditTextWithScrollView>(R.id.edt_comment_enter).visibility = View.GONE
        }
        // The translation lookup runs on IO; back on the main thread the cached translation is
        // swapped in for each item that has one and the list is redrawn.
        fragment.lifecycleScope.launch {
            val entities = withContext(Dispatchers.IO){
                listData.map { dynamicInfoRes -> dynamicInfoRes.id?.let { fragment.dynamicTranslateDao?.getDataByID(it) } }
            }
            listData.forEachIndexed { index, dynamicInfoRes ->
                val entity = entities[index]
                if (entity != null) {
                    dynamicInfoRes.content = entity.newString
                    dynamicInfoRes.hasTranslate = true
                    listData[index] = dynamicInfoRes
                }
            }
            // Items were changed in place, so a full redraw is requested only when at least one
            // translation was found.
            if (entities.any { it != null }) {
                fragment.dynamicItemAdapter.notifyDataSetChanged()
            }
        }
        // This runs before the launched lookup finishes; the first load sets the list directly,
        // while a reload flagged by the comment observer goes through the diff.
        if (!fragment.isCommentRefresh) {
            fragment.dynamicItemAdapter.setNewInstance(listData)
        } else {
            fragment.dynamicItemAdapter.setDiffNewData(listData)
        }
        fragment.dynamicCommentAdapter.setNewInstance(radioDetail.commentInfos?.toMutableList())
        // -1 means no count is recorded yet; later loads publish a CommentChangeEvent only when
        // the count grows, e.g. 3 to 4, and an equal or lower count leaves the stored value
        // unchanged.
        if ( fragment.startCommentCount == -1 ){
            //第一次进来
            fragment.startCommentCount = radioDetail.commentCount
        }else{
            if ( fragment.startCommentCount!! < radioDetail.commentCount ){
                //回退刷新以后 更新前后比对 有改动 告知其他界面 某条已评论
                fragment.startCommentCount = radioDetail.commentCount
                fragment.eventViewModel.commentDynamicID.value = (CommentChangeEvent(radioDetail.id,radioDetail.commentCount))
            }
        }
    }
}
