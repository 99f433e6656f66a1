/*
 * Sends the whole list of album uploads as one serialized request body to the album upload
 * endpoint.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.album.AlbumUpload
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.util.ApiUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The list is not checked first, so an empty list still reaches the service call.
 */
internal suspend fun requireMindAlbumUpload(paramsMaps: List<AlbumUpload>): BaseResponse<Any> =
    apiService.requireMemberAlbumUpload(ApiUtil.parseObjectToBody(paramsMaps))
