/*
 * Multi-type list adapter for MediaData. The delegate maps each item's mediaType string to a view
 * type, the view type picks a layout, and convert binds only media items. Video and image entries
 * share the media container layout and differ only in the play control, while every other type
 * gets the add layout. haveNoneData scans the current list for a none placeholder.
 */
package com.telnevik.xunta.ui.adapter.dynamic

import android.util.Log
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.MediaData
import com.zentevel.utillibrary.utils.glide.GlideUtil

class NewDynamicMediaAdapter : BaseDelegateMultiAdapter<MediaData, BaseViewHolder>() {

    /**
     * View-type ids; the same values key both the delegate's result and the layout registration
     * below, so they must stay in step.
     */
    private val ITEM_TYPE_NONE: Int = 0
    private val ITEM_TYPE_MEDIA : Int = 1

    /**
     * Compared exactly against mediaType, so any other spelling or case falls through to the add
     * layout.
     */
    private val TYPE_VIDEO = "video"
    private val TYPE_IMAGE = "image"
    private val TYPE_NONE = "none"

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<MediaData>() {
            // Example: mediaType "video" or "image" gives 1 and item_dynamic_media_container;
            // "none" or any other string gives 0 and item_adapter_add.
            override fun getItemType(data: List<MediaData>, position: Int): Int {
                return when {
                    data[position].mediaType == TYPE_VIDEO
                            || data[position].mediaType == TYPE_IMAGE -> ITEM_TYPE_MEDIA
                    data[position].mediaType == TYPE_NONE -> ITEM_TYPE_NONE
                    else -> {
                        ITEM_TYPE_NONE
                    }
                }
            }
        })

        //绑定 layout 类型
        getMultiTypeDelegate()?.addItemType(ITEM_TYPE_MEDIA, R.layout.item_dynamic_media_container)
            ?.addItemType(ITEM_TYPE_NONE, R.layout.item_adapter_add)
    }

    override fun convert(helper: BaseViewHolder, item: MediaData) {
        Log.e("Header-Select-Adapter", "convert: ${item.mediaType}")
        if (item.mediaType != TYPE_NONE) {
            val imageView: ImageView = helper.getView(R.id.iv_item_photo)
            val ivPlay: ImageView = helper.getView(com.garrerex.window.R.id.iv_video_play_control)
            val deleteImg: ImageView = helper.getView(R.id.iv_item_delete)
            Log.e(
                "Header-Select-Set",
                "convert type: ${item.mediaType} Path: ${item.filePath}"
            )
            if (!item.filePath.isNullOrEmpty()
                && item.mediaType == TYPE_VIDEO
            ) {
                GlideUtil.loadImage(imageView, R.mipmap.img_default_picture, item.filePath)
                ivPlay.visibility = View.VISIBLE
            }

            // The image branch hides the play control so a recycled holder that last showed a
            // video does not keep it.
            if (!item.filePath.isNullOrEmpty()
                && item.mediaType == TYPE_IMAGE
            ) {
                GlideUtil.loadImage(imageView, R.mipmap.img_default_picture, item.filePath)
                ivPlay.visibility = View.GONE
            }
        }
    }


    /**
     * Returns true at the first item typed none; an empty list gives false.
     */
    fun haveNoneData(): Boolean {
        for (mediaData in data) {
            if (mediaData.mediaType == TYPE_NONE) {
                return true
            }
        }
        return false
    }
}
