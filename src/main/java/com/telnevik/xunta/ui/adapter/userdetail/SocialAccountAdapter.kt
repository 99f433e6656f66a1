/*
 * Lists a user's social accounts, each with a logo, the account text and a copy button. Tapping
 * copy puts the account text on the clipboard as plain text and then shows the tips string passed
 * to the constructor as a toast. The adapter starts with no data.
 */
package com.telnevik.xunta.ui.adapter.userdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.garrerex.window.model.SelectedBean
import com.luck.picture.lib.tools.ToastUtils
import com.zentevel.utillibrary.ext.click

/**
 * tips is the only toast text, shown after any row is copied.
 */
class SocialAccountAdapter(val tips: String) :
        BaseQuickAdapter<SelectedBean, BaseViewHolder>(R.layout.item_info_social_account, null) {


    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val ivItemSocialLogo = holder.getView<ImageView>(R.id.iv_item_social_logo)
        val tvNumber = holder.getView<TextView>(R.id.tv_item_social_number)
        val tvCopy = holder.getView<TextView>(R.id.tv_item_social_copy)


        // With no iconRes the logo is cleared, so a reused row does not keep the icon it had
        // before.
        item.iconRes?.let {
            ivItemSocialLogo.setImageResource(it)
        } ?: ivItemSocialLogo.setImageDrawable(null)

        tvNumber.text = item.content
        tvCopy.text = item.copyTxt

        // The handler is set again on each bind, so the button copies the item most recently bound
        // to this row.
        tvCopy.click {
            // 复制账号到剪贴板
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is the fixed text "Label"; only item.content is copied, and copyTxt
            // is only the button's caption.
            val clipData = ClipData.newPlainText("Label", item.content)
            clipboard.setPrimaryClip(clipData)

            ToastUtils.s(context, tips)
        }
    }


}
