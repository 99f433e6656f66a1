/*
 * On a failed album load, toasts the error text, appends one placeholder entry to the shared list
 * and hands that same list to the album adapter.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.xunta.model.album.FilePath
import me.hgj.jetpackmvvm.network.AppException

/**
 * 动态相册ErrorObserver失败时的提供者
 */
class AlbumErrorObserver(private val fragment:MainMineFragment,private val list: ArrayList<FilePath>) : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        fragment.errorMessageToast(e.errorMsg)
        list.add(FilePath(null,null,null,null,null,null,null,null,null,"none"))
        fragment.albumItemAdapter.setNewInstance(list)

        fragment.albumItemAdapter.setPictureList(list)
    }
}
