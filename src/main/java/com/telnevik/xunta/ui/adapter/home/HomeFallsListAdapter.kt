/*
 * Binds each HomeListEntity into a card in a two-column list. The cover height and cover variant
 * alternate with the item's position, and each card shows a name badge, online state, city,
 * introduction and favorite count. Favorite changes go through setCollect or updateCollect: each
 * changes the item in data, then calls notifyItemChanged with the String payload "IS_COLLECT", and
 * the payload overload of convert refreshes only the favorite count and icon. setBlack drops one
 * row whose memberNo matches. Localized texts come from appViewModel, which only the second
 * constructor sets.
 */
package com.telnevik.xunta.ui.adapter.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.home.HomeListEntity
import com.zentevel.utillibrary.ext.setDrawableLeft
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.screen.ScreenUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils

/**
 * LoadMoreModule switches on the library's load-more support for this adapter.
 */
class HomeFallsListAdapter : BaseQuickAdapter<HomeListEntity, BaseViewHolder>, LoadMoreModule {

    /**
     * Passed as the type to initImagePath: 1 picks the vertical cover path and default image, and
     * any other value picks the square ones.
     */
    val RECTAGLE_PHOTO = 1//长方形
    val SQUARE_PHOTO = 2//正方形
    /**
     * Each full bind in convert overwrites this with the bound item's position, so it holds the
     * last bound position.
     */
    var clickItemPosition = -1//点击Item的位置
    /**
     * Set by setBlack to the index it removed, or -1 when nothing matched.
     */
    var removePos = -1
    var appViewModel: AppViewModel? = null


    constructor(layoutResId: Int, data: MutableList<HomeListEntity>) : super(layoutResId, data) {

    }

    /**
     * This is the only constructor that stores appViewModel; with the first one, every localized
     * text set in convert is null.
     */
    constructor(layoutResId: Int, fragmentTag: String, appViewModel: AppViewModel, staus: Int) : super(
            layoutResId, null
    ) {
        this.appViewModel = appViewModel
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    override fun convert(holder: BaseViewHolder, item: HomeListEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Any String payload, such as "IS_COLLECT", redraws the favorite count and icon; other
        // payload types change nothing.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is String) {
                    var llCollect = holder.getView<LinearLayout>(R.id.ll_collect)
                    var ivCollect = holder.getView<ImageView>(R.id.iv_collect)
                    var tvCollectNum = holder.getView<TextView>(R.id.tv_collect_num)
                    tvCollectNum.text = item.favoriteCount.toString()
                    // Only an explicit false shows the normal icon, so a null favorite shows the
                    // selected icon.
                    if (item.favorite == false) {
                        Glide.with(context)
                                .load(R.mipmap.icon_collect_normal)
                                .into(ivCollect)
                    } else {
                        Glide.with(context)
                                .load(R.mipmap.icon_collect_select)
                                .into(ivCollect)
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: HomeListEntity) {
        var ivUserAvatar = holder.getView<ImageView>(R.id.iv_user_avatar)
        var tvOnlineStatus = holder.getView<TextView>(R.id.tv_online_status)
        var tvIntroduction = holder.getView<TextView>(R.id.tv_introduction)
        var llLocationCity = holder.getView<LinearLayout>(R.id.ll_location_city)
        var tvCity = holder.getView<TextView>(R.id.tv_city)
        var tvUserName = holder.getView<TextView>(R.id.tv_user_name)
        var llCollect = holder.getView<LinearLayout>(R.id.ll_collect)
        var ivCollect = holder.getView<ImageView>(R.id.iv_collect)
        var tvCollectNum = holder.getView<TextView>(R.id.tv_collect_num)
        var tvLadyType = holder.getView<TextView>(R.id.tv_lady_type)
        var llAlbum = holder.getView<LinearLayout>(R.id.ll_album)
        var tvAlbumNum = holder.getView<TextView>(R.id.tv_album_num)
        var tvNewType = holder.getView<TextView>(R.id.tvNewType)

        // Views are recycled, so these start hidden each bind and are shown below only when the
        // item has data for them.
        tvOnlineStatus.visibility = View.GONE
        llLocationCity.visibility = View.GONE
        tvIntroduction.visibility = View.GONE
        //基础数据初始化
        var layoutParams = ivUserAvatar.getLayoutParams()
        // Parity of the item's index in data: indexes 0, 2 and 4 get a 215dp vertical cover, and
        // 1, 3 and 5 get a 165dp square one, which staggers the columns.
        if (getItemPosition(item) % 2 == 0) {
            layoutParams.height = ScreenUtil.dp2px(215)
            initImagePath(item, ivUserAvatar, RECTAGLE_PHOTO)
        } else {
            layoutParams.height = ScreenUtil.dp2px(165)
            initImagePath(item, ivUserAvatar, SQUARE_PHOTO)
        }
        llAlbum.visibility = View.GONE
        tvUserName.text = item.name
        when (item.type) {
            2 -> {
                tvUserName.setDrawableLeft(R.mipmap.icon_home_female_type_real)
            }
            3 -> {
                tvUserName.setDrawableLeft(R.mipmap.icon_home_female_type_goddess)
            }
            else -> {
                tvUserName.setDrawableLeft(-1)
            }
        }
        tvNewType.visibility = if (item.isNewComing == true) View.VISIBLE else View.GONE
        // Stays null until appViewModel's language value is loaded.
        tvNewType.text = appViewModel?.language?.value?.universal?.newMember
        clickItemPosition = getItemPosition(item)
        if (item.introduction != null && !TextUtils.isEmpty(item.introduction)) {
            tvIntroduction.text = item.introduction
            tvIntroduction.visibility = View.VISIBLE
        }
        tvOnlineStatus.visibility = View.VISIBLE
        // Only onlineStatus equal to 1 counts as online; null, 0 or any other value shows the gray
        // dot and the offline text.
        if (item.onlineStatus == null || item.onlineStatus != 1) {
            tvOnlineStatus.setDrawableLeft(R.drawable.bg_999999_circle)
            tvOnlineStatus.text = appViewModel?.language?.value?.universal?.offline
        } else {
            tvOnlineStatus.setDrawableLeft(R.drawable.bg_4ad284_circle)
            tvOnlineStatus.text = appViewModel?.language?.value?.universal?.onlineMember
        }
        if (item.city != null && !TextUtils.isEmpty(item.city)) {
            tvCity.text = item.city
            llLocationCity.visibility = View.VISIBLE
        }
        tvCollectNum.text = item.favoriteCount.toString()
        if (item.favorite == false) {
            Glide.with(context)
                    .load(R.mipmap.icon_collect_normal)
                    .into(ivCollect)
        } else {
            Glide.with(context)
                    .load(R.mipmap.icon_collect_select)
                    .into(ivCollect)
        }
    }


    /**
     * 同性别时提示不可查看
     */
    private fun intentToDetail(item: HomeListEntity) {
        if (item.gender == 1) {
            ToastUtils.toastCenter(appViewModel?.language?.value?.universal?.unViewSame)
        }
    }

    /**
     * 获取点击Item 的position
     */
    fun getTheClickItemPosition(): Int {
        // Returns the position of the last item bound by convert, not one recorded by a click
        // handler.
        return clickItemPosition
    }

    /**
     * 设置收藏状态
     */
    fun setCollect(position: Int, type: Int) {
        // getOrNull ignores out-of-range positions, so no change or notify happens for them.
        var item = data.getOrNull(position)
        if (item != null) {
            item.isLike = type
            // Type 0 removes the favorite and any other type adds one; a null count counts as 0,
            // so count 5 with type 1 becomes 6, and a null count with type 0 becomes -1.
            if (type == 0) {
                item.favoriteCount = (item.favoriteCount ?: 0) - 1
                item.favorite = false
            } else {
                item.favoriteCount = (item.favoriteCount ?: 0) + 1
                item.favorite = true
            }
            // Passing a payload routes the rebind to the payload overload of convert, which
            // redraws only the favorite views.
            notifyItemChanged(position, "IS_COLLECT")
        }
    }

    fun updateCollect(entity: HomeListEntity) {
        // Every element whose memberId matches changes by entity.isLike (0 removes the favorite,
        // anything else adds one), but notifyItemChanged runs for every index, so a list of 10
        // items sends 10 partial rebinds.
        data.forEachIndexed { index, element ->
            if (entity.memberId == element.memberId) {
                if (entity.isLike == 0) {
                    element.favoriteCount = (element.favoriteCount ?: 0) - 1
                    element.favorite = false
                } else {
                    element.favoriteCount = (element.favoriteCount ?: 0) + 1
                    element.favorite = true
                }
            }
            notifyItemChanged(index, "IS_COLLECT")
        }
    }

    /**
     * Scans the whole list; if several items share memberNo, the last matching index wins and only
     * that one is removed.
     */
    fun setBlack(memberNo: String) {
        removePos = -1
        data.forEachIndexed { index, element ->
            if (memberNo == element.memberNo) {
                removePos = index
            }
        }
        if (removePos != -1) {
            // Removing at the same index that is then reported to notifyItemRemoved keeps the
            // adapter's positions in step with data.
            data.removeAt(removePos)
            notifyItemRemoved(removePos)
        }
    }

    fun initImagePath(entity: HomeListEntity, ivIcon: ImageView?, type: Int) {
        // Picks the vertical cover for RECTAGLE_PHOTO and the square cover otherwise, together
        // with the matching default image.
        var coverPath = if (type == RECTAGLE_PHOTO) entity.verticalCoverPath.toString() else entity.squareCoverPath.toString()
        var defaultImg = if (type == RECTAGLE_PHOTO) R.mipmap.photo_default_gril_reg else R.mipmap.photo_default_gril
        if (!TextUtils.isEmpty(coverPath)) {
            // Center-crops and then rounds the corners with radius 21. When the stored gender is
            // 2, the placeholder and error image are the male default; otherwise they are the
            // shape's default. ivIcon must be non-null here.
            Glide.with(context)
                    .load(coverPath)
                    .apply(
                            RequestOptions()
                                    .transform(CenterCrop(), RoundedCorners(21))
                    )
                    .error(if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else defaultImg)
                    .placeholder(if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else defaultImg)
                    .into(ivIcon!!)
        } else {
            Glide.with(context)
                    .load(coverPath)
                    .apply(
                            RequestOptions()
                                    .transform(CenterCrop(), RoundedCorners(21))
                    )
                    .error(if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else defaultImg)
                    .placeholder(if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else defaultImg)
                    .into(ivIcon!!)
        }
    }


}
