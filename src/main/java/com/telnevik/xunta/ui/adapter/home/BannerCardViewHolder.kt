/*
 * Banner page holder: bindData loads a FilePath's cover image into a FilletImageView, or a default
 * voice image when the cover path is null or empty.
 */
package com.telnevik.xunta.ui.adapter.home

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView

import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.weight.FilletImageView
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zhpan.bannerview.BaseViewHolder

/**
 * The constructor asserts itemView is non-null and throws if the banner library passes null.
 */
class BannerCardViewHolder(itemView: View?, var mContext: Context) :
    BaseViewHolder<FilePath>(itemView!!) {

    private var mOnSubViewClickListener: OnSubViewClickListener? = null

    interface OnSubViewClickListener {
        fun onViewClick(view: View?, position: Int)
    }

    var mediaPlayer: MediaPlayer? = null
        private set

    fun setOnSubViewClickListener(onSubViewClickListener: OnSubViewClickListener?) {
        mOnSubViewClickListener = onSubViewClickListener
    }

    override fun bindData(data: FilePath?, position: Int, pageSize: Int) {
        val imageView: FilletImageView = findView(R.id.iv_banner)
        val tvPlay: TextView = findView(R.id.tv_ablum_status)
        // A null item returns after the views are looked up, leaving the image as it was.
        if (data == null) {
            return
        }
        // Null and empty cover paths both become "", so the single check below picks the fallback;
        // for example, coverPath "" loads iv_voice_default.
        val imagePath: String = if (data.coverPath == null || data.coverPath.isEmpty()) {
            ""
        } else {
            data.coverPath
        }
        if (imagePath.isNullOrEmpty()) {
            GlideUtil.loadImage(imageView, R.mipmap.iv_voice_default)
        } else {
            GlideUtil.loadImage(imageView, imagePath)
        }
    }


}
