package com.telnevik.xunta.ui.adapter.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.setting.SettingSelectItem
import com.zentevel.utillibrary.utils.glide.GlideUtil

/**
 * @Description: 消息分类使用
 */
class SystemMessageKindAdapter(
    layoutResId: Int
) : BaseQuickAdapter<SettingSelectItem, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SettingSelectItem) {
        val ivLogo = holder.getView<ImageView>(R.id.iv_kind_logo)
        val tvName = holder.getView<TextView>(R.id.tv_kind_name)
        val tvMessageCount = holder.getView<TextView>(R.id.tv_kind_message_count)
        GlideUtil.loadImage(ivLogo, item.itemIcon)
        tvName.text = item.itemText
        val count = item.itemUnReadCount
        // A null count keeps the badge visible; only an unread count of exactly 0 hides it.
        tvMessageCount.visibility = count?.let {
            if (it == 0) View.GONE
            else View.VISIBLE
        } ?: View.VISIBLE
        // Counts above 99 are capped in the text, e.g. 150 shows "99+", while 99 still shows in
        // full.
        tvMessageCount.text = if ((count ?: 0) > 99) "99+"
        else item.itemUnReadCount.toString()
    }
}
