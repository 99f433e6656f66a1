/*
 * Lists countries for a single choice, with the selection stored in each Country's selected flag
 * and shown by text color in convert.
 */
package com.telnevik.xunta.ui.adapter.resident

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.login.region.Country

class ResidentCountryItemAdapter(layout: Int) :
    BaseQuickAdapter<Country, BaseViewHolder>(layout, null) {
    override fun convert(holder: BaseViewHolder, instance: Country) {

        val textView = holder.getView<TextView>(R.id.tv_item_text)

        textView.text = instance.name

        if (instance.selected) {
            textView.setTextColor(context.resources.getColor(R.color.color_6F55FF))
        } else {
            textView.setTextColor(context.resources.getColor(R.color.color_333333))

        }

    }

    /**
     * Unlike the city list, tapping the selected country keeps it selected; every other selected
     * row is cleared, and only rows whose flag actually changes are notified.
     */
    fun changeSelectedStatus(position: Int) {

        data.forEachIndexed { index, Country ->
            if (index == position) {
                if (!Country.selected) {
                    Country.selected = true
                    notifyItemChanged(index)

                }

            }
            //更改其它选项的状态
            if (index != position && Country.selected) {
                Country.selected = false
                notifyItemChanged(index)
            }


        }
    }
}
