package com.telnevik.xunta.model.member

import com.google.gson.annotations.SerializedName

/**
 * 聊天页社交账号: 对方(或自己)的社交账号及解锁次数、所需金豆。
 */
data class SocialContactResult(
    @SerializedName("socialContact")
    val socialContact: MemberSocialAccount? = null
)
