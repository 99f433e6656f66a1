/*
 * Shows one picture per banner page and reports a tapped page by its position to the click
 * callback given to the adapter.
 */
package com.telnevik.xunta.ui.adapter.banner

import android.view.View
import android.widget.ImageView
import com.telnevik.xunta.R
import com.telnevik.xunta.model.banner.BannerPage
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Adapter of the dynamics feed's banner pages: each shows its picture, and a tap hands the page's
 * position to [onPageClick] (the fragment's skipBanner).
 */
class BannerViewPagerAdapter(private val onPageClick: (Int) -> Unit) :
    BaseBannerAdapter<BannerPage, BannerViewPagerAdapter.BannerPageHolder>() {

    /**
     * Hands all drawing to the holder, so this adapter keeps no per-page state.
     */
    override fun onBind(holder: BannerPageHolder, data: BannerPage, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int) = BannerPageHolder(itemView)

    override fun getLayoutId(viewType: Int) = R.layout.item_dynamic_banner

    /**
     * An inner class, so each holder can reach onPageClick from the outer adapter.
     */
    inner class BannerPageHolder(itemView: View) : BaseViewHolder<BannerPage>(itemView) {
        override fun bindData(data: BannerPage, position: Int, pageSize: Int) {
            GlideUtil.loadImage(findView<ImageView>(R.id.iv_dynamic_banner), data.bannerUrl)
            // Reports the position passed to this bind call, not the page data.
            setOnClickListener(R.id.iv_dynamic_banner) { onPageClick(position) }
        }
    }
}
