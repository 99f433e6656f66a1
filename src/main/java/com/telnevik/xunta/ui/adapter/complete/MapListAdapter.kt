/*
 * Shows map address rows with a check mark for items whose isSelected flag is set. The flag lives
 * in the item objects, so selection survives rebinding. setItemSelected moves the mark and
 * refreshes only the rows it changed, and getSelectedData returns the first flagged item or null.
 */
package com.telnevik.xunta.ui.adapter.complete

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.setting.MapAdressItem

class MapListAdapter : BaseQuickAdapter<MapAdressItem, BaseViewHolder>,LoadMoreModule {

    constructor(layoutResId: Int):super(layoutResId)
    constructor(layoutResId: Int, data: MutableList<MapAdressItem>) : super(layoutResId, data)

    override fun convert(holder: BaseViewHolder, entity: MapAdressItem) {
        with(holder){
            var name = getView<TextView>(R.id.tv_map_adress_list_name)
            var adress = getView<TextView>(R.id.tv_map_adress_list_adress)
            var selectImage = getView<ImageView>(R.id.iv_selected)
            name.text = entity.name
            adress.text = entity.address

            // Both branches set visibility because row views are recycled.
            if(entity.isSelected){
                selectImage.visibility = View.VISIBLE
            }else{
                selectImage.visibility = View.GONE
            }

        }
    }

    /**
     * With item 1 selected, setItemSelected(3) clears 1 and marks 3, notifying both rows. Calling
     * setItemSelected(3) again clears 3, because a target that is already selected falls into the
     * clearing branch.
     */
    fun setItemSelected(position:Int){
        data.forEachIndexed { index, mapAdressItem ->
            if(index == position && !mapAdressItem.isSelected){
                mapAdressItem.isSelected = true
                notifyItemChanged(index)
            }else if(mapAdressItem.isSelected){
                mapAdressItem.isSelected = false
                notifyItemChanged(index)
            }
        }
    }
    /**
     * Changes the flags only and notifies no row.
     */
    fun setAllUnSelected(){
        data.forEachIndexed { index, mapAdressItem ->
            if(mapAdressItem.isSelected){
                mapAdressItem.isSelected = false
            }
        }
    }
    /**
     * Returns the first selected item in list order, or null when none is flagged or the list is
     * empty.
     */
    fun getSelectedData():MapAdressItem?{
        data.forEachIndexed { index, mapAdressItem ->
            if(mapAdressItem.isSelected) return mapAdressItem
        }
        return null
    }
}
