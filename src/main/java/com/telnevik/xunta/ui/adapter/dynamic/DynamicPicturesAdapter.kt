/*
 * Shows the photo and video thumbnails of a dynamic. Each row loads a 720-width image URL behind a
 * loading overlay that is hidden once the load succeeds or fails. A play icon appears only for
 * entries with a video path. Tapping any row stops media playback, turns the whole data list into
 * FilePath entries, and opens the media viewer at the tapped index with those entries.
 */
package com.telnevik.xunta.ui.adapter.dynamic

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.model.FileRes
import com.telnevik.xunta.model.album.FilePath
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.resourceUrl
import com.zentevel.utillibrary.ext.w1080_wmxunta_qh
import com.zentevel.utillibrary.ext.w720_qm
import com.zentevel.utillibrary.utils.glide.GlideDrawableResourceLoadListener
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class DynamicPicturesAdapter(
	layoutResId: Int,
	data: MutableList<FileRes>
) : BaseQuickAdapter<FileRes, BaseViewHolder>(layoutResId, data) {
	/**
	 * Values written into FilePath.attachType when the viewer list is built.
	 */
	val TYPE_VIDEO: String = "video"
	val TYPE_IMAGE: String = "image"

	override fun convert(holder: BaseViewHolder, item: FileRes) {
		val ivPhoto = holder.getView<ImageView>(R.id.iv_item_photo)
		val ivPlayVideo = holder.getView<ImageView>(com.garrerex.window.R.id.iv_video_play_control)
		val rlItemLoading = holder.getView<RelativeLayout>(R.id.rl_item_loading)
		val ivLoading = rlItemLoading.findViewById<ImageView>(R.id.iv_scanph_loading)
		// Visibility is set in both branches because recycled holders may carry the previous
		// item's state.
		if (item.videoPath.isNullOrEmpty()) ivPlayVideo.visibility = View.GONE
		else ivPlayVideo.visibility = View.VISIBLE
		// The loading animation is restarted on every bind; only the callbacks below hide the
		// overlay.
		GlideUtil.loadImage(ivLoading, R.drawable.xunta_loading)
		if (null != item.path) {
			GlideUtil.loadImageWithDrawable(
				ivPhoto,
				w720_qm(item.path),
				R.mipmap.img_default_picture,
				object :
					GlideDrawableResourceLoadListener {
					// On success the overlay is hidden and the delivered drawable is loaded into
					// the same view, with the default picture as fallback.
					override fun onResourceLoadSuccess(drawable: Drawable) {

						rlItemLoading.visibility = View.GONE
						drawable?.let {
							GlideUtil.loadImage(ivPhoto, it, R.mipmap.img_default_picture)
						}
					}

					// On failure the overlay is hidden and the default picture is shown.
					override fun onResourceLoadFailure(drawable: Drawable?) {
						rlItemLoading.visibility = View.GONE
						GlideUtil.loadImage(
							ivPhoto, R.mipmap
								.img_default_picture
						)
					}
				})
		}
		holder.itemView.click {
			// Stops any playing media before leaving for the viewer.
			MediaHelper.setStopPlay()
			val mediaList = ArrayList<FilePath?>()
			if (!data.isNullOrEmpty()) {
				// The loop variable shadows the bound item; getItemPosition below still uses the
				// bound item, because the loop scope has ended.
				for (item in data) {
					val url = w1080_wmxunta_qh(item.path)
					val dynamicFileBean = FilePath().apply {
						// Image entry: type "image", and videoPath holds the 1080 image URL. Video
						// entry: type "video", and videoPath is resourceUrl(videoPath).
						// rawOriginPath is always the image URL.
						attachType =
							if (item.videoPath.isNullOrEmpty()) TYPE_IMAGE else TYPE_VIDEO
						videoPath =
							if (item.videoPath.isNullOrEmpty()) url else resourceUrl(item.videoPath)
						rawOriginPath = url
					}
					mediaList.add(dynamicFileBean)
				}
			}
			// The list has one entry per data item, in the same order, so the adapter position of
			// the tapped item is also its index in MEDIA_DATA.
			val bundle = Bundle().apply {
				putInt(
					"MEDIA_POSITION",
					getItemPosition(item)
				)
				putParcelableArrayList("MEDIA_DATA", mediaList as ArrayList<out Parcelable?>)
				putString("TYPE_VIEWER", "TYPE_NORMAL")
			}
			ivPhoto.nav()
				.navigateAction(R.id.action_to_media_viewer_fragment, bundle)
		}
	}

}
