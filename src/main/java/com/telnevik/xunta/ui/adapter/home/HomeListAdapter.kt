package com.telnevik.xunta.ui.adapter.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.home.HomeListEntity
import com.zentevel.utillibrary.ext.setDrawableLeft
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/**
 * 首页列表 (women's home tabs and the plain home list): avatar, name, online state, city,
 * introduction and the favourite count of each member.
 */
class HomeListAdapter(layoutResId: Int, var fragmentTag: String, var appViewModel: AppViewModel?) :
    BaseQuickAdapter<HomeListEntity, BaseViewHolder>(layoutResId, null), LoadMoreModule {

    var clickItemPosition = -1

    /** Position of the row last tapped; a favourite made on the profile is marked there. */
    val theClickItemPosition: Int get() = clickItemPosition

    override fun setOnItemChildClick(v: View, position: Int) {
        clickItemPosition = position
        super.setOnItemChildClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: HomeListEntity) {
        val ivUserAvatar = holder.getView<ImageView>(R.id.iv_user_avatar)
        val tvOnlineStatus = holder.getView<TextView>(R.id.tv_online_status)
        val tvCity = holder.getView<TextView>(R.id.tv_city)
        val tvIntroduction = holder.getView<TextView>(R.id.tv_introduction)
        GlideUtil.loadImage(
            ivUserAvatar, item.iconPath,
            if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else R.mipmap.photo_default_gril,
            if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else R.mipmap.photo_default_gril
        )
        holder.getView<TextView>(R.id.tv_user_name).text = item.name
        // Only status 1 is online; null or any other value shows offline.
        if (item.onlineStatus == 1) {
            tvOnlineStatus.setDrawableLeft(R.drawable.bg_4ad284_circle)
            tvOnlineStatus.text = appViewModel?.language?.value?.universal?.onlineMember
        } else {
            tvOnlineStatus.setDrawableLeft(R.drawable.bg_999999_circle)
            tvOnlineStatus.text = appViewModel?.language?.value?.universal?.offline
        }
        tvCity.visibility = if (TextUtils.isEmpty(item.city)) View.GONE else View.VISIBLE
        tvCity.text = item.city
        tvIntroduction.visibility = if (TextUtils.isEmpty(item.introduction)) View.GONE else View.VISIBLE
        tvIntroduction.text = item.introduction
        setCollectView(holder, item)
    }

    /** A String payload ("IS_COLLECT") redraws only the favourite icon and count. */
    override fun convert(holder: BaseViewHolder, item: HomeListEntity, payloads: List<Any>) {
        if (payloads.any { it is String }) setCollectView(holder, item)
    }

    private fun setCollectView(holder: BaseViewHolder, item: HomeListEntity) {
        holder.getView<TextView>(R.id.tv_collect_num).text = (item.favoriteCount ?: 0).toString()
        GlideUtil.loadImage(
            holder.getView<ImageView>(R.id.iv_collect),
            if (item.favorite == true) R.mipmap.icon_collect_select else R.mipmap.icon_collect_normal
        )
    }

    /**
     * 设置收藏状态: type 0 removes the favourite, any other value adds it.
     */
    fun setCollect(position: Int, type: Int) {
        val item = data.getOrNull(position) ?: return
        val wasFavourite = item.favorite == true
        item.isLike = type
        item.favorite = type != 0
        if (wasFavourite != item.favorite) {
            item.favoriteCount = ((item.favoriteCount ?: 0) + if (type == 0) -1 else 1).coerceAtLeast(0)
        }
        notifyItemChanged(position, "IS_COLLECT")
    }

    /** Applies a favourite change made elsewhere (search) to the same member in this list. */
    fun updateCollect(entity: HomeListEntity) {
        data.forEachIndexed { index, element ->
            if (entity.memberId == element.memberId) {
                element.isLike = entity.isLike
                element.favorite = entity.favorite
                element.favoriteCount = entity.favoriteCount
                notifyItemChanged(index, "IS_COLLECT")
            }
        }
    }

    /** Removes the blocked member from the list. */
    fun setBlack(memberNo: String) {
        val index = data.indexOfFirst { it.memberNo == memberNo }
        if (index != -1) {
            removeAt(index)
        }
    }
}
