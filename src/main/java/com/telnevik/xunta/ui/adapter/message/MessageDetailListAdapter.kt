/*
 * Binds message-detail rows for a list whose kind is given by the adapterType string: "dynamic",
 * "wallet" or "system". The init block registers a delegate that picks each row's layout. Items
 * whose messageType contains myself_like_commented, in any case, get their own layout, and all
 * other items get the layout for the list's kind. convert then dispatches on mAdapterType: all
 * three kinds go through setBaseInfo, and dynamic rows also get a tip that names the sender.
 */
package com.telnevik.xunta.ui.adapter.message

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.message.ListItem
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import java.util.Locale

class MessageDetailListAdapter(adapterType: String) :
    BaseDelegateMultiAdapter<ListItem, BaseViewHolder>(),
    LoadMoreModule {

    //适配器类型  系统、动态和钱包三种，默认显示系统
    var typeSystem = 0
    var typeDynamic = 1
    var typeWallet = 2
    var myselfLikeCommented = 3
    /**
     * Read by convert and setBaseInfo. The layout delegate captures the constructor's adapterType
     * instead, so assigning this later changes how rows are bound but not which layout they get.
     */
    var mAdapterType: String? = adapterType

    init {
        // getOrNull sends a position outside the list to the list's kind. Any kind other than
        // dynamic or wallet, "system" included, maps to typeSystem. For example, a
        // MYSELF_LIKE_COMMENTED item in a wallet list still gets the myself_like_commented layout.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ListItem>() {
            override fun getItemType(data: List<ListItem>, position: Int): Int {
                return when {
                    data.getOrNull(position)?.messageType?.lowercase(Locale.ROOT)
                        ?.contains("myself_like_commented") == true -> {
                        myselfLikeCommented
                    }

                    else -> {
                        when (adapterType) {
                            "dynamic" -> {
                                typeDynamic
                            }

                            "wallet" -> {
                                typeWallet
                            }

                            else -> {
                                typeSystem
                            }
                        }
                    }
                }
            }
        })

        getMultiTypeDelegate()?.apply {
            addItemType(typeSystem, R.layout.item_system_message_detail)
                ?.addItemType(typeDynamic, R.layout.item_dynamic_message_detail)
                ?.addItemType(typeWallet, R.layout.item_wallet_message_detail)
                ?.addItemType(
                    myselfLikeCommented,
                    R.layout.item_system_message_myself_like_commented
                )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // Any other mAdapterType binds nothing. For a system row of the myself_like_commented
        // type, the chat label is set twice with the same text: once inside setBaseInfo and again
        // below.
        when (mAdapterType) {
            "dynamic" -> {
                setBaseInfo(holder, item)
                setDynamicTip(holder, item)
            }

            "wallet" -> {
                setBaseInfo(holder, item)
                setWalletTip(holder, item)
            }

            "system" -> {
                setBaseInfo(holder, item)
                if (item.messageType?.lowercase(Locale.ROOT)?.contains("myself_like_commented") == true) {
                    setMyselfLikeCommentedTip(holder, item)
                }
            }
        }
    }

    /**
     * Looks up four views by id on every row, so each layout registered in init is expected to
     * hold item_avatar, tv_message_content, tv_item_date and iv_new_message_tag.
     */
    @SuppressLint("SetTextI18n")
    private fun setBaseInfo(holder: BaseViewHolder, item: ListItem) {
        val messageAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val messageContent = holder.getView<TextView>(R.id.tv_message_content)
        val messageCreateOn = holder.getView<TextView>(R.id.tv_item_date)
        val newMessageTag = holder.getView<ImageView>(R.id.iv_new_message_tag)

        //消息创建者头像
        // 系统消息和myself_like_commented消息展示默认头像，其他展示发送者头像，无头像时按性别展示
        if (mAdapterType != "system" && item.messageType?.lowercase(Locale.ROOT)?.contains("myself_like_commented") != true) {
            // When the icon is null or empty, the placeholder follows senderGender: 1 gives the
            // male avatar, and any other value, null included, gives the female one.
            if (item.senderIcon.isNullOrEmpty()) {
                GlideUtil.loadImage(
                    messageAvatar,
                    if (item.senderGender == 1) {
                        R.mipmap.icon_avatar_male
                    } else {
                        R.mipmap.icon_avatar_female
                    }
                )
            } else {
                GlideUtil.loadImage(messageAvatar, item.senderIcon)
            }
        } else {
            GlideUtil.loadImage(messageAvatar, R.mipmap.icon_default_logo)
        }

        // Only viewed equal to 0 marks a row as unread; null or any other value hides the tag.
        newMessageTag.visibility = if (item.viewed == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //消息内容
        when (mAdapterType) {
            "system" -> {
                messageContent.text = item.content
                if (item.messageType?.lowercase(Locale.ROOT)
                        ?.contains("myself_like_commented") == true
                ) {
                    setMyselfLikeCommentedTip(holder, item)
                }
                //无消息类型时，展示contentParam中第一个逗号之后的内容
                if (item.contentParam?.contains(",") == true && item.messageType == null) {
                    // For example, contentParam "12,Hello, world" with a null messageType shows
                    // "Hello, world". Only the first comma splits the text, and the result
                    // replaces the content set above. The bracket step below can replace it again.
                    val messageContentStart = item.contentParam!!.indexOf(",")
                    messageContent.text = item.contentParam!!.substring(messageContentStart + 1)
                }

                //方括号中的关键字去掉括号后高亮显示
                if (item.content?.contains("[") == true) {
                    // The keyword is the text between the first "[" and the next "]", with any
                    // inner "[" removed. For example, "Hi [Bob]" gives "Bob" in the stripped text
                    // "Hi Bob". Only the first bracket pair is found; without a closing bracket
                    // nothing is highlighted.
                    val keywordStart = item.content!!.indexOf("[")
                    val keywordEnd = item.content!!.indexOf("]", keywordStart)
                    if (keywordEnd > keywordStart) {
                        // Every bracket is removed from the whole text, so a second bracket pair
                        // loses its brackets but is not highlighted; color_6f55ff is the colour
                        // passed for the keyword.
                        messageContent.text = SpannableUtil.getColorSizeSpanWithClickListener(
                            item.content!!.replace("[", "").replace("]", ""),
                            context.resources.getColor(R.color.color_6f55ff), true, 13, null,
                            item.content!!.substring(keywordStart + 1, keywordEnd)
                                .replace("[", "")
                        )
                    }
                }
            }

            else -> {
                // In dynamic and wallet lists, only like messages set the content, and they clear
                // it; other messages leave the text view as it was.
                if (item.moduleCode == "like") {
                    messageContent.text = ""
                }
            }
        }

        //消息创建日期
        messageCreateOn.text = item.createDate?.let { TimeStampUtil.timestampToDateFormat(it) }
    }

    /**
     * The tip is the sender name, a space, and a localized phrase chosen in this order: a like
     * moduleCode first, then COMMENT_REPLY for the reply phrase, then any other messageType for
     * the comment phrase. A null senderName prints as "null" in the tip, while the keyword passed
     * becomes empty.
     */
    @SuppressLint("SetTextI18n")
    private fun setDynamicTip(holder: BaseViewHolder, item: ListItem) {
        val messageTip = holder.getView<TextView>(R.id.tv_item_tip)
        var tip = "${item.senderName}${CacheUtil.language?.universal?.commentYourDynamic}"
        tip = if (item.moduleCode == "like") {
            "${item.senderName} ${CacheUtil.language?.universal?.likeYourDynamic}"
        } else {
            when (item.messageType) {
                "COMMENT_DYNAMIC" -> {
                    "${item.senderName} ${CacheUtil.language?.universal?.commentYourDynamic}"
                }

                "COMMENT_REPLY" -> {
                    "${item.senderName} ${CacheUtil.language?.universal?.replayYourDynamic}"
                }

                else -> {
                    "${item.senderName} ${CacheUtil.language?.universal?.commentYourDynamic}"
                }
            }
        }

        // For example, sender "Ann" on a like gives "Ann " followed by the likeYourDynamic text,
        // with "Ann" passed as the highlighted keyword.
        messageTip.text = SpannableUtil.getColorSizeSpanWithClickListener(
            tip, context.resources.getColor(R.color.color_6f55ff), true, 13, null,
            (if (item.senderName.isNullOrEmpty()) "" else item.senderName) as String
        )
    }

    private fun setWalletTip(holder: BaseViewHolder, item: ListItem) {
        val walletTipButton = holder.getView<TextView>(R.id.tv_beans_detail)
    }

    /**
     * Reached only in system-kind lists. It looks up tv_to_chat on the row, so the layouts that
     * rows of this kind get must contain that view.
     */
    private fun setMyselfLikeCommentedTip(holder: BaseViewHolder, item: ListItem) {
        val chatButton = holder.getView<TextView>(R.id.tv_to_chat)
        chatButton.text = CacheUtil.language?.universal?.chatNow
    }
}
