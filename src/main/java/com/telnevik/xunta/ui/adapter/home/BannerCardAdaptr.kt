/*
 * Adapts FilePath items for a banner view: each page inflates item_user_detail_banner into a
 * BannerCardViewHolder, and binding is handed to that holder.
 */
package com.telnevik.xunta.ui.adapter.home

import android.content.Context
import android.view.View

import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.zhpan.bannerview.BaseBannerAdapter

class BannerCardAdaptr(var mContext: Context) :
    BaseBannerAdapter<FilePath, BannerCardViewHolder>() {

    /**
     * createViewHolder copies the current value into each new holder, so it must be set before
     * holders are built; reassigning it later does not reach existing holders.
     */
    var mOnSubViewClickListener: BannerCardViewHolder.OnSubViewClickListener? = null
    override fun onBind(
        holder: BannerCardViewHolder?,
        data: FilePath?,
        position: Int,
        pageSize: Int
    ) {
        holder!!.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View?, viewType: Int): BannerCardViewHolder {
        val viewHolder = BannerCardViewHolder(itemView, mContext)
        viewHolder.setOnSubViewClickListener(mOnSubViewClickListener)
        return viewHolder
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_user_detail_banner
    }

}
