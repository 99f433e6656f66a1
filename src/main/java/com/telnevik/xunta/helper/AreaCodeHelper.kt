/*
 * Turns language-model area entries into a sorted AreaCodeBean list, finds the entry for a dial
 * code, and opens or closes the area selection window using titles and areas taken from a Language
 * object.
 */
package com.telnevik.xunta.helper

import android.app.Activity
import com.telnevik.language.languageModel.AreaListItem
import com.telnevik.language.languageModel.Language
import com.garrerex.window.AreaSelectWindow
import com.garrerex.window.listener.AreaCodeSelectListener
import com.garrerex.window.model.AreaCodeBean

object AreaCodeHelper {

    /**
     * 转换为区号列表并排序
     */
    fun transAreaCodeList(areaList: List<AreaListItem>): List<AreaCodeBean> {
        val areaCodeList = mutableListOf<AreaCodeBean>()
        areaList.forEach {
            // name, index and code must all be non-null or !! throws. The list is then sorted by
            // AreaCodeBean's own natural ordering.
            areaCodeList.add(AreaCodeBean(it.name!!, it.index!!, it.code!!))
        }
        areaCodeList.sort()
        return areaCodeList
    }

    fun getCurrentArea(areaCode: String?, areaList: List<AreaListItem>):AreaListItem?{
        var bean:AreaListItem? = null
        areaList.forEach {
            // The comparison drops the "+", so code "+44" matches areaCode "44". The loop never
            // stops early, so the last match wins, and null is returned when nothing matches.
            if(it.code!!.replace("+","") == areaCode){
                bean = it
            }
        }
        return bean
    }

    fun showAreaCodeSelectWindow(activity: Activity?, languageBean: Language?, areaCodeSelectListener: AreaCodeSelectListener) {
        if (activity == null) return
        // A null activity is silently ignored, but languageBean must supply
        // location.selectLoaction, universal.cancel and location.areaList, because each is forced
        // with !!.
        AreaSelectWindow.showAreaSelectWindow(activity, languageBean?.location?.selectLoaction!!, languageBean?.universal?.cancel!!, transAreaCodeList(languageBean?.location?.areaList!!), areaCodeSelectListener)
    }

    fun dismissSelectWindow(){
        AreaSelectWindow.windowDismiss()
    }
}
