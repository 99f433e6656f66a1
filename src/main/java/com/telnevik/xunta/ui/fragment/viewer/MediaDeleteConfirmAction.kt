/*
 * Confirm callback for deleting a media item. It records the item's index in operatorPosition and
 * then asks the view model to delete it by id. The delete result observers read that stored index.
 */
package com.telnevik.xunta.ui.fragment.viewer

import com.telnevik.xunta.model.album.FilePath
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 查看器删除确认：记录操作索引 → 调用 ViewModel 请求删除。
 */
internal class MediaDeleteConfirmAction(
    private val fragment: MediaViewerFragment,
    private val position: Int,
    private val data: FilePath?
) : (HtmlTextView) -> Unit {
    override fun invoke(it: HtmlTextView) {
        fragment.mViewModel.operatorPosition = position
        fragment.requestMemberInfoViewModel.requireMindAlbumMediaDelete(data?.id.toString())
    }
}
