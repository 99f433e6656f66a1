/*
 * Listens to the report picker. Dismissing it does nothing, and choosing an item whose tag matches
 * the localized anonymous-report label, compared case-sensitively, shows the localized report tip.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.util.Log

import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils

class ReportSelectedListener(private val fragment: MainDynamicFragment) : SelectedListener {
    override fun onDismissListener() {}
    override fun itemSelectedListener(vararg item: SelectedBean) {
        if (item[0] == null) return
        Log.e("来了", "啦3")
        // Only the first selected item is checked, even when several are passed.
        if (item[0]!!.tag.equals(fragment.appViewModel.language.value?.universal?.reportAnonymously!!, false)) {
            ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.reportTips)
        }
    }
}
