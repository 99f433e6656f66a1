/*
 * Applies a loaded feed page to the fragment. On page 1 it stops media playback, replaces the
 * adapter data, records the first item's id and, if a refresh is pending, clears the flag and
 * requests the next page at once. Later pages are appended and set the refresh flag again. In the
 * background, page-1 items whose ids have a stored translation get that text swapped in.
 * Hidden-item ids are re-applied only when first received or when their count changes, and
 * load-more is ended on an empty page and completed otherwise.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import androidx.lifecycle.lifecycleScope

import com.telnevik.xunta.model.dynamic.DynamicItemResult
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.zentevel.utillibrary.utils.media.MediaHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicListSuccessHandler(private val fragment: MainDynamicFragment) :
    (DynamicItemResult) -> Unit {
    override fun invoke(dynamicItemResult: DynamicItemResult) {
        fragment.loadService.showSuccess()
        /*  分页和刷新收尾操作  */
        fragment.setRefreshFinish()
        /*  记录上一页的最后时间  */fragment.mLastDateTime = dynamicItemResult.lastDateTime
        if (fragment.pageIndex == 1) {
            MediaHelper.setStopPlay()

            /*用于从本地翻译库匹配*/
            fragment.lifecycleScope.launch {
                // Lookups run on the IO dispatcher. Matched items get their content swapped for
                // the stored translation on the main thread and are flagged as translated.
                val translated = withContext(Dispatchers.IO) {
                    // mapNotNull keeps only items with a stored entry; items with a null id or no
                    // match are dropped, so translated holds only pairs to apply.
                    dynamicItemResult.list?.mapNotNull { dynamicInfoRes ->
                        val id = dynamicInfoRes.id
                        var translateEntity =
                            id?.let { fragment.dynamicTranslateDao?.getDataByID(it) }

                        translateEntity?.let { dynamicInfoRes to it.newString }
                    }
                }
                translated?.forEach { (dynamicInfoRes, newString) ->
                    dynamicInfoRes.content = newString
                    dynamicInfoRes.hasTranslate = true
                }
                if (!translated.isNullOrEmpty()) {
                    // Refreshes every row because matched items had their content changed in
                    // place, and the adapter has no other signal of that change.
                    fragment.dynamicItemAdapter.notifyDataSetChanged()
                }
            }

            fragment.dynamicItemAdapter.setNewInstance(dynamicItemResult.list)
            if (!dynamicItemResult.list.isNullOrEmpty()) {
                dynamicItemResult.list?.get(0)?.id?.let {
                    fragment.mViewModel.lastDynamicId = it
                }
            } else {
                fragment.loadService.showCallback(LoadEmptyCallback::class.java)
            }
            if (fragment.isRefresh) {
                fragment.isRefresh = false
                /*  分页要是有数据 则拉取新数据  */
                fragment.loadMoreDynamicData()
            }
        } else {
            dynamicItemResult.list?.let { fragment.dynamicItemAdapter.addData(it) }
            fragment.isRefresh = true
        }
        /*  此处记录被隐藏的动态  */
        if (fragment.removeRadioIdList == null) {
            fragment.removeRadioIdList = dynamicItemResult.removeRadioIdList
            fragment.dynamicItemAdapter.removeLimitedDynamic(fragment.removeRadioIdList)
        } else if (fragment.removeRadioIdList?.size != dynamicItemResult.removeRadioIdList?.size) {
            fragment.removeRadioIdList = dynamicItemResult.removeRadioIdList
            fragment.dynamicItemAdapter.removeLimitedDynamic(fragment.removeRadioIdList)
        }
        /*  返回数据为空的时候加上收尾标志  */if (dynamicItemResult.list.isNullOrEmpty()) {
            fragment.dynamicItemAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            fragment.dynamicItemAdapter.loadMoreModule.loadMoreComplete()
        }
    }
}
