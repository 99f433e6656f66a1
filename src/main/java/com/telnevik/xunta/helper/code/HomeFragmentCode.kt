/*
 * Public constants for home-screen lists: Int status codes, String fragment names, sort keys, area
 * ids, collect and black-list types, data-source page tags and a location flag. It also holds one
 * mutable field.
 */
package com.telnevik.xunta.helper.code

object HomeFragmentCode {
    /**
     * STATUS_ codes are Ints listed out of numeric order; none of them uses 5 or 6.
     */
    const val STATUS_AV = 10
    const val STATUS_HIGH = 11
    const val STATUS_NEAR = 1
    const val STATUS_VIPS = 2
    const val STATUS_GODDESS = 3
    const val STATUS_VEDIO = 8
    const val STATUS_VOICE = 9
    const val STATUS_NEW_REGISTRATION = 4
    const val STATUS_ENGAGEMENT = 7

    const val FRAGMENT_SAME_CITY = "FRAGMENT_SAME_CITY"
    const val FRAGMENT_RECOMMEND = "FRAGMENT_RECOMMEND"
    const val FRAGMENT_ONLINE = "FRAGMENT_ONLINE"
    /**
     * Some fragment values reverse the name's word order, e.g. FRAGMENT_NEARBY is
     * "NEARBY_FRAGMENT", so matching must use the value, not the name.
     */
    const val FRAGMENT_NEARBY = "NEARBY_FRAGMENT"
    const val FRAGMENT_AV = "FRAGMENT_AV"
    const val FRAGMENT_HIGH_CHAT = "FRAGMENT_HIGH_CHAT"
    const val FRAGMENT_VIP = "VIP_FRAGMENT"
    const val FRAGMENT_GODDESS = "GODDESS_FRAGMENT"
    const val FRAGMENT_GIRL = "FRAGMENT_GIRL"
    const val FRAGMENT_VOICE = "FRAGMENT_VOICE"
    const val FRAGMENT_VEDIO = "FRAGMENT_VEDIO"
    const val FRAGMENT_NEW_REGISTRATION = "NEW_REGISTRATION_FRAGMENT"
    const val FRAGMENT_ENGAGEMENT = "FRAGMENT_ENGAGEMENT"
    const val FRAGMENT_RELAXATION = "FRAGMENT_RELAXATION"
    const val FRAGMENT_ACTIVE = "FRAGMENT_ACTIVE"
    const val FRAGMENT_ANCHOR = "FRAGMENT_ANCHOR"

    const val SORT_SMART = "smart"
    const val SORT_DIS = "dis"
    const val SORT_NEW = "new"
    const val SORT_ONLINE = "online"

    /**
     * Area ids are Strings, not Ints, and AREAID_NO_CITY is "4" although it is listed first.
     */
    const val AREAID_NO_CITY = "4"
    const val AREAID_NEARBY_CITY = "1"
    const val AREAID_RESIDENT_CITY = "2"
    const val AREAID_OTHER_CITY = "3"
    const val TYPE_COLLECT = 1
    const val TYPE_BLACK_LIST = 2
    const val IS_COLLECT = "IS_COLLECT"
    const val IS_PLAY_VOICE = "IS_PLAY_VOICE"

    const val VIDEO_PAGE = "VIDEO_PAGE"//通过跳转视频页的数据源
    const val STREAMER_PAGE = "STREAMER_PAGE"//通过点击首页主播出来的数据源
    const val NEARBY_PAGE = "NEARBY_PAGE"//通过点击附近的人出来的数据源
    const val CALL_PAGE = "CALL_PAGE"//通过视频聊天或音频聊天那边跳转出来的数据源

    const val NOT_LOCATION = 0//未定位
    const val IS_LOACTION = 1//已定位

    const val STATISTICS_VOICK_NUM = "STATISTICS_VOICK_NUM"//语音统计事件标识
    /**
     * GENER is the only var here: it is not inlined like a const val, and a write changes it for
     * every reader in the process.
     */
    var GENER = 8
}
