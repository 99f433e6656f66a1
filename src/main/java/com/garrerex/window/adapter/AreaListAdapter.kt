/*
 * A list adapter for area code entries that shows an optional index header above each name and
 * code, and reports a tapped entry to the listener. getPositionByIndex maps an index key to the
 * first adapter position that carries it.
 */
package com.garrerex.window.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrerex.window.R
import com.garrerex.window.listener.AreaCodeSelectListener
import com.garrerex.window.model.AreaCodeBean

class AreaListAdapter(layoutId: Int, data: MutableList<AreaCodeBean>,
                      areaCodeSelectListener: AreaCodeSelectListener):
    BaseQuickAdapter<AreaCodeBean, BaseViewHolder>(layoutId, data) {
    var areaCodeSelectListener: AreaCodeSelectListener? = areaCodeSelectListener

        override fun convert(holder: BaseViewHolder, item: AreaCodeBean) {
        val tvIndex = holder.getView<TextView>(R.id.tv_area_index)
        val tvName = holder.getView<TextView>(R.id.tv_area_name)
        // showIndex must be non-null; the !! throws otherwise.
        tvIndex.visibility = if (item.showIndex!!) View.VISIBLE else View.GONE
        tvIndex.text = item.index
        // For example, name "France" and code "+33" display as "France +33".
        tvName.text = item.name + " " + item.code
        holder.itemView.setOnClickListener {
            areaCodeSelectListener?.areaCodeSelected(item)
        }
    }

    /**
     * A linear scan that returns the first match, or -1 when no entry has this index.
     */
    fun getPositionByIndex(key: String): Int {
        for (i in data.indices) {
            val item = data[i]
            if (item.index == key) {
                return i
            }
        }
        return -1
    }
}
