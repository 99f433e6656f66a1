/*
 * Binds setting rows, each with an icon loaded through GlideUtil, a title and a tip, from a list
 * passed in at construction; getTag reads a row's tag by position.
 */
package com.telnevik.xunta.ui.adapter.setting

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.setting.SettingSelectItem
import com.zentevel.utillibrary.utils.glide.GlideUtil

class SettingItemAdapter(layoutResId: Int, data: MutableList<SettingSelectItem>) :
    BaseQuickAdapter<SettingSelectItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SettingSelectItem) {
        val ivItemIcon = holder.getView<ImageView>(R.id.iv_item_icon)
        val tvItemText = holder.getView<TextView>(R.id.tv_item_text)
        val tvItemTip = holder.getView<TextView>(R.id.tv_item_tip)

        GlideUtil.loadImage(ivItemIcon, item.itemIcon)
        tvItemText.text = item.itemText
        tvItemTip.text = item.itemTip
    }

    /**
     * There is no bounds check, so a position outside the list throws; a row without a tag returns
     * null.
     */
    fun getTag(position: Int): String? {
        return data[position].itemTag
    }

}
