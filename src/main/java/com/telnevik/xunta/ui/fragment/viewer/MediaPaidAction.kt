/*
 * Confirm callback for a paid unlock. It shows a loading indicator, then requests the unlock with
 * targetId converted to Long and the item's attachId, which must not be null.
 */
package com.telnevik.xunta.ui.fragment.viewer

import com.telnevik.xunta.model.album.FilePath
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 查看器支付解锁：显示 Loading → 请求支付解锁该媒体。
 */
internal class MediaPaidAction(
    private val data: FilePath,
    private val fragment: MediaViewerFragment
) : (HtmlTextView) -> Unit {
    override fun invoke(it: HtmlTextView) {
        fragment.showLoading("")
        fragment.requireMemberAlbumMediaPaid(fragment.targetId.toLong(), data.attachId!!)
    }
}
