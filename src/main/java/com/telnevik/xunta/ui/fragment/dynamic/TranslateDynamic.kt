/*
 * Looks up a cached translation for the dynamic at translatePosition on the IO dispatcher. Then,
 * on the main thread, it either posts the cached entity as a TranslateTextEvent or falls back to
 * translateTextByGoogle.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.telnevik.xunta.dao.DynamicTranslateEntity
import com.telnevik.xunta.model.DynamicInfoRes
import com.telnevik.xunta.model.dynamic.TranslateTextEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toJson

/**
 * @description：查询和翻译方法
 */
suspend fun DynamicDetailFragment.translateDynamic() {
    val translateEntity = withContext(Dispatchers.IO) {
        // Before the single lookup, this also refills the fragment's dynamicTranslateList with
        // every stored row.
        dynamicTranslateList = dynamicTranslateDao?.getAllData() as ArrayList<DynamicTranslateEntity>?
        Log.e(
            "Header-Dynamic-Click",
            "DynamicTranslateDao：${dynamicTranslateList.toJson()}"
        )
        (dynamicItemAdapter.data[translatePosition] as DynamicInfoRes).id?.let {
            // A null id gives a null entity, which sends the flow to the translation branch.
            dynamicTranslateDao?.getDataByID(it)
        }
    }
    if (translateEntity != null) {
        // 数据库已存在翻译记录，直接使用
        lifecycleScope.launch(Dispatchers.Main) {
            eventViewModel.translateDynamicID.postValue(
                TranslateTextEvent(
                    translateEntity, false
                )
            )
        }
    } else {
        lifecycleScope.launch(Dispatchers.Main) {
            translateTextByGoogle()
        }
    }
}
