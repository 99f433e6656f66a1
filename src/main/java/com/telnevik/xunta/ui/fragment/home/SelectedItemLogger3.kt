/*
 * Selection listener that logs only the first selected bean at error level, with an empty dismiss
 * handler.
 */
package com.telnevik.xunta.ui.fragment.home

import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log

/**
 * DESC：选择弹窗的监听，输出选中的第一项
 */
class SelectedItemLogger3 : SelectedListener {
    /**
     * Uses item[0], so the call needs one item or more.
     */
    override fun itemSelectedListener(vararg item: SelectedBean) {
        Log.e("准备输出", item[0].toString())
    }

    override fun onDismissListener() {}
}
