package com.telnevik.xunta.helper.code

/**
 * 搜索类型相关
 */
object SearchCode {
    /**
     * 搜索进入的标记
     */
    const val SEARCH_TYPE = "SEARCH_TYPE"

    /**
     * 搜索进入，直接进入搜索结果的类型
     */
    const val TYPE_KEYWORD = "TYPE_KEYWORD"

    /**
     * 热门分类进入
     */
    const val TYPE_HOT = "TYPE_HOT"

    /**
     * 视频聊天
     */
    const val VIDEO = "video"

    /**
     * 语音聊天
     */
    const val VOICE = "voice"

    /**
     * vip
     */
    const val VIP = "vip"

    /**
     * 品位收藏是否隐藏收藏按钮
     */
    const val IS_COLLECT = "IS_COLLECT"

    /**
     * 男方
     */
    const val MALE_SIDE = "male_side"

    /**
     * 女方
     */
    const val FEMALE_SIDE = "female_side"
}
