/*
 * Binds HomeListEntity search results into list rows that support load-more, and routes row taps
 * to a user detail screen and collect taps to an outside listener. A full bind resets every
 * optional section of a row and then fills in the avatar, name, ID, collect count and icon, VIP
 * badge and online status. The collect flow works as a round trip. A tap stores the row position
 * and calls the listener. The caller then reads that position back and passes it to setCollect.
 * setCollect changes the entity and sends a String payload, so only the collect widgets are
 * redrawn.
 */
package com.telnevik.xunta.ui.adapter.home

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.listener.CollectOrBlackListListener
import com.telnevik.xunta.model.home.HomeListEntity
import com.telnevik.xunta.ui.fragment.home.SearchFragment
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.ext.setDrawableLeft
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class SearchListAdapter(
    layoutResId: Int,
    appViewModel: AppViewModel,
    fragment: SearchFragment,
    type: String,
    listListener: CollectOrBlackListListener
) : BaseQuickAdapter<HomeListEntity, BaseViewHolder>(layoutResId), LoadMoreModule {
    /**
     * Holds the last entity that setCollect changed.
     */
    var collectEntity: HomeListEntity? = null
    /**
     * Stays at -1 until a row or its collect button is tapped. After that it holds the position
     * that getItemPosition returned at tap time, which getTheClickItemPosition hands back.
     */
    var clickItemPosition = -1
    var appViewModel: AppViewModel? = appViewModel
    var fragment: SearchFragment? = fragment
    var type: String? = type
    var collectOrBlackListListener: CollectOrBlackListListener? = listListener

    override fun convert(holder: BaseViewHolder, entity: HomeListEntity) = with(holder) {
        val iconUser = getView<ImageView>(R.id.iv_item_home_list_user)
        val onLineState = getView<TextView>(R.id.tv_online_status)
        val iconVip = getView<ImageView>(R.id.icon_vip)
        val collect = getView<LinearLayout>(R.id.ll_collect)
        val icon = getView<ImageView>(R.id.iv_collect)
        val collectNum = getView<TextView>(R.id.tv_collect_num)
        val userName = getView<TextView>(R.id.tv_item_home_list_name)
        val introduction = getView<TextView>(R.id.tv_item_introduction)
        val llAlbum = getView<LinearLayout>(R.id.ll_album)
        val tvAlbum = getView<TextView>(R.id.tv_album_num)
        val locationLayout = getView<LinearLayout>(R.id.ll_item_search_location)
        val address = getView<TextView>(R.id.tv_item_search_location)

        // Rows are recycled, so the optional sections are hidden on every bind before they are
        // shown again. Without this, a VIP badge or album count from an earlier row could stay
        // visible.
        introduction.visibility = View.GONE
        locationLayout.visibility = View.GONE
        iconVip.visibility = View.GONE
        llAlbum.visibility = View.GONE

        // The avatar skips the memory cache but uses the disk cache. The same default drawable,
        // picked from the stored gender value, is used as both the placeholder and the error
        // image.
        Glide.with(context)
            .load(entity.iconPath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(21))
            )
            .error(
                if (UserDataSaveUtil.gender == 2){
                    R.mipmap.photo_default_man
                }else{
                    R.mipmap.photo_default_gril_reg
                }                  )
            .placeholder(
                if (UserDataSaveUtil.gender == 2){
                    R.mipmap.photo_default_man
                }else{
                    R.mipmap.photo_default_gril_reg
                }                  )
            .into(iconUser)

        userName.text = entity.name
        collectNum.text = entity.favoriteCount.toString()
        introduction.text = "ID:" + entity.memberNo.toString()
        introduction.visibility = View.VISIBLE

        icon.visibility = View.GONE
        // Only an explicit false shows the normal icon, so a null favorite falls through to the
        // selected icon.
        if (entity.favorite == false){
            Glide.with(context).load(R.mipmap.icon_collect_normal).into(icon)
        }else{
            Glide.with(context).load(R.mipmap.icon_collect_select).into(icon)
        }
        if (entity.vip == true){
            iconVip.visibility = View.VISIBLE
        }
        onLineState.visibility = View.GONE
        // A status of 1 gets the green dot and the online label. Any other value, null included,
        // gets the grey dot and the offline label. Both labels stay null until the language
        // LiveData has a value.
        when(entity.onlineStatus){
            1 ->{
                onLineState.setDrawableLeft(R.drawable.bg_4ad284_circle)
                onLineState.text = appViewModel?.language?.value?.universal?.onlineMember
            }else ->{
                onLineState.setDrawableLeft(R.drawable.bg_999999_circle)
                onLineState.text = appViewModel?.language?.value?.universal?.offline            }
        }

       // The position is stored before the listener call so the caller can later pass it to
       // setCollect. The !! throws if memberNo is null.
       collect?.setOnClickListener {
            // ignore repeated clicks within 2 seconds
            if (clickEnable(2000L)) {
                clickItemPosition = getItemPosition(entity)
                collectOrBlackListListener?.onCollectClick(entity.memberNo!!.toString(),1)
            }
        }

        // The position is also recorded on a plain row tap. Navigation sends memberNo as the
        // "targetNo" string argument.
        itemView.setOnClickListener {
            Log.e("搜索adapter",clickItemPosition.toString())
            clickItemPosition = getItemPosition(entity)
            if(fragment!=null){
                fragment?.nav()?.navigateAction(
                    R.id.action_to_user_detail_fragment,
                    Bundle().apply {
                        putString("targetNo", entity.memberNo.toString())
                    }
                )
            }
        }
    }
    /**
     * Handles partial rebinds from notifyItemChanged with a payload. Any String payload, such as
     * "IS_COLLECT" from setCollect, refreshes only the count and the collect icon and leaves the
     * avatar load alone. An empty payload list changes nothing here.
     */
    override fun convert(holder: BaseViewHolder, entity: HomeListEntity, payloads: List<Any>) {
        if (!payloads.isNullOrEmpty()) {
            payloads.forEach {
                if (it is String) {
                    val collect = holder.getView<LinearLayout>(R.id.ll_collect)
                    val icon = holder.getView<ImageView>(R.id.iv_collect)
                    val collectNum = holder.getView<TextView>(R.id.tv_collect_num)
                    collectNum.text = entity.favoriteCount.toString()
                    if (entity.favorite == false){
                        Glide.with(context).load(R.mipmap.icon_collect_normal).into(icon)
                    }else{
                        Glide.with(context).load(R.mipmap.icon_collect_select).into(icon)
                    }
                }
            }
        }
    }
    /**
     * function：return the position of the entity if you clicked it.
     */
    fun getTheClickItemPosition():Int{
        return clickItemPosition
    }
    /**
     * function：update the collect status
     */
    fun setCollect(position: Int, type: Int) {
        // An out-of-range position returns silently. A type of 0 decrements the count and clears
        // favorite, and any other type increments it and sets favorite. For example, a count of 5
        // with type 1 becomes 6 with favorite true. The !! throws if favoriteCount is null.
        val p0 = data.getOrNull(position) ?: return
        p0.isLike = type
            if (type== 0){
                p0.favoriteCount = p0.favoriteCount!! - 1
                p0.favorite = false
            }else{
                p0.favoriteCount = p0.favoriteCount!! + 1
                p0.favorite = true
            }
        collectEntity = p0
        Log.e("我先收藏",p0.name+this.collectEntity?.memberId)
        notifyItemChanged(position, "IS_COLLECT")
    }

    /**
     * function: set the like status of the entity at the index
     */
    fun getCollectEntity(position: Int, type: Int) {
        // Only writes isLike. Counts are not touched and no redraw is triggered.
        val p0 = data.getOrNull(position)
        p0 ?: return
        p0.isLike = type
    }
    /**
     * function: remove the entity at the index
     */
    fun setBlack(position: Int) {
        // The base adapter's remove drops the entity from data and notifies the RecyclerView.
        remove(position)
    }

    fun toCollect(holder: BaseViewHolder, item: HomeListEntity) = with(holder) {

    }
}
