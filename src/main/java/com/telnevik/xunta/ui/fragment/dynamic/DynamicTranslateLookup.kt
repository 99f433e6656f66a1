/*
 * Reloads all stored translations into the fragment's list, then looks up the entry for the item
 * at translatePosition and returns it through the passed reference, leaving null when the item has
 * no id.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.util.Log

import com.telnevik.xunta.dao.DynamicTranslateEntity

import kotlin.jvm.internal.Ref

import me.hgj.jetpackmvvm.ext.util.toJson

/*  匹配翻译内容  */
internal suspend fun MainDynamicFragment.lookupTranslateEntity(
    translateEntity: Ref.ObjectRef<DynamicTranslateEntity?>
) {
    dynamicTranslateList = dynamicTranslateDao?.getAllData() as ArrayList<DynamicTranslateEntity>?
    Log.e("Header-Dynamic-Click", "DynamicTranslateDao：" + dynamicTranslateList?.toJson())
    translateEntity.element = dynamicItemAdapter.data[translatePosition].id?.let { dynamicTranslateDao?.getDataByID(it) }
}
