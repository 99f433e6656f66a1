package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 删除相册媒体文件
 *
 * @param albumId String
 */
internal suspend fun requireMindAlbumMediaDelete(albumId: String): BaseResponse<Any> =
    apiService.requireMindAlbumMediaDelete(albumId)
