/*
 * A single-choice list adapter for SelectedBean rows that colours the selected row's text with
 * selectColor and the others with normalColor, and draws a divider under every row except the
 * last. Selection state lives in the beans themselves: setSelected rewrites every bean's flag and
 * redraws the list, and getSelectedItem reads the flag back.
 */
package com.garrerex.window.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrerex.window.R
import com.garrerex.window.model.SelectedBean

class BottomSelectedAdapter : BaseQuickAdapter<SelectedBean, BaseViewHolder> {
    var selectColor = Color.parseColor("#FFFC9466")
    var normalColor = Color.parseColor("#999999")

    constructor(layoutResId: Int, data: MutableList<SelectedBean>) : super(
        layoutResId,
        data
    )

    /**
     * This constructor starts with no data and replaces both default colours.
     */
    constructor(layoutResId: Int, selectColor: Int, normalColor: Int) : super(
        layoutResId
    ) {
        this.selectColor = selectColor
        this.normalColor = normalColor
    }

    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val itemSelect = holder.getView<TextView>(R.id.item_select)
        val splitLine = holder.getView<View>(R.id.split_line)
        itemSelect.text = item.content
        itemSelect.setTextColor(if (item.selected) selectColor else normalColor)
        // 复用的条目需恢复分割线
        splitLine.visibility = View.VISIBLE
        if (data.size == 1) {
            splitLine.visibility = View.GONE
        }
        // getItemPosition looks the item up in data, so in a list of 3 the row at position 2 loses
        // its divider.
        if (getItemPosition(item) == data.size - 1) {
            splitLine.visibility = View.GONE
        }
    }

    fun setSelected(position: Int) {
        for (i in data.indices) {
            val bean = data[i]
            // A valid position leaves exactly one bean selected; an out-of-range position such as
            // -1 clears them all.
            bean.selected = i == position
        }
        notifyDataSetChanged()
    }

    fun getSelectedItem(): SelectedBean? {
        var selectedBean: SelectedBean? = null
        // If several beans are flagged the last one wins; the result is null when none is flagged.
        for (i in data.indices) {
            val item = data[i]
            if (item.selected) {
                selectedBean = item
            }
        }
        return selectedBean
    }
}
