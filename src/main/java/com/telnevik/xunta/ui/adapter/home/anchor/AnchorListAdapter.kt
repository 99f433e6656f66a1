/*
 * Binds each AnchorListBean in a load-more list to a row with its name, an avatar with rounded
 * corners, and a coloured status dot with a localized label. The status comes from onlineStatus
 * and callStatus together. Labels are read from CacheUtil.language, so they are null until that
 * language data is loaded.
 */
package com.telnevik.xunta.ui.adapter.home.anchor

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.anchor.AnchorListBean
import com.zentevel.utillibrary.ext.loadRoundImage

class AnchorListAdapter(layoutResId: Int) :
    BaseQuickAdapter<AnchorListBean, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AnchorListBean) {
        holder.setText(R.id.tv_user_nick, item.name)
        val imageAvatar = holder.getView<ImageView>(R.id.iv_user_avatar)
        imageAvatar.loadRoundImage(item.iconPath, 20)

        val imageMicrophoneState = holder.getView<ImageView>(R.id.iv_user_state)
        val userState = holder.getView<TextView>(R.id.tv_online_state)
        // Three cases set the dot and label: offline (0), online and not in a call, and online
        // with callStatus 1. Any other onlineStatus matches no branch, so neither view is set for
        // that row.
        if (item.onlineStatus == 0) {
            imageMicrophoneState.setImageDrawable(context.getDrawable(R.drawable.bg_circle_e1ebfa))
            userState.text = CacheUtil.language?.universal?.offline
        } else if (item.onlineStatus == 1 && item.callStatus != 1) {
            imageMicrophoneState.setImageDrawable(context.getDrawable(R.drawable.bg_4ad284_circle))
            userState.text = CacheUtil.language?.universal?.onlineMember
        } else if (item.onlineStatus == 1 && item.callStatus == 1) {
            imageMicrophoneState.setImageDrawable(context.getDrawable(R.drawable.bg_fd7272_circle))
            userState.text = CacheUtil.language?.universal?.calling
        }
    }
}
