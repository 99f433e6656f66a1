package com.telnevik.xunta.model.member

import com.google.gson.annotations.SerializedName

/**
 * 认证状态。certifyType: "1" 通过, "2" 审核中, "3" 不通过, "5" 受限;
 * type: 当前认证等级 ("2" 真人, "3" 女神); verifyLimit: 距可再次申请的天数, 0 为不受限。
 */
data class MemberVerificationStatus(
    @SerializedName("certifyType")
    val certifyType: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("verifyLimit")
    val verifyLimit: Int? = 0
)
