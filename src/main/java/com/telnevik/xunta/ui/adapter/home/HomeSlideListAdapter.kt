/*
 * Binds each HomeListEntity into a home list row and lets the row's icon open that user's detail
 * screen. convert resets every optional view before deciding whether to show it, because recycled
 * holders keep the state of earlier rows. The first constructor stores the fragment and
 * AppViewModel that convert reads for navigation and the online label. The second constructor
 * leaves both null, so the online label text becomes null and the icon tap does nothing.
 */
package com.telnevik.xunta.ui.adapter.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.home.HomeListEntity
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.ui.fragment.home.HomeLadyListFragment
import com.telnevik.xunta.weight.FilletImageView
import com.zentevel.utillibrary.ext.click
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import java.util.Date

class HomeSlideListAdapter: BaseQuickAdapter<HomeListEntity, BaseViewHolder>, LoadMoreModule {

    /**
     * Captured once when the adapter is created, so the weekly-activity check measures against
     * creation time, not the moment a row is bound.
     */
    private val nowDate = Date().time
    /**
     * 604,800,000 ms (seven days); the product still fits in an Int before it is widened to Long.
     */
    private val oneWeek: Long = 60 * 60 * 1000 * 24 * 7
    var fragment: HomeLadyListFragment? = null
    var appViewModel: AppViewModel? = null

    constructor(layoutResId: Int, fragment: HomeLadyListFragment, fragmentTag: String, staus:Int,appViewModel: AppViewModel?)
            : super(layoutResId) {
        this.fragment = fragment
        this.appViewModel = appViewModel
    }

    constructor(layoutResId: Int, data: MutableList<HomeListEntity>) : super(layoutResId, data)

    override fun convert(holder: BaseViewHolder, entity: HomeListEntity) {
        entity.apply {
            val ivAvatar = holder.getView<FilletImageView>(R.id.iv_user_avatar)
            val tvName = holder.getView<TextView>(R.id.tv_item_home_lady_name)
            val tvVip = holder.getView<TextView>(R.id.tv_item_home_lady_vip)
            val tvPaidVip = holder.getView<TextView>(R.id.tv_item_home_lady_paid_vip)
            val tvActive = holder.getView<TextView>(R.id.tv_item_home_lady_active)
            val tvCity = holder.getView<TextView>(R.id.tv_item_home_lady_city)
            val tvIntroduce = holder.getView<TextView>(R.id.tv_item_home_lady_introduce)

            val tvIcon = holder.getView<ImageView>(R.id.icon_to_item_home_lady_user_detail)

            // Avatar choice: an empty path loads the gender default (gender 1 gets the male
            // drawable), the literal "7" loads the private-photo drawable, and any other path is
            // loaded with the gender default as placeholder and error image.
            if (TextUtils.isEmpty(iconPath)) {
                Glide.with(context).load(if (gender == 1) R.mipmap.photo_default_man else R.mipmap.photo_default_gril).into(ivAvatar)

            } else if (!iconPath.equals("7")){ //上传用户头像
                Glide.with(context)
                    .load(iconPath)
                    .error(if (gender == 1) R.mipmap.photo_default_man else R.mipmap.photo_default_gril)
                    .placeholder(if (gender == 1) R.mipmap.photo_default_man else R.mipmap.photo_default_gril)
                    .into(ivAvatar)
            }else{
                Glide.with(context)
                    .load(R.mipmap.photo_private_icon)
                    .error(if (gender == 1) R.mipmap.photo_default_man else R.mipmap.photo_default_gril)
                    .placeholder(if (gender == 1) R.mipmap.photo_default_man else R.mipmap.photo_default_gril)
                    .into(ivAvatar)
            }

            tvName.text = name
            // Cleared and hidden first so a recycled row never shows the previous user's city.
            tvCity.text = ""
            tvCity.visibility = View.GONE
            if (city != null && !TextUtils.isEmpty(city)) {
                tvCity.text = city
                tvCity.visibility = View.VISIBLE
            }

            // The online text comes from the AppViewModel language data and is null when no view
            // model was supplied.
            if (online == 1) {
                tvActive.visibility = View.VISIBLE
                tvActive.text = appViewModel?.language?.value?.universal?.onlineMember
            } else {
                // 时间差大于一周代表用户下线，小于一周代表本周活跃。
                if (nowDate - lastLoginDate!! > oneWeek) {
                    // Example: a last login 8 days before nowDate gives 691,200,000 > 604,800,000,
                    // so the label is hidden. lastLoginDate must be non-null here or the !!
                    // throws.
                    tvActive.visibility = View.GONE
                } else {
                    tvActive.text = "本周活跃"
                    tvActive.visibility = View.VISIBLE
                }
            }

            // Hidden by default and shown only when isRecharge is 1, so recycled rows drop a stale
            // badge.
            tvVip.visibility = View.GONE
           if(isRecharge == 1){
               tvVip.visibility = View.VISIBLE
           }

            tvIntroduce.text = ""
            tvIntroduce.visibility = View.GONE
            if (introduction != null && !TextUtils.isEmpty(introduction)) {
                tvIntroduce.text = introduction
                tvIntroduce.visibility = View.VISIBLE
            }

            // A new listener replaces the old one on each bind, so the tap always uses this row's
            // number. It passes the number as the "targetNo" string, and nothing happens when
            // fragment is null.
            tvIcon.click {
                Log.e("看看用户id:", "$no---昵称${name}")
                val bundle = Bundle()
                bundle.putString("targetNo", "${no}")
                fragment?.nav()?.navigateAction(R.id.action_to_user_detail_fragment, bundle)
            }
        }
    }

    fun changeItemStatus(citySelected: City) {

    }

    fun changeSelectedStatus(position: Int) {

    }

}
