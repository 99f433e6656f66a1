/*
 * Shows the chosen cities, each with a delete icon. The listener set in convert removes the row
 * from the live data list, and block tells the owner once the list is empty.
 */
package com.telnevik.xunta.ui.adapter.resident

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.login.region.City
import com.zentevel.utillibrary.ext.click

class ResidentCitySelectedAdapter(
    layout: Int,
    var block: (position: Int) -> Unit
) :
    BaseQuickAdapter<City, BaseViewHolder>(layout, null) {
    override fun convert(holder: BaseViewHolder, instance: City) {

        val textView = holder.getView<TextView>(R.id.tv_item_text)
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)

        textView.text = instance.name

        ivDelete.click() {
            //从集合中清除该元素
            for (cityIndex in data.size - 1 downTo 0) {
                if (data[cityIndex].id == instance.id) {
                    data.removeAt(cityIndex)
                    notifyItemRemoved(cityIndex)
                    break
                }
            }
            // block is called with 0 only after the last city is removed, never while cities
            // remain.
            if (data.size == 0){
                block.invoke(0)
            }
        }

    }
}
