/*
 * Shows album entries as a grid of at most four tiles, with a media tile or an add tile chosen by
 * each entry's attachType. The tiles are bound from the adapter's own data. mPictureList is a
 * separate list, given through setPictureList, and is used only to count how many pictures lie
 * beyond the third tile. In convert, the status overlay rules run in a fixed order, so the last
 * rule that matches decides what shows. The selection icon follows each entry's showSelect flag.
 */
package com.telnevik.xunta.ui.adapter.mind

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.image.RoundImageView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class MainMineAlbumAdapter : BaseDelegateMultiAdapter<FilePath, BaseViewHolder>(null) {
    private var ITEM_TYPE_NONE = 0
    private val ITEM_TYPE_MEDIA = 1
    /**
     * Used only for counting. It starts empty, so no "+N" overlay appears until setPictureList
     * receives a non-null list.
     */
    private var mPictureList: List<FilePath> = ArrayList()
    private val TYPE_VIDEO: String = "video"

    /**
     * 图片
     */
    private val TYPE_IMAGE: String = "image"

    private val TYPE_NONE: String = "none"

    //已付费
    private val STATE_PAID = 4

    /**
     * 最多显示4个
     */
    override fun getItemCount(): Int {
        // Caps the count at four: with 10 entries only positions 0 to 3 are bound, while 2 entries
        // still yield 2.
        return if (super.getItemCount() > 3) {
            4
        } else super.getItemCount()
    }

   init {
        //多布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<FilePath>() {
            // Maps "video" and "image" to the media layout; "none", null and any other value fall
            // back to the add layout.
            override fun getItemType(data: List<FilePath>, position: Int): Int {

                when (data[position].attachType) {
                    TYPE_VIDEO, TYPE_IMAGE -> return ITEM_TYPE_MEDIA
                    TYPE_NONE -> return ITEM_TYPE_NONE
                }
                return ITEM_TYPE_NONE
            }
        })
        getMultiTypeDelegate()?.addItemType(
            ITEM_TYPE_MEDIA,
            R.layout.item_main_mind_album_container
        )?.addItemType(ITEM_TYPE_NONE, R.layout.item_adapter_add)
    }

    override fun convert(holder: BaseViewHolder, item: FilePath) {
        // Entries without media use the add layout, which lacks the views looked up below, so
        // binding stops here.
        if (item.attachType == null || item.attachType == TYPE_NONE) {
            return
        }
        //图片
        val ivItemCover = holder.getView<RoundImageView>(R.id.iv_item_image)
        //图片状态,阅后即焚,已付费
        val ivItemCoverState = holder.getView<RoundImageView>(R.id.iv_item_image_state)

        //选择图片
        val ivItemSelect = holder.getView<ImageView>(R.id.iv_item_select)

        //视频播放控制按钮
        val ivVideoPlayControl = holder.getView<ImageView>(com.garrerex.window.R.id.iv_video_play_control)

        // Position 2 is the third tile. The overlay is hidden first because holders are reused,
        // then shown only when the list passes three, e.g. 7 pictures gives "+4".
        //更多图片
        val tvMoreAlbum = holder.getView<TextView>(R.id.tv_more_album)
        holder.getView<View>(R.id.riv_more).gone()
        tvMoreAlbum.gone()
        if (holder.adapterPosition == 2) {
            if (mPictureList.size > 3) {
                holder.getView<View>(R.id.riv_more).visible()
                tvMoreAlbum.text = "+" + (mPictureList.size - 3)
                tvMoreAlbum.visible()
            }
        }
        // Loads the square path into the cover. The play button is shown only for "video", and any
        // other type clears it on the reused holder.
        GlideUtil.loadImage(ivItemCover, item.squareOriginPath)
        ivVideoPlayControl.visibility = if (item.attachType == TYPE_VIDEO) View.VISIBLE else View.GONE

        // The icon is reset because holders are reused. In the rules below a later match overrides
        // an earlier one, so an entry with burn 1 and status 4 ends up showing the paid icon.
        ivItemCoverState.visibility = View.GONE
        //阅后即焚
        if (item.burn != null && item.burn == 1 && !item.showSelect) {
            //getBurn为true时隐藏状态图标
            if (UserDataSaveUtil.getBurn()) {
                // When the stored burn flag is set, the burn icon is still loaded but kept hidden.
                ivItemCoverState.visibility = View.GONE
                GlideUtil.loadImage(ivItemCoverState, R.mipmap.icon_img_status_burn_after_read)
            } else {
                //显示图片状态
                ivItemCoverState.visibility = View.VISIBLE
                GlideUtil.loadImage(ivItemCoverState, R.mipmap.icon_img_status_burn_after_read)
            }

        }

        //已付费
        if (item.status == STATE_PAID && !item.showSelect) {
            //显示图片状态
            ivItemCoverState.visibility = View.VISIBLE
            GlideUtil.loadImage(ivItemCoverState, R.mipmap.icon_img_status_paid)
        }

        //免费
        if (item.burn != null && item.burn == 0 && item.charge != null && item.charge == 0 && !item.showSelect) {
            //免费图片不展示状态
            ivItemCoverState.visibility = View.GONE
        }

        //显示选择
        if (item.showSelect) {
            //显示选择图标
            ivItemSelect.visibility = View.VISIBLE
        } else {
            //隐藏选择图标
            ivItemSelect.visibility = View.GONE
        }
    }

    /**
     * 外部传入的图片列表集合
     */
    fun setPictureList(pictureList: List<FilePath>?) {
        //赋值给参数
        if (pictureList != null) {
            // A null argument keeps the previous list instead of clearing it, so the overlay count
            // stays as it was.
            mPictureList = pictureList
        }
    }

    /**
     * 获取图片列表集合
     */
    fun getPictureList(): List<FilePath> {
        return mPictureList
    }

    /**
     * 获取列表大小
     */
    val listSize: Int
        get() =//返回列表大小
            mPictureList.size
}
