/*
 * Renders one reply line per item in the form "sender replyWord receiver:content". The reply word
 * and "your" come from the cached language bundle. The user's own number is replaced by "your" on
 * either side.
 */
package com.telnevik.xunta.ui.adapter.dynamic

import android.util.Log
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.CommentRes
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableUtil

class DynamicCommentItemContainerAdapter(layoutResId: Int) :
  BaseQuickAdapter<CommentRes, BaseViewHolder>(layoutResId) {
  override fun convert(holder: BaseViewHolder, item: CommentRes) {
    val tvCommentItem = holder.getView<TextView>(R.id.item_comment)

    // Logs each bind with the raw sender and receiver names, without the "your" substitution used
    // on screen.
    Log.e(
      "Header-Comment-Detail",
      "convert: ${item.senderName}${CacheUtil.getLanguage()?.universal?.replyMessage}${item.receiverName}:${item.content}"
    )
    // Example: if the user is the sender and replies to Ann, the text is "your replyWord
    // Ann:content". The trailing vararg gives the span helper the sender name, the receiver name
    // and the "your" word, with nulls turned into empty strings. Colour color_6f55ff, true, size
    // 13 and null are passed as they stand.
    tvCommentItem.text = SpannableUtil.getColorSizeSpanWithClickListener(
      "${if (item.senderNo == UserDataSaveUtil.getUserNo()) CacheUtil.getLanguage()?.universal?.your else item.senderName} " +
          "${CacheUtil.getLanguage()?.universal?.replyMessage} ${if (item.receiverNo == UserDataSaveUtil.getUserNo()) CacheUtil.getLanguage()?.universal?.your else item.receiverName}:${item.content}",
      context.resources.getColor(R.color.color_6f55ff),
      true,
      13,
      null,
      *arrayOf(
        item.senderName ?: "", item.receiverName ?: "",CacheUtil.getLanguage()?.universal?.your?:""
      )
    )
  }
}
