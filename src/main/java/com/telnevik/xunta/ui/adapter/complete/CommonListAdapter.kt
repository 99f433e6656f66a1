/*
 * Binds ListItem rows for one of three lists chosen by adapterType: favorites, the block list, or,
 * for any other value, visitors. convert picks the member number, name and numeric type for that
 * list. It then sets the online dot, the gender-dependent tag and the avatar through Glide. Row
 * taps navigate from the fragment to the user detail screen with the picked number. Taps on the
 * block-list button go to blackClickListener with the row's position.
 */
package com.telnevik.xunta.ui.adapter.complete

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.dynamic.ListItem
import com.telnevik.xunta.ui.fragment.mine.CommonListFragment
import com.zentevel.utillibrary.ext.setDrawableLeft
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.zentevel.utillibrary.weight.image.CircleImageView
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class CommonListAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>,LoadMoreModule {
    //当前Item
    var clickItemPosition = -1

    /**
     * Callback for the remove button, which only block-list rows show; it receives the bound item
     * and its position at tap time.
     */
    interface onBlackClickListener{
        fun onBlack(entity:ListItem,position:Int)
    }
    /**
     * Used only to reach a nav controller on row tap; it stays null with the data constructor, and
     * row taps then do nothing.
     */
    var fragment : CommonListFragment? = null
    var appViewModel : AppViewModel? = null
    lateinit var blackClickListener : onBlackClickListener

    /**
     * Chooses the branch in convert: the two exact strings select favorites and the block list,
     * and any other value binds visitor fields. It keeps the favorite value when the data
     * constructor is used.
     */
    private var adapterType = "COMMON_LIST_TYPE_FAVORITE"

    //构造函数
    constructor(layoutResId: Int,
                fragment : CommonListFragment,
                appViewModel : AppViewModel,
                adapterType: String,
                blackClickListener : onBlackClickListener):super(layoutResId){
        this.fragment = fragment
        this.appViewModel = appViewModel
        this.adapterType = adapterType
        this.blackClickListener = blackClickListener
    }
    /**
     * Leaves fragment, appViewModel and blackClickListener unset, so rows bind as favorites and
     * row taps do not navigate.
     */
    constructor(layoutResId: Int, data: MutableList<ListItem>) : super(layoutResId, data)

    //适配填充数据
    override fun convert(holder: BaseViewHolder, entity: ListItem) {
        //初始化
        var avatar = holder.getView<CircleImageView>(R.id.iv_common_list_item_avatar)
        var name = holder.getView<TextView>(R.id.tv_common_list_item_name)
        var ladyType = holder.getView<TextView>(R.id.tv_common_list_item_lady_type)
        var online = holder.getView<ImageView>(R.id.iv_common_list_item_online)
        var removeBlack = holder.getView<TextView>(R.id.tv_common_list_item_remove_black)
        var city = holder.getView<TextView>(R.id.tv_common_list_item_city)
        var time = holder.getView<TextView>(R.id.tv_common_list_item_time)
        //数据状态
        clickItemPosition = getItemPosition(entity)

        //参数初始化
        var targetNo = "0"
        var type : Int = 0

        when(adapterType){
            //收藏
            "COMMON_LIST_TYPE_FAVORITE" -> {
                targetNo = entity.targetMemberNo.toString()
                name.text = entity.name
                // status must be non-null for favorite rows, because the !! throws otherwise.
                type = entity.status!!

            }
            //黑名单
            "COMMON_LIST_TYPE_BLACK" -> {
                targetNo = entity.targetMemberNo.toString()
                name.text = entity.name
                type = entity.status!!
                // The label comes from the cached language data and is null when none is loaded.
                removeBlack.text = CacheUtil.language?.universal?.removeBlack
                removeBlack.visibility = View.VISIBLE
                // The position is looked up again at tap time, so the callback gets where the item
                // sits then, not where it sat at bind.
                removeBlack.setOnClickListener {
                    // 以被点击条目的位置回调
                    clickItemPosition = getItemPosition(entity)
                    blackClickListener.onBlack(entity,clickItemPosition)
                }
            }
            //谁看过我
            else -> {
                // Visitor rows identify the member by visitorNo and read type rather than status;
                // type must be non-null.
                targetNo = entity.visitorNo.toString()
                //服务器返回visitor
                name.text = entity.visitorName
                type = entity.type!!
                //展示城市：服务器接口返回的
                city.text = entity.city
                city.visibility = View.VISIBLE
                //时间
                time.text = TimeStampUtil.timestampToDateFormat(entity.createDate)
                time.visibility = View.VISIBLE

            }
        }
        //用户状态：烟灰色小圆点
        if (entity?.online == 1 ){
            online.visibility = View.VISIBLE
        }else{
            online.visibility = View.GONE
        }


        //用户类型，真女（仙女），普通女，VIP
        if(UserDataSaveUtil.getGender() == 1){
            //用户类型图标
            ladyType.setDrawableLeft(R.mipmap.icon_lady_type)
            ladyType.setTextColor(context.resources.getColor(R.color.white))

            if(type==2){
                //真女
                ladyType.text = CacheUtil.language?.universal?.immortal
                ladyType.setBackgroundResource(R.drawable.bg_type_real)
                ladyType.visibility = View.VISIBLE
            }else if(type == 3){
                //仙女
                ladyType.text = CacheUtil.language?.universal?.goddess
                ladyType.visibility = View.VISIBLE
                ladyType.setBackgroundResource(R.drawable.bg_type_goddess)
            }else{
                ladyType.visibility = View.GONE
            }

        }else{
            //用户类型：是否是VIP
            ladyType.visibility = View.GONE
            ladyType.text = "VIP"
            ladyType.setTextColor(context.resources.getColor(R.color.color_f6df8e))
            ladyType.setDrawableLeft(R.mipmap.icon_user_detail_vip)
            ladyType.setBackgroundResource(R.drawable.bg_vip_tag)
            if(entity.isRecharge == 1){
                ladyType.visibility = View.VISIBLE
            }
        }

        //头像
        if(entity.iconPath.isNullOrEmpty()){
            Glide.with(context)
                .load(if(UserDataSaveUtil.getGender() == 2) R.mipmap.icon_avatar_male else R.mipmap.photo_default_gril)
                .into(avatar)
        }else{
            // The literal path "7" marks a private avatar, which loads the local private icon
            // instead of a remote image. The placeholder follows the member's gender, the error
            // image the viewer's.
            if(entity.iconPath == "7"){
                //私密
                Glide.with(context)
                    .load(R.mipmap.photo_private_icon)
                    .error(if(UserDataSaveUtil.getGender() == 2) R.mipmap.icon_avatar_male else R.mipmap.photo_default_gril)
                    .placeholder(if(entity.gender==1) R.mipmap.icon_avatar_male else R.mipmap.photo_default_gril)
                    .into(avatar)
            }else{
                //普通状态
                Glide.with(context)
                    .load(entity.iconPath)
                    .error(if(UserDataSaveUtil.getGender() == 2) R.mipmap.icon_avatar_male else R.mipmap.photo_default_gril)
                    .placeholder(if(entity.gender==1) R.mipmap.icon_avatar_male else R.mipmap.photo_default_gril)
                    .into(avatar)
            }
        }

        // The listener is replaced on every bind and captures this row's targetNo, so a recycled
        // view always opens the member it currently shows.
        holder.itemView.setOnClickListener {
            //Item点击事件
            clickItemPosition = getItemPosition(entity)
            val bundle = Bundle()
            bundle.putString("targetNo",targetNo)
            fragment?.nav()?.navigateAction(R.id.action_to_user_detail_fragment,bundle)

        }
    }
}
