/*
 * Binds verification photo slots from a list of strings. The value "none" marks an empty upload
 * slot, and any other string is a picture address loaded into the tile. Both view types inflate
 * the same layout, so convert sets the look from the item's value alone, switching the upload
 * background and the delete button.
 */
package com.telnevik.xunta.ui.adapter.mind

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.weight.image.RoundImageView

class VerificationPicturesAdapter :
    BaseDelegateMultiAdapter<String, BaseViewHolder>(null), LoadMoreModule {

    private var ITEM_TYPE_NONE = 0
    private val ITEM_TYPE_MEDIA = 1

    /**
     * 图片
     */
    private val TYPE_IMAGE: String = "image"

    private val TYPE_NONE: String = "none"

    init {
        //多布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<String>() {
            // Only the literal "image" maps to the media type. Picture addresses fall to
            // ITEM_TYPE_NONE like "none" does, and this changes nothing on screen because both
            // types share one layout.
            override fun getItemType(data: List<String>, position: Int): Int =
                when (data[position]) {
                    TYPE_IMAGE -> ITEM_TYPE_MEDIA
                    TYPE_NONE -> ITEM_TYPE_NONE
                    else -> ITEM_TYPE_NONE

                }
        })
        getMultiTypeDelegate()?.addItemType(
            ITEM_TYPE_MEDIA,
            R.layout.item_verification_upload
        )?.addItemType(ITEM_TYPE_NONE, R.layout.item_verification_upload)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        //图片
        val ivItemCover = holder.getView<RoundImageView>(R.id.iv_fragment_real_verification_user_photo)
        val rlUploadBg = holder.getView<RelativeLayout>(R.id.rl_upload_bg)
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
        if (item == TYPE_NONE) {
            holder.getView<TextView>(R.id.tv_upload).text =
                CacheUtil.getLanguage()?.universal?.clickUp ?: ""
            // The placeholder drawable replaces any photo a reused holder had loaded.
            ivItemCover.setImageResource(R.drawable.bg_circle_round_f5f5f5)
            rlUploadBg.visibility = View.VISIBLE
            ivDelete.visibility = View.GONE
        } else {
            //载入图片
            ivItemCover.loadImage(item)
            // The delete button hides when the list holds a single entry, for example one photo
            // and no empty slot. With two or more entries, every photo tile shows it.
            ivDelete.visibility = if (data.size == 1) View.GONE else View.VISIBLE
            rlUploadBg.visibility = View.GONE
        }
    }

}
