/*
 * Selection listener that logs the first selected bean at error level and does nothing on dismiss.
 */
package com.telnevik.xunta.ui.fragment.home

import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log

/**
 * DESC：选择弹窗的监听，输出选中的第一项
 */
class SelectedItemLogger : SelectedListener {
    /**
     * Reads item[0], so callers must pass at least one item.
     */
    override fun itemSelectedListener(vararg item: SelectedBean) {
        Log.e("准备输出", item[0].toString())
    }

    override fun onDismissListener() {}
}
