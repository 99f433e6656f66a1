/*
 * Handles choices from the report popup: a top toast with the report tip appears only when the
 * first selection's tag equals the localized anonymous-report label, and dismissing does nothing.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.util.Log
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * 弹框的点击事件
 */
class DynamicDetailReportListener(val fragment: DynamicDetailFragment) : SelectedListener {

    override fun itemSelectedListener(vararg item: SelectedBean) {
        Log.e("来了", "啦")
        if (item[0] != null) {
            when {
                // The comparison is case-sensitive, and the !! throws if the language or its label
                // has not loaded yet; item[0] needs at least one bean.
                item[0]!!.tag.equals(fragment.appViewModel.language.value?.universal?.reportAnonymously!!, false) -> {
                    //匿名举报
                    ToastUtils.toastTop(fragment.appViewModel.language.value?.universal?.reportTips)
                }
            }
        }
    }

    override fun onDismissListener() {
    }
}
