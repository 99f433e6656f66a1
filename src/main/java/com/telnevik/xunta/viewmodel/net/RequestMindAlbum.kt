package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.album.MindAlbum
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取相册
 */
internal suspend fun requireMindAlbum(): BaseResponse<MindAlbum> = apiService.requireMindAlbum()
