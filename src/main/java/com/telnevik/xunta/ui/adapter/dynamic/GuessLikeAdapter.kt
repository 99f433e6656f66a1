/*
 * Binds "guess you like" entries, showing an avatar and a name, and mixes in LoadMoreModule so the
 * adapter supports load-more paging. The avatar placeholder and error image depend on the stored
 * user's gender: 2 shows the male image and any other value shows the female one.
 */
package com.telnevik.xunta.ui.adapter.dynamic

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.dynamic.GuessItemEntity
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

class GuessLikeAdapter(layoutResId: Int, var appViewModel: AppViewModel) :
	BaseQuickAdapter<GuessItemEntity, BaseViewHolder>(layoutResId), LoadMoreModule {

	/**
	 * Starts at -1 and is overwritten on every bind, so it holds the position of the most recently
	 * bound row rather than a tapped one.
	 */
	var clickItemPosition = -1


	@SuppressLint("SetTextI18n")
	override fun convert(holder: BaseViewHolder, entity: GuessItemEntity) {
		// Example: after rows 0 to 5 are bound while scrolling down, this holds 5.
		clickItemPosition = getItemPosition(entity)
		val ivAvatar = holder.getView<ImageView>(R.id.icon_guesslike)
		val tvName = holder.getView<TextView>(R.id.tv_guesslike_name)
		Glide.with(
			context
		).load(entity.iconPath)
			.error(if (UserDataSaveUtil.getGender() == 2) R.mipmap.icon_avatar_male else R.mipmap.icon_avatar_female)
			.placeholder(
				if (UserDataSaveUtil.getGender() == 2) R.mipmap.icon_avatar_male else R
					.mipmap.icon_avatar_female
			).into(ivAvatar)
		tvName.text = entity.name

	}

	/**
	 * Returns whatever the last convert call stored, or -1 if no row has been bound yet.
	 */
	fun getTheClickItemPosition() = clickItemPosition
}
