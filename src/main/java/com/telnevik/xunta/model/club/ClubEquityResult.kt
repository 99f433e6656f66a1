package com.telnevik.xunta.model.club

import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.ClubEquityResp

/**
 * 俱乐部权益信息
 */
data class ClubEquityResult(
    @SerializedName("result") val result: ClubEquityResp? = null
)
