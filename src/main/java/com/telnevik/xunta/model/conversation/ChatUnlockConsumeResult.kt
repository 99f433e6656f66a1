package com.telnevik.xunta.model.conversation

import com.google.gson.annotations.SerializedName

/**
 * @Description: 聊天计费解锁结果（解锁的业务编号、业务类型和消息类型）
 */
data class ChatUnlockConsumeResult(
    @SerializedName("businessNo")
    val businessNo: String? = null,
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName("messageType")
    val messageType: String? = null,
)
