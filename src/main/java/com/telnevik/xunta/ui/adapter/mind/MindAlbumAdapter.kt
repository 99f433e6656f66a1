/*
 * Binds the full album grid with load-more paging, using a media tile or a larger add tile chosen
 * by each entry's attachType. Selection mode lives on the entries themselves. showSelect and
 * hideSelect set every entry's showSelect flag and then rebind the whole list. convert reads that
 * flag to show the selection icon and to suppress status overlays. selectedItem reads a separate
 * stateSelect flag on each entry and returns a new list of the matches, in data order. The list is
 * empty when nothing is chosen.
 */
package com.telnevik.xunta.ui.adapter.mind

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * Because showSelect and hideSelect call notifyDataSetChanged, toggling selection mode rebinds
 * every visible tile, not just the changed ones.
 */
class MindAlbumAdapter : BaseDelegateMultiAdapter<FilePath, BaseViewHolder>(null),
    LoadMoreModule {

    private var ITEM_TYPE_NONE = 0
    private val ITEM_TYPE_MEDIA = 1

    private val TYPE_VIDEO: String = "video"

    /**
     * 图片
     */
    private val TYPE_IMAGE: String = "image"

    private val TYPE_NONE: String = "none"

    // 阅后即焚
    private val STATE_BURN_AFTER_READ = 3
    //已付费
    private val STATE_PAID = 4
    // 敏感内容
    private val STATE_SENSITIVE = 7

    init {
        //多布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<FilePath>() {
            // "video" and "image" map to the media type, while "none", null or any other value map
            // to the add type.
            override fun getItemType(data: List<FilePath>, position: Int): Int {

                when (data[position].attachType) {
                    TYPE_VIDEO, TYPE_IMAGE -> return ITEM_TYPE_MEDIA
                    TYPE_NONE -> return ITEM_TYPE_NONE
                }
                return ITEM_TYPE_NONE
            }
        })
        // Media entries inflate item_mind_album_container and add entries inflate
        // item_adapter_add_big. Each type that getItemType returns needs a layout registered here.
        getMultiTypeDelegate()?.addItemType(
            ITEM_TYPE_MEDIA,
            R.layout.item_mind_album_container
        )?.addItemType(ITEM_TYPE_NONE, R.layout.item_adapter_add_big)
    }

    override fun convert(holder: BaseViewHolder, item: FilePath) {
        // Only media items go through the media view lookups below.
        if (holder.itemViewType != ITEM_TYPE_MEDIA) {
            // The check uses the view type set by getItemType, so add tiles, which lack the views
            // below, skip binding.
            return
        }
        //图片
        val ivItemCover = holder.getView<ImageView>(R.id.iv_item_image)
        //图片状态,阅后即焚,已付费
        val ivItemCoverState = holder.getView<ImageView>(R.id.iv_item_image_state)

        //选择图片
        val ivItemSelect = holder.getView<ImageView>(R.id.iv_item_select)

        //视频播放控制按钮
        val ivVideoPlayControl = holder.getView<ImageView>(com.garrerex.window.R.id.iv_video_play_control)

        //载入图片
        GlideUtil.loadImage(ivItemCover, item.squareOriginPath)
        // The play button shows only for "video" and is cleared otherwise, because the holder may
        // have shown a video before.
        ivVideoPlayControl.visibility = if (item.attachType == TYPE_VIDEO) View.VISIBLE else View.GONE

        // Holders are reused, so the state icon starts hidden.
        ivItemCoverState.visibility = View.GONE

        //阅后即焚
        if (item.burn != null && item.burn == 1 && !item.showSelect) {
            //getBurn为true时隐藏状态图标
            if (UserDataSaveUtil.getBurn()) {
                // With the stored burn flag set, the burn icon is loaded but stays hidden; without
                // it, the icon becomes visible.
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
            // The paid check runs after the burn check, so status 4 wins over burn 1. The free
            // rule that follows then hides the icon again whenever burn and charge are both 0.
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
     * 显示可选择按钮
     */
    fun showSelect() {
        //遍历所有项目
        for (item in this.data) {
            //显示可选择
            item.showSelect = true
        }
        //更新
        notifyDataSetChanged()
    }

    /**
     * 隐藏可选择按钮
     */
    fun hideSelect() {
        //遍历所有项目
        for (item in this.data) {
            //隐藏可选择
            item.showSelect = false
        }
        //更新
        notifyDataSetChanged()
    }

    /**
     * 获取已选择对象列表
     */
    val selectedItem: List<FilePath>
        get() {
            //已选择的列表
            val selectedList: MutableList<FilePath> = ArrayList()
            //遍历所有项目
            for (item in this.data) {
                //判断是否被选中
                if (item.stateSelect) {
                    //添加到选择列表
                    selectedList.add(item)
                }
            }
            //返回已选择对象列表
            return selectedList
        }
}
