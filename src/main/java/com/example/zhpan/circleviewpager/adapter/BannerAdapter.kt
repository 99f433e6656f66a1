/*
 * Binds FilePath pages to BannerViewHolder items through the banner library's base adapter. Each
 * holder is built from the item_user_detail_banner layout, gets the stored context and receives
 * whatever sub-view click listener is set at that moment.
 */
package com.example.zhpan.circleviewpager.adapter

import android.content.Context
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.ui.adapter.userdetail.BannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

class BannerAdapter(context: Context) : BaseBannerAdapter<FilePath, BannerViewHolder>() {

    var mContext: Context = context

    var mOnSubViewClickListener: BannerViewHolder.OnSubViewClickListener? = null

    override fun onBind(holder: BannerViewHolder, data: FilePath, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    /**
     * The listener is read when each holder is created, so holders made before
     * mOnSubViewClickListener changes keep the earlier value.
     */
    override fun createViewHolder(itemView: View?, viewType: Int) =
            BannerViewHolder(itemView, mContext).apply {
                setOnSubViewClickListener(mOnSubViewClickListener)
            }

    override fun getLayoutId(viewType: Int) = R.layout.item_user_detail_banner
}
