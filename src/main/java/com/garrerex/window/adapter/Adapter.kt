/*
 * A list adapter over plain strings built on BaseQuickAdapter, taking a row layout, an optional
 * list and a SelectedListener that it keeps.
 */
package com.garrerex.window.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrerex.window.listener.SelectedListener

class Adapter(layoutResId: Int, data: MutableList<String>?, private val selectedListener: SelectedListener):
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        TODO("Not yet implemented")
    }
}
