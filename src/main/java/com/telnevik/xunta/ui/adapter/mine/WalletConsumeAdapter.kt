/*
 * Binds wallet transaction records to list rows, showing an avatar, a signed bean amount in a
 * colour that depends on direction, a formatted date, and a description with the counterpart name
 * and 「」 segments highlighted. The avatar is the record's URL when present. Otherwise
 * isAvatarDisplay selects it: 0 uses the viewer's own gender from appViewModel, 1 uses the
 * record's avatarGender, and 2 uses the app logo. dealContent does the highlighting and can be
 * called on its own with any name and text.
 */
package com.telnevik.xunta.ui.adapter.mine

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.member.wallet.WalletConsumeEntity
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.zentevel.utillibrary.weight.image.CircleImageView
import java.util.regex.Pattern

class WalletConsumeAdapter : BaseQuickAdapter<WalletConsumeEntity, BaseViewHolder>, LoadMoreModule {
    /**
     * Only the two-argument constructor sets this. The isAvatarDisplay 0 branch dereferences it
     * with !!, so an adapter that may show such records needs it set.
     */
    var appViewModel: AppViewModel? = null

    constructor(layoutResId: Int) : super(layoutResId)

    constructor(layoutResId: Int, appViewModel: AppViewModel) : super(layoutResId) {
        this.appViewModel = appViewModel
    }

    override fun convert(holder: BaseViewHolder, entity: WalletConsumeEntity) {
        val ivWalletConsume =
            holder.getView<CircleImageView>(R.id.iv_wallet_consume)
        val tvWalletConsumeContent =
            holder.getView<TextView>(R.id.tv_wallet_consume_content)
        val tvWalletConsumeDate =
            holder.getView<TextView>(R.id.tv_wallet_consume_date)
        val tvWalletConsumeBeans =
            holder.getView<TextView>(R.id.tv_wallet_consume_beans)

        //头像 ===================================
        if (entity.walletDetailAvatarUrl != null && !TextUtils.isEmpty(entity.walletDetailAvatarUrl)) {
            GlideUtil.loadImage(ivWalletConsume, entity.walletDetailAvatarUrl)
        } else {
            // A null isAvatarDisplay is treated as 0. Values other than 0, 1 or 2 load no image
            // here.
            when (entity.isAvatarDisplay ?: 0) {
                0 -> {
                    // The male icon is used only when the viewer's info is loaded and gender is 1.
                    // Otherwise, including when no info is loaded, the female icon is used.
                    if (appViewModel!!.selfMemberInfo.value != null
                        && appViewModel!!.selfMemberInfo.value!!.gender == 1
                    ) GlideUtil.loadImage(
                        ivWalletConsume,
                        R.mipmap.icon_avatar_male
                    ) else GlideUtil.loadImage(ivWalletConsume, R.mipmap.icon_avatar_female)
                }

                1 -> {
                    if (entity.avatarGender === 1) GlideUtil.loadImage(
                        ivWalletConsume, R.mipmap.icon_avatar_male) else GlideUtil.loadImage(
                        ivWalletConsume,
                        R.mipmap.icon_avatar_female
                    )
                }

                2 -> {
                    GlideUtil.loadImage(ivWalletConsume, R.mipmap.icon_logo)
                }
            }
        }
        // ===================================


        //Z豆 ===================================
        if (entity.addType != null && entity.addType == 1) {
            // addType 1 marks income, shown with "+" in red. Any other value, including null,
            // shows "-" in grey. For example, amount 50 becomes "+50" followed directly by the
            // zBean label.
            tvWalletConsumeBeans.setText("+" + entity.amount + CacheUtil.getLanguage()?.universal?.zBean)
            tvWalletConsumeBeans.setTextColor(Color.parseColor("#FF5858"))
        } else {
            tvWalletConsumeBeans.setText("-" + entity.amount + CacheUtil.getLanguage()?.universal?.zBean)
            tvWalletConsumeBeans.setTextColor(Color.parseColor("#666666"))
        }
        // ===================================


        //时间 ===================================
        tvWalletConsumeDate.text =
            if (entity.createDate != null) TimeStampUtil.timestampToDateFormat(
                entity.createDate!!.toLong(),
                true)
            else ""

        // ===================================


        //内容 ===================================
        val content =
            entity.typeName.toString().replace("(", "").replace(")", "")
        // Parentheses are stripped from typeName before highlighting, so "Gift (daily)" becomes
        // "Gift daily". targetName is the name to colour.
        tvWalletConsumeContent.text = dealContent(entity.targetName.toString(),content)
        // ===================================
    }


    //处理关键字变色
    fun dealContent(name: String,content: String): SpannableStringBuilder {
        // Empty content returns an empty builder before any matching is done.
        if (TextUtils.isEmpty(content)) return SpannableStringBuilder("")

        // The non-greedy pattern matches each 「…」 pair separately. In "a「b」c「d」" it yields two
        // spans, not one running from the first bracket to the last.
        val pattern =
            Pattern.compile("「.*?」")
        val matcher = pattern.matcher(content)

        val builder = SpannableStringBuilder(content)

        //先变色昵称
        if (!TextUtils.isEmpty(name)&&content.contains(name)) {
            // Only the first occurrence of the name is coloured.
            val startIdx = content.indexOf(name)
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#6F55FF")), startIdx, startIdx + name.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        //再变色描述文字
        while (matcher.find()) {
            // Each match is coloured including its brackets. If a match overlaps the name span,
            // both spans apply with the same colour.
            val str = matcher.group()
            val startIdx = matcher.start()
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#6F55FF")), startIdx, startIdx + str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return builder
    }
}
