/*
 * On a successful album load, shows at most three pictures plus a trailing placeholder entry,
 * while the adapter also receives the full, untrimmed picture list.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.album.MindAlbum

/**
 * 动态相册Observer成功时的提供者
 */
class AlbumObserver(private val list: ArrayList<FilePath>,private val fragment:MainMineFragment) : (MindAlbum) -> Unit {
    override fun invoke(album: MindAlbum) {
       // A null list counts as size 0, so five pictures add three entries, one picture adds one,
       // and none adds nothing.
       for (i in 0..2){
           if (i<(album.list?.size?:0)){
               list.add(album.list!![i])
           }
       }
        list.add(FilePath(null,null,null,null,null,null,null,null,null,"none"))
        // 显示最多显示3张图
        fragment.albumItemAdapter.setNewInstance(list)

        // 加载完成的数据同时传给Adapter作为参数使用
        fragment.albumItemAdapter.setPictureList(album.list)
    }
}
