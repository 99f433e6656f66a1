package com.telnevik.xunta.model.call

/**
 * 通话认证token
 */
data class CallTokenData(
    /**
     * 呼叫token
     */
    var token: String = "",
    /**
     * 呼叫id
     */
    var agoraId: String? = null,
)
