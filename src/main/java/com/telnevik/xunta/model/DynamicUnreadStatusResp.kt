package com.telnevik.xunta.model

/**
 * @描述 动态未读状态
 */
data class DynamicUnreadStatusResp(
    val unreadStatus: Boolean = false
)
