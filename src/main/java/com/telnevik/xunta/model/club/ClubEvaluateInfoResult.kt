package com.telnevik.xunta.model.club

import com.google.gson.annotations.SerializedName

/**
 * 评论标签和分数
 */
data class ClubEvaluateInfoResult(
    @SerializedName("score") val score: Int? = null,
    @SerializedName("tags") val tags: List<String>? = null
)
