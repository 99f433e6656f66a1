/*
 * Turns a picture-selector result into a list of FilePath entries and, after a 300 ms delay, opens
 * the media viewer from the owning MainMineFragment with that list. onResult maps each LocalMedia
 * to a url, type and duration, then posts openMediaViewer on a Handler; onCancel does nothing.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.telnevik.xunta.R
import com.telnevik.xunta.model.album.FilePath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import kotlin.text.contains

class AlbumSelectListener(private val fragment: MainMineFragment) : OnResultCallbackListener<LocalMedia> {
    companion object {
        private fun openMediaViewer(fragment: MainMineFragment, mediaList: ArrayList<FilePath>) {
            val bundle = Bundle().apply {
                // The viewer always starts at the first entry, even when the list is empty.
                putInt("MEDIA_POSITION", 0)
                putParcelableArrayList("MEDIA_DATA", mediaList)
                putString("TYPE_VIEWER", "TYPE_ALBUM_UPLOAD")
            }
            fragment.nav().navigateAction(R.id.action_to_media_viewer_fragment, bundle)
        }
    }

    override fun onCancel() {
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // 处理返回结果
        val mediaList = arrayListOf<FilePath>()
        // A null result skips the loop, so navigation still happens with an empty list.
        result?.forEach { item ->
            val path = PictureSelectorHelper.getPath(item)
            val duration = item.duration
            // Any mime type containing "video" becomes "video"; every other type falls back to
            // "image".
            val type = if (item.mimeType.contains("video")) {
                "video"
            } else {
                "image"
            }
            val filePath = FilePath(
                url = path,
                type = type,
                playTime = duration
            )
            mediaList.add(filePath)
        }

        Log.e("Header-Select-Success", "onResult: 选择图片成功")
        // The no-argument Handler posts to the calling thread's Looper.
        val handler = Handler()
        handler.postDelayed({
            openMediaViewer(fragment, mediaList)
        }, 300) // 延迟300ms再跳转
    }


}
