/*
 * Binds each invited member, which may itself be null, to a row with avatar, member number, invite
 * date and reward. Every field is read through a safe call, so a null item still binds without a
 * null dereference.
 */
package com.telnevik.xunta.ui.adapter.invite

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.invite.InvitedMemberDetail
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.zentevel.utillibrary.weight.image.CircleImageView

class InvitedMemberListAdapter(layoutResId: Int) :
    BaseQuickAdapter<InvitedMemberDetail?, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: InvitedMemberDetail?) {
        val memberAvatar = holder.getView<CircleImageView>(R.id.cv_member_avatar)
        val memberId = holder.getView<TextView>(R.id.tv_member_id_text)
        val registerDate = holder.getView<TextView>(R.id.tv_register_time)
        val getReward = holder.getView<TextView>(R.id.tv_get_reward)
        // The placeholder follows gender: 1 picks the male avatar, and any other value, a null
        // item included, picks the female one.
        memberAvatar.loadImage(
            item?.memberIcon,
            if (item?.gender == 1) R.mipmap.icon_avatar_male else R.mipmap.icon_avatar_female
        )
        memberId.text = item?.memberNo
        registerDate.text = item?.inviteDate?.let { TimeStampUtil.timestampToDateFormat(it, true, true) }
        // The first $ is a literal dollar sign before divide; a null item or a null divide shows
        // as "$null".
        getReward.text = "$${item?.divide}"
    }
}
