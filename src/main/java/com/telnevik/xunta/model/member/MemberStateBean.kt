package com.telnevik.xunta.model.member

import com.google.gson.annotations.SerializedName

/**
 * 异常 (冻结/注销) 会员编号列表, 用于清理会话。
 */
data class MemberStateBean(
    @SerializedName("list")
    val list: List<String>? = null
)
