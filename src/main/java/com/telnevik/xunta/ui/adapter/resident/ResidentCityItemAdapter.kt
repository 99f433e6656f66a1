/*
 * Lists cities whose selection is kept in each City's selected flag and shown by text color in
 * convert. Selection can be set by position, either toggled or forced, or synchronised by city id
 * from another list, and getSelectedItem collects the flagged cities.
 */
package com.telnevik.xunta.ui.adapter.resident

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.login.region.City

class ResidentCityItemAdapter(layout: Int) :
    BaseQuickAdapter<City, BaseViewHolder>(layout, null) {
    override fun convert(holder: BaseViewHolder, instance: City) {

        val textView = holder.getView<TextView>(R.id.tv_item_text)

        textView.text = instance.name

        if (instance.selected) {
            textView.setTextColor(context.resources.getColor(R.color.color_6F55FF))
        } else {
            textView.setTextColor(context.resources.getColor(R.color.color_333333))
        }

    }

    /**
     * Single choice with toggle: tapping an unselected city selects it and clears the others,
     * while tapping the selected city clears it too, leaving nothing selected; every row is
     * notified.
     */
    fun changeSelectedStatus(position: Int) {
        data.forEachIndexed { index, city ->
            if (index == position && !city.selected) {
                city.selected = true
                notifyItemChanged(index)

            } else {
                city.selected = false
                notifyItemChanged(index)

            }
        }

    }

    /**
     * Forces the city at position to be selected with no toggle; a position outside data clears
     * every city.
     */
    fun changeSlewctedAllStatus(position: Int) {
        data.forEachIndexed { index, city ->
            if (index == position) {
                city.selected = true
            } else {
                city.selected = false
            }
            notifyDataSetChanged()
        }
    }


    /**
     *改变item的状态，将同id的item同步为选中
     */
    fun changeItemStatus(citySelected: City) {
        // Acts only when citySelected is selected: rows with the same id that are not yet selected
        // become selected and are redrawn. A deselected argument changes nothing here;
        // setItemUnselected handles that case.
        data.forEachIndexed { index, city ->
            if (citySelected.selected && !city.selected) {
                if (citySelected.id == city.id) {
                    city.selected = citySelected.selected
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun getSelectedItem(): MutableList<City> {
        val datas = mutableListOf<City>()
        datas.clear()
        for (instance in data) {
            if (instance.selected)
                datas.add(instance)
        }
        return datas

    }

    /**
     * 设置id的item为非选中状态
     */
    fun setItemUnselected(cityItem: City) {
        // Clears every row that shares the id, so duplicate ids are all unselected.
        data.forEachIndexed { index, city ->
            if (cityItem.id == city.id){
                city.selected = false
                notifyItemChanged(index)
            }
        }
    }
}
