package com.telnevik.xunta.model.club

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.ClubItemResp

/**
 * 俱乐部详情
 */
data class ClubDetailResult(
    @SerializedName("clubDetail") val clubDetail: ClubItemResp? = null
)
