package com.telnevik.xunta.model.club

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.ClubItemResp

/**
 * 首页数据
 */
data class ClubHomeResult(
    @SerializedName("clubInfos") val clubInfos: MutableList<ClubItemResp>? = null,
    @SerializedName("lastDateTime") val lastDateTime: Long? = null
)
