package com.telnevik.xunta.listener

/**
 * @描述 收藏、黑名单回调
 */
interface CollectOrBlackListListener {
    /**
     * @param targetMemberNo 对应用户编码
     * @param type 操作类型
     */
    fun onCollectClick(targetMemberNo: String, type: Int)
}
