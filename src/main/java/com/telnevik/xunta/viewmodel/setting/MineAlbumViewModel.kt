package com.telnevik.xunta.viewmodel.setting

import com.telnevik.xunta.model.album.FilePath
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * State of the album page: which album it shows and the server's items without the add tile.
 */
class MineAlbumViewModel : BaseViewModel() {
    // ALBUM_TYPE_MIND: the member's own album
    private var albumType = "ALBUM_TYPE_MIND"

    // 服务器返回的相册数据（不含添加占位）
    val albumDataList = arrayListOf<FilePath>()

    fun setAlbumType(type: String) {
        albumType = type
    }

    /**
     * A new list holding only the "none" add tile, to which the album items are appended.
     */
    fun addNoneItemForData(): MutableList<FilePath> =
        mutableListOf(FilePath(null, null, null, null, null, null, null, null, null, "none"))
}
