/*
 * Opens the media viewer at the tapped album position, passing the member's album list and a fixed
 * viewer type in a Bundle.
 */
package com.telnevik.xunta.ui.fragment.home

import android.os.Bundle
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.ui.adapter.userdetail.BannerViewHolder
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * DESC：相册条目被点击时跳转到媒体查看页
 */
class MediaItemClickListener(private val fragment: UserDetailFragment) :
    BannerViewHolder.OnSubViewClickListener {
    override fun onViewClick(view: View, position: Int) {
        val bundle = Bundle()
        bundle.putInt("MEDIA_POSITION", position)
        // MEMBER_ID is put only when memberId is non-null, so the viewer may receive no id.
        fragment.memberId?.let { bundle.putInt("MEMBER_ID", it) }
        // The cast requires MemberAlbumVOList to be an ArrayList of FilePath at runtime; any other
        // list type throws ClassCastException.
        bundle.putParcelableArrayList(
            "MEDIA_DATA", fragment.MemberAlbumVOList as ArrayList<FilePath>,
        )
        bundle.putString("TYPE_VIEWER", "TYPE_PAID_AND_BURN")
        fragment.nav().navigateAction(R.id.action_to_media_viewer_fragment, bundle)
    }
}
