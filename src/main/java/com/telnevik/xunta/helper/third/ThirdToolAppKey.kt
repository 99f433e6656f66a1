package com.telnevik.xunta.helper.third

/**
 * @描述 第三方工具appkey
 */
object ThirdToolAppKey {

    //极光
    const val JPUSH_APPKEY = "YOUR_JPUSH_APPKEY"

    //一键登录AppKey(中文)
    const val PHONE_NUMBER_AUTH_SDK_KEY =
        "YOUR_PHONE_NUMBER_AUTH_SDK_KEY"

    //百度地图appkey
    const val BAIDU_MAP_APP_KEY = "YOUR_BAIDU_MAP_APP_KEY"
}
