/*
 * Binds each virtual gift tile and keeps a single selection across the list. The shared
 * ConversationDataSaveUtil.freeGiftAmount affects every free gift label and countdown, so
 * notifyFreeGiftRefresh and setRefreshCount rebind all rows after it or the countdown changes.
 * setItemSelected marks one item as selected, and getSelected or selected reads it back.
 */
package com.telnevik.xunta.ui.adapter.message

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.conversation.VirtualGift
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.weight.rweight.RImageView

/**
 * @Description: 虚拟礼物列表
 */
class VirtualGiftListAdapter(
    layoutResId: Int
) : BaseQuickAdapter<VirtualGift, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: VirtualGift) {
        val ivGift = holder.getView<RImageView>(R.id.iv_gift)
        val tvFreeGiftCountDown = holder.getView<TextView>(R.id.tv_free_gift_count_down)
        val tvGiftName = holder.getView<TextView>(R.id.tv_gift_name)
        val tvGiftValue = holder.getView<TextView>(R.id.tv_gift_value)
        val ivBean = holder.getView<ImageView>(R.id.iv_bean)
        GlideUtil.loadImage(ivGift, item.thumbPath)
        // Only the selected gift gets the highlighted border. Every other tile is reset to white
        // so that recycled holders do not keep an old highlight.
        ivGift.setBorderColor(Color.parseColor(if (item.isSelect) "#FC9466" else "#FFFFFF"))
        tvGiftName.text = item.name
        // A callPrice of 0 marks the free gift. Its label shows the localized free text, then "x"
        // and the remaining amount, for example "Free" + "x" + 3. Paid gifts show only the price.
        tvGiftValue.text = if (item.callPrice == 0) CacheUtil.language?.universal?.free.toString() + "x" + ConversationDataSaveUtil.freeGiftAmount
        else item.callPrice.toString()
        ivBean.visibility = if (item.callPrice == 0) View.GONE else View.VISIBLE
        // The countdown shows for the free gift, or for a paid gift when freeGiftAmount is exactly
        // 5 and its countdown is 0.
        tvFreeGiftCountDown.visibility = if (item.callPrice == 0) {
            View.VISIBLE
        } else {
            if (ConversationDataSaveUtil.freeGiftAmount == 5 && item.countdown == 0) View.VISIBLE
            else View.GONE
        }
        // This check runs last and overrides the branch above. At 5 or more free gifts the
        // countdown is always hidden.
        if (ConversationDataSaveUtil.freeGiftAmount >= 5) {
            tvFreeGiftCountDown.visibility = View.GONE
        }
        tvFreeGiftCountDown.text = item.countdown.toString()
    }

    fun notifyFreeGiftRefresh() {
        Log.e("Header-Free-Refresh", "notifyFreeGiftRefresh: 免费礼物次数${ConversationDataSaveUtil.freeGiftAmount}")
        notifyDataSetChanged()
    }

    fun setRefreshCount(countdown: Int) {
        // The countdown is written only to the first item. This throws on an empty list.
        data[0].countdown = countdown
        Log.e("Header-Free-Refresh", "setRefreshCount: 列表显示刷新倒计时$countdown")
        notifyDataSetChanged()
    }

    /**
     * 选中
     */
    fun setItemSelected(position: Int) {
        // This clears every other item's flag, which keeps a single selection. A position outside
        // the list leaves nothing selected.
        data.forEachIndexed { index, item ->
            item.isSelect = index == position
        }
        notifyDataSetChanged()
    }

    /**
     * The JvmName lets this getter exist on the JVM next to getSelected().
     */
    val selected: VirtualGift? @JvmName("selectedValue") get() = getSelected()

    /**
     * 获取选中状态
     */
    fun getSelected(): VirtualGift? {
        // The first selected item is returned, or null when none is selected.
        data.forEach { item ->
            if (item.isSelect) return item
        }
        return null
    }
}
