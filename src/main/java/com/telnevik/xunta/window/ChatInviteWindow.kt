/*
 * Shows a bottom-anchored invite popup with an avatar, a name, a message and an action button.
 * Chained setters fill each view. click and clickclose attach the caller's block to the action
 * button and the close icon; each handler runs the block and then dismisses. onViewCreated clears
 * the background and turns off dismissal on outside taps.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.PopChatInviteBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class ChatInviteWindow(context: Context) : BaseDBPopupWindow<PopChatInviteBinding>(context) {
    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideDismiss(false)
        setOutSideTouchable(true)
    }

    fun setImage(iconPath : String) = apply {
        // A gender of 1 selects the female avatar, and any other value selects the male one.
        val defaultAvatar = if ( UserDataSaveUtil.getGender() == 1 ) {
            R.mipmap.icon_avatar_female
        } else{
            R.mipmap.icon_avatar_male
        }
        // The same gender-based avatar is passed in both fallback image slots.
        GlideUtil.loadImage(mBinding.ivChatInviteAvatar , iconPath , defaultAvatar , defaultAvatar)
    }
    fun setName(name : String) = apply {
        mBinding.tvChatInviteName.text = name
    }

    fun setTips(text : String?) = apply {
        mBinding.tvMessageContent.text = text
    }

    fun setButtonText(text : String?) = apply {
        mBinding.tvChatInviteToChat.text = text
    }

    override fun dismiss() {
        super.dismiss()

    }

    override fun showPopupWindow() {
        super.showPopupWindow()

    }

    /**
     * The action button has no handler until this is called.
     */
    fun click(block: () -> Unit) = apply {
        mBinding.tvChatInviteToChat.click {
            block()
            dismiss()
        }
    }

    fun clickclose(block: () -> Unit) = apply {
        mBinding.ivChatInviteClose.click {
            block()
            dismiss()
        }
    }

    override fun getLayoutID() = R.layout.pop_chat_invite
}
