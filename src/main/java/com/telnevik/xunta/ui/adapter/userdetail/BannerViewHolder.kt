/*
 * Binds one album page of a user-detail banner, choosing the image, blur, status label and mask
 * from the item's status and attach type. Each bind first resets the views to defaults because
 * holders are reused between pages. When the stored burn flag is on, statuses 0, 1 and 3 are
 * rewritten to 6 on the item itself, so they show the original image. Clicks on the image or on
 * the mask go to an optional listener, together with the page position.
 */
package com.telnevik.xunta.ui.adapter.userdetail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.weight.FilletImageView
import com.zentevel.utillibrary.ext.setDrawableLeft
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zhpan.bannerview.BaseViewHolder

/**
 * A null itemView throws here, because of the non-null assertion.
 */
class BannerViewHolder(itemView: View?, context: Context) : BaseViewHolder<FilePath>(itemView!!) {
    var mContext: Context = context

    interface OnSubViewClickListener {
        fun onViewClick(view: View, position: Int)
    }

    private var mOnSubViewClickListener: OnSubViewClickListener? = null

    fun setOnSubViewClickListener(subViewClickListener: OnSubViewClickListener?) {
        mOnSubViewClickListener = subViewClickListener
    }

    /**
     * The views are looked up before the null check, and a null item returns before any reset, so
     * the views keep what they showed for their previous item.
     */
    override fun bindData(data: FilePath?, position: Int, pageSize: Int) {
        //初始化控件
        val ivBanner = findView<View>(R.id.iv_banner) as FilletImageView
        val ivMask = findView<View>(R.id.iv_obscuration) as FilletImageView
        val tvStatus = findView<View>(R.id.tv_ablum_status) as TextView

        val ivPlay = findView<View>(R.id.iv_vedio_play) as ImageView

        data ?: return
        // These defaults undo whatever a previous item on this reused holder left visible.
        ivMask.visibility = View.GONE
        ivBanner.visibility = View.VISIBLE

        tvStatus.visibility = View.GONE
        //是否是视频
        ivPlay.visibility = View.GONE

        if (data.attachType != null && data.attachType.equals("video")) {
            ivPlay.visibility = View.VISIBLE
        }
        // 判断 burn (阅后即焚 把0 1 3状态 变成6 原图 )
        if (UserDataSaveUtil.burn) {
            if (data.status == 3
                    || data.status == 1
                    || data.status == 0
            ) {
                data.status = 6
            }
        }



        // Status 1 shows only the burned label over the mask; the image is hidden and nothing is
        // loaded.
        if (data.status == 1) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = CacheUtil.getLanguage()?.universal?.burned
            tvStatus.background = mContext.resources.
                    getDrawable(R.drawable.bg_user_details_album_status_cccccc)
            ivBanner.visibility = View.GONE
            ivMask.visibility = View.VISIBLE
        } else {
            // Gender 1 picks the girl placeholder; any other value picks the man placeholder.
            val defImg = if (UserDataSaveUtil.gender == 1) R.mipmap.photo_default_gril else R.mipmap.photo_default_man
            // Statuses 0 and 2 show the blurred path, or the placeholder when that path is null or
            // empty.
            if (data.status == 0 || data.status == 2) {
                if (data.rawBlurPath.isNullOrEmpty()) {
                    GlideUtil.loadImage(ivBanner, defImg)
                } else {
                    GlideUtil.loadImage(ivBanner, data.rawBlurPath)
                }
            } else if (data.status == 2) {
                if (data.rawBlurPath == null || data.rawOriginPath.isNullOrEmpty()) {
                    GlideUtil.loadImage(ivBanner, defImg)
                } else {
                    GlideUtil.loadImage(ivBanner, data.rawOriginPath)
                }
            } else if (data.status == 3) {
                // Status 3 blurs the image again with radius 100 and adds the burn-after-read
                // label and icon.
                if (data.rawBlurPath.isNullOrEmpty()) {
                    GlideUtil.loadImageByBlur(ivBanner, defImg, 100)
                } else {
                    GlideUtil.loadImageByBlur(ivBanner, data.rawBlurPath, 100)
                }

                tvStatus.visibility = View.VISIBLE
                tvStatus.text = CacheUtil.getLanguage()?.universal?.burnAfterRead

                tvStatus.background = mContext.resources.
                        getDrawable(R.drawable.bg_user_details_album_status_ff4646)

                tvStatus.setDrawableLeft(R.mipmap.iv_album_status_burn)
            } else if (data.status == 4) {
                if (data.rawBlurPath.isNullOrEmpty()) {
                    GlideUtil.loadImage(ivBanner, defImg)
                } else {
                    GlideUtil.loadImage(ivBanner, data.rawBlurPath)
                }
                tvStatus.visibility = View.VISIBLE
                //判断 红包 还是 锁之

                if (data.attachType != null && data.attachType == "video") {
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.redEnvelopeVideo
                } else {
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.privatePhoto
                }
                tvStatus.background = mContext.resources.
                        getDrawable(R.drawable.bg_user_details_album_status_lock)
                tvStatus.setDrawableLeft(R.mipmap.iv_album_status_lock)
                ivMask.visibility = View.VISIBLE
            } else if (data.status == 5) {

                if (data.rawBlurPath.isNullOrEmpty()) {
                    GlideUtil.loadImage(ivBanner, defImg)
                } else {
                    GlideUtil.loadImage(ivBanner, data.rawBlurPath)
                }
                tvStatus.visibility = View.VISIBLE
                //判断 红包 还是 锁之
                if (data.attachType != null && data.attachType.equals("video")) {
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.redEnvelopeVideo
                } else {
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.paidPhoto
                }

                tvStatus.background = mContext.resources.
                        getDrawable(R.drawable.bg_user_details_album_status_lock)
                ivMask.visibility = View.VISIBLE

            }  else if (data.status == 6) {

                tvStatus.visibility = View.GONE

                if (data.rawOriginPath.isNullOrEmpty()) {
                    GlideUtil.loadImage(ivBanner, defImg)
                } else {
                    GlideUtil.loadImage(ivBanner, data.rawOriginPath)
                }
            }
        }



        // Both click targets forward the bound position, and nothing happens while no listener is
        // set.
        setOnClickListener(R.id.iv_banner) { v: View ->
            mOnSubViewClickListener?.onViewClick(v, position)
        }

        setOnClickListener(R.id.iv_obscuration) { v: View ->
            mOnSubViewClickListener?.onViewClick(v, position)
        }
    }
}
