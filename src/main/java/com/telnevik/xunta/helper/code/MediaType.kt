/*
 * Module-internal media codes: String kind and unlock-state values, Int album access types from 1
 * to 7, and an Int chat-video burn flag.
 */
package com.telnevik.xunta.helper.code

internal object MediaType {
    const val TYPE_IMAGE: String = "image"
    const val TYPE_VIDEO: String = "video" //普通视频
    const val TYPE_CHARGE_VIDEO: String = "chargeVideo" //付费视频
    const val TYPE_BURN_VIDEO: String = "burnVideo" //阅后即焚视频
    const val TYPE_BURNED_VIDEO: String = "burnedVideo" //已焚视频

    const val TYPE_NORMAL_VIDEO = "normalVideo"

    const val TYPE_MEDIA_NOT_UNLOCKED = "unreceived"
    const val TYPE_MEDIA_UNLOCKED = "received" //已解锁
    const val TYPE_MEDIA_EXPIRED = "expired"

    /**
     * These are Ints, while the kind codes above are Strings; AlbumStatusHelper.TYPE_NORMAL is a
     * String too, so qualify TYPE_NORMAL by its object.
     */
    const val TYPE_ALREADY_VIEW = 1 //私密相册 : 解锁
    const val TYPE_ALREADY_VIEW_PAID = 2
    const val TYPE_BURN_AFTER_READ = 3 //私密相册 : 阅后即焚
    const val TYPE_PAID = 4 //私密相册 : 付费
    const val TYPE_PAID_AND_BURN_AFTER_READ = 5 //付费并且阅后即焚
    const val TYPE_NORMAL = 6 //私密相册 : 普通图片或视频
    const val TYPE_SENSITIVE = 7 //私聊: sensitive 已开启色情检测


    const val TYPE_AUDIO = "audio"
    const val TYPE_NONE = "none"

    const val CHAT_VIDEO_NOT_BURNED = 0
    const val CHAT_VIDEO_BURNED = 1
}
