/*
 * Binds each top-level comment row: the sender's avatar, nickname and text, plus a nested vertical
 * list of replies rendered by DynamicCommentItemContainerAdapter. Tapping a reply passes that
 * reply and the parent comment's id to the optional commentChildClickListener. Tapping the avatar
 * opens the sender's user detail screen, with the sender number as "targetNo", but only when the
 * sender's gender differs from the stored user's gender. The nested list is rebuilt on every bind,
 * so a recycled row never shows the replies of the comment it held before.
 */
package com.telnevik.xunta.ui.adapter.dynamic

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.listener.CommentChildClickListener
import com.telnevik.xunta.model.ComentInfoRes
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.w270_h270_qm
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import android.os.Bundle

class DynamicCommentAdapter(
  layoutResId: Int,
  var commentChildClickListener: CommentChildClickListener? = null
) : BaseQuickAdapter<ComentInfoRes, BaseViewHolder>(layoutResId) {
  @SuppressLint("SetTextI18n")
  override fun convert(holder: BaseViewHolder, item: ComentInfoRes) {
    val ivCommentAvatar = holder.getView<ImageView>(R.id.iv_comment_avatar)
    val tvCommentNick = holder.getView<TextView>(R.id.tv_comment_nick)
    val tvCommentContent = holder.getView<TextView>(R.id.tv_comment_parent_content)
    // A fresh child adapter per bind starts empty, so a comment without replies shows an empty
    // list rather than stale rows.
    val commentItemAdapter = DynamicCommentItemContainerAdapter(R.layout.item_comment_item_container)
    with(holder.getView<RecyclerView>(R.id.rv_comment_item_container)) {
      layoutManager = LinearLayoutManager(this@DynamicCommentAdapter.context)
      adapter = commentItemAdapter
    }
    val commentSecondInfos = item.commentSecondInfos
    // A null reply list skips filling the child adapter, leaving it empty.
    if (commentSecondInfos != null) {
      commentItemAdapter.setNewInstance(commentSecondInfos.toMutableList())
    }
    commentItemAdapter.setOnItemClickListener { _, _, position ->
      val commentInfo = item.commentSecondInfos?.get(position)
      if (null != commentInfo) {
        commentChildClickListener?.onCommentItemClick(commentInfo, item.id!!)
      }

    }
    ivCommentAvatar.click {
      // Same gender as the stored user: the tap does nothing.
      if (item.senderGender == UserDataSaveUtil.getGender()) {
        //是否性别一致
      } else {

        val bundle = Bundle().apply {
          putString("targetNo", item.senderNo)
        }
        it.nav().navigateAction(R.id.action_to_user_detail_fragment, bundle)
      }
    }
    // Placeholder rule: senderGender 1 gives the male avatar; any other value, including null,
    // gives the female one.
    Glide.with(context).load(w270_h270_qm(item.senderIcon))
      .placeholder(if (item.senderGender == 1) R.mipmap.icon_avatar_male else R.mipmap.icon_avatar_female)
      .into(ivCommentAvatar)
    tvCommentNick.text = item.senderName
    tvCommentContent.text = item.content
  }
}
