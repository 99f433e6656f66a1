/*
 * Handles the report dialog's selection. When the first selected item's tag equals the localized
 * anonymous-report text, it shows the localized report tip as a centered toast. Other tags and
 * dismissal do nothing.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.util.Log
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * 举报信息的回调
 */
class ReportSelectedListener(private val fragment: MainMineFragment) : SelectedListener {
    override fun itemSelectedListener(vararg item: SelectedBean) {
        if (item[0] != null) {
            Log.e("来了","啦4")
           when(item[0]?.tag){
               fragment.appViewModel.language.value?.universal?.reportAnonymously!! -> {
                   ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.reportTips)
               }
           }
        }
    }

    override fun onDismissListener() {
    }
}
