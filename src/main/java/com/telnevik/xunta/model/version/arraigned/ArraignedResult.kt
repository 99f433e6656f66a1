package com.telnevik.xunta.model.version.arraigned

import com.google.gson.annotations.SerializedName

/**
 * 审核 (提审) 模式下的功能开关。缺省为 null, 由调用方决定默认值 (arraignmentEvn 缺省视为 true)。
 */
data class ArraignedResult(
    @SerializedName("hide_burn")
    val hide_burn: Boolean? = null,
    @SerializedName("vip_by_register")
    val vip_by_register: Boolean? = null,
    @SerializedName("hide_redpacket")
    val hide_redpacket: Boolean? = null,
    @SerializedName("not_required_avatar")
    val not_required_avatar: Boolean? = null,
    @SerializedName("hide_invite_friends")
    val hide_invite_friends: Boolean? = null,
    @SerializedName("arraignmentEvn")
    val arraignmentEvn: Boolean? = null,
    @SerializedName("hide_wd")
    val hide_wd: Boolean? = null,
    @SerializedName("cancel_choose_policy")
    val cancel_choose_policy: Boolean? = null,
    @SerializedName("hide_club")
    val hide_club: Boolean? = null
)
