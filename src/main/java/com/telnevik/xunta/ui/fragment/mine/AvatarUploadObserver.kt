/*
 * After an avatar upload, logs the new icon path, loads it into the avatar image and republishes
 * the shared member info with that path.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.util.Log
import android.widget.ImageView
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.Avatar
import com.zentevel.utillibrary.utils.glide.GlideUtil

/**
 * 头像修改后的回调
 */
class AvatarUploadObserver(private val fragment: MainMineFragment) : (Avatar) -> Unit {
    override fun invoke(value: Avatar) {
        Log.e("Header-avatar-Upload", "createObserver: ${value.iconPath}")
        // 加载图片
        GlideUtil.loadImage(
            fragment.view?.findViewById<ImageView>(R.id.iv_mind_avatar)!!,
            value.iconPath
        )
        // 更新共享模型中的用户信息
        val memberInfo = fragment.appViewModel.selfMemberInfo.value?.copy(
            iconPath = value.iconPath
        )
        // Assigning a copy instead of mutating the old value lets observers of selfMemberInfo see
        // the change; if the info was null, null is assigned again.
        fragment.appViewModel.selfMemberInfo.value = memberInfo
    }
}
