package com.telnevik.xunta.model.setting

/**
 * 个人资料打电话和视频设置
 * @property voice_call_flag Int? 是否开启语音聊天
 * @property voice_call_cost Int?  语音价格 默认:0
 * @property video_call_flag Int?  是否开启视频聊天
 * @property video_call_cost Int?  视频价格 默认:0
 */
data class MemberSettingsResult(
    var voice_call_flag: Int? = 0,
    var voice_call_cost: Int? = 0,
    var video_call_flag: Int? = 0,
    var video_call_cost: Int? = 0
)
