package com.telnevik.xunta.model.club

import com.google.gson.annotations.SerializedName

/**
 * 评论标签
 */
data class ClubTagInfoResult(
    @SerializedName("negativeTags") val negativeTags: List<String>? = null,
    @SerializedName("positiveTags") val positiveTags: List<String>? = null
)
