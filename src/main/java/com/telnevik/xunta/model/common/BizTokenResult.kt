package com.telnevik.xunta.model.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * biz_token 请求结果
 */
@Parcelize
data class BizTokenResult(
    @SerializedName("request_id") val request_id: String? = null,
    @SerializedName("time_used") val time_used: Int? = -1,
    @SerializedName("biz_token") val biz_token: String? = null,
    @SerializedName("error") val error: String? = null
) : Parcelable
