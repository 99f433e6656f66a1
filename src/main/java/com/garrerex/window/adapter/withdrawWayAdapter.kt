/*
 * Renders SelectedBean options as text rows, drawing the selected ones in selectColor and the rest
 * in normalColor. It hides the divider under the last row. setSelected rewrites every item's
 * selected flag and redraws the list, which leaves only the item at the given position selected.
 * getSelectedItem scans the list afterwards to read that item back.
 */
package com.garrerex.window.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrerex.window.R
import com.garrerex.window.model.SelectedBean

class withdrawWayAdapter : BaseQuickAdapter<SelectedBean, BaseViewHolder> {
    var selectColor = Color.parseColor("#8260FF")
    var normalColor = Color.parseColor("#333333")
    constructor(layoutResId: Int,selectColor: Int,normalColor: Int) : super(layoutResId) {
        this.selectColor = selectColor
        this.normalColor = normalColor
    }
    constructor(layoutResId: Int, data: MutableList<SelectedBean>) : super(layoutResId,data)
    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val tvOption = holder.getView<TextView>(R.id.item_select)
        val splitLine = holder.getView<View>(R.id.split_line)
        tvOption.text = item.content
        tvOption.setTextColor(if (item.selected) selectColor else normalColor)
        // The divider is hidden only on the final row, and a single-item list counts as final too.
        // For example, with three items the divider is hidden at index 2 and shown at 0 and 1.
        if (data.size == 1 || getItemPosition(item) == data.size - 1) {
            splitLine.visibility = View.GONE
        } else {
            splitLine.visibility = View.VISIBLE
        }
    }
    /**
     * A position outside the list clears every item, because no index matches it.
     */
    fun setSelected(position: Int) {
        for (i in data.indices) {
            data[i].selected = i == position
        }
        notifyDataSetChanged()
    }

    /**
     * The scan does not stop early, so if several items are flagged it returns the last one. It
     * returns null when none is flagged.
     */
    fun getSelectedItem(): SelectedBean? {
        var selectedItem: SelectedBean? = null
        for(item in data){
            if(item.selected){
                selectedItem = item
            }
        }
        return selectedItem
    }
}
