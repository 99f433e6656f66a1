/*
 * Applies a successful avatar upload to CompleteInfoFragment: it ends loading, records the upload
 * and attachment id in the view model, shows the image, and flags member info for refresh.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.util.Log
import android.widget.ImageView
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.Avatar
import com.zentevel.utillibrary.utils.glide.GlideUtil

class AvatarUploadObserver(private val fragment: CompleteInfoFragment) :
    (Avatar) -> Unit {

    override fun invoke(avatar: Avatar) {
        fragment.dismissLoading()
        Log.e("Header-avatar-Upload", "createObserver: ${avatar.iconPath}")
        fragment.mViewModel.hasAvatarUpload.set(true)
        // iconId holds attachId as text.
        fragment.mViewModel.iconId.set(avatar.attachId.toString())
        // The !! throws if the fragment has no view or the view lacks iv_avatar.
        GlideUtil.loadImage(fragment.view?.findViewById<ImageView>(R.id.iv_avatar)!!, avatar.iconPath)
        fragment.eventViewModel.refreshMemberInfo.value = true
    }
}
