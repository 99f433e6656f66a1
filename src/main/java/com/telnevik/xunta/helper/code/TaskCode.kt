/*
 * Holds shared constants for tasks: four Int codes from 0 to 3 that pick a main page fragment, one
 * String code for the task center Activity, and String initCode values for newbie and daily tasks.
 * Each initCode value repeats its constant's name as text. Renaming a constant therefore leaves
 * its value unchanged, and the string must be edited separately.
 */
package com.telnevik.xunta.helper.code

/**
 * 任务相关的常量
 */
object TaskCode {
    /**
     * 供全局通知到主页的常量，进入某个Fragment
     */
    const val TO_MAIN_HOME = 0
    /**
     * The fragment codes run 0, 1, 2, 3 with no gaps. Each must stay different from the others, or
     * two fragments would compare as equal.
     */
    const val TO_MAIN_DYNAMIC = 1
    /**
     * The message fragment code, 2, sits between dynamic (1) and mine (3) in that run.
     */
    const val TO_MAIN_MESSAGE = 2
    /**
     * The mine fragment code, 3, is the highest of the four. TO_TASK_CENTER below is a String, so
     * it cannot collide with these Int values.
     */
    const val TO_MAIN_MINE = 3

    /**
     * 供全局通知到主页的常量，进入任务中心Activity
     */
    const val TO_TASK_CENTER = "TO_TASK_CENTER"

    /**
     * initCode--新人任务
     *
     * 男生注册个人资料完整度100%
     */
    const val NEWBIE_TASK_COMPLETE_MATERIAL_MALE = "NEWBIE_TASK_COMPLETE_MATERIAL_MALE"

    /**
     * initCode--新人任务
     *
     * 首次打招呼用户并成功发送私信
     */
    const val NEWBIE_TASK_FIRST_GREETING = "NEWBIE_TASK_FIRST_GREETING"

    /**
     * initCode--新人任务
     *
     * 浏览女士
     */
    const val NEWBIE_TASK_LOOK_FEMALE = "NEWBIE_TASK_LOOK_FEMALE"

    /**
     * initCode--新人任务
     *
     * 女生认证成功
     */
    const val NEWBIE_TASK_GODDESS_CERTIFY = "NEWBIE_TASK_GODDESS_CERTIFY"

    /**
     * initCode--新人任务
     *
     * 男、女信息补充完整
     */
    const val NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY = "NEWBIE_TASK_COMPLETE_MATERIAL_REAL_CERTIFY"

    /**
     * initCode--新人任务
     *
     * 首次充值成功
     */
    const val NEWBIE_TASK_FIRST_CHARGE = "NEWBIE_TASK_FIRST_CHARGE"

    /**
     * initCode--每日任务
     *
     * 打招呼用户
     */
    const val DAILY_TASK_GREETING = "DAILY_TASK_GREETING"

    /**
     * initCode--每日任务
     *
     * 在线时长达到90min
     */
    const val DAILY_TASK_90_MIN_ONLINE = "DAILY_TASK_90_MIN_ONLINE"

    /**
     * initCode--每日任务
     *
     * 在线时长达到15min
     */
    const val DAILY_TASK_15_MIN_ONLINE = "DAILY_TASK_15_MIN_ONLINE"

    /**
     * initCode--每日任务
     * 首次建立私信
     */
    const val DAILY_TASK_NEW_INIT_PRIVATE_CHAT_1_MALE = "DAILY_TASK_NEW_INIT_PRIVATE_CHAT_1_MALE"

    /**
     * initCode--每日任务
     * 首次建立私信
     */
    const val DAILY_TASK_NEW_INIT_PRIVATE_CHAT_5_MALE = "DAILY_TASK_NEW_INIT_PRIVATE_CHAT_5_MALE"

    /**
     * initCode--每日任务
     *
     * 回复私信
     */
    const val DAILY_TASK_PRIVATE_CHAT_FEMALE = "DAILY_TASK_PRIVATE_CHAT_FEMALE"

    /**
     * initCode--每日任务
     *
     * 送礼给女士
     */
    const val DAILY_TASK_GIFT_GIVING = "DAILY_TASK_GIFT_GIVING"

    /**
     * initCode--每日任务
     *
     * 每日签到
     */
    const val DAILY_TASK_SIGN_DAILY = "DAILY_TASK_SIGN_DAILY"

    /**
     * initCode--每日任务
     *
     * 评论动态
     */
    const val DAILY_TASK_COMMENT_DYNAMIC_MALE = "DAILY_TASK_COMMENT_DYNAMIC_MALE"

    /**
     * initCode--每日任务
     *
     * 评论动态
     */
    const val DAILY_TASK_COMMENT_DYNAMIC_FEMALE = "DAILY_TASK_COMMENT_DYNAMIC_FEMALE"

    /**
     * initCode--每日任务
     *
     * 发布动态
     */
    const val DAILY_TASK_RELEASE_DYNAMIC = "DAILY_TASK_RELEASE_DYNAMIC"

    /**
     * initCode--每日任务
     *
     * 分享给好友
     */
    const val DAILY_TASK_SHARE_FRIENDS = "DAILY_TASK_SHARE_FRIENDS"
}
