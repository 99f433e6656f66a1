package com.telnevik.xunta.helper.code

/**
 * 用户的不同状态
 */
object UserStatusCode {
    /**
     * 男性，gender对应值的注释
     */
    const val GENDER_MALE = 1

    /**
     * 女性，gender对应值的注释
     */
    const val GENDER_FEMALE = 2

    /**
     * 未认证，ladyCertifyStatus对应值的注释
     */
    const val LADY_NOT_CERTIFIED = 1

    /**
     * 真人认证完成，ladyCertifyStatus对应值的注释
     */
    const val LADY_AUTHENTIC = 2

    /**
     * 女神认证完成，ladyCertifyStatus对应值的注释
     */
    const val LADY_GODDESS = 3

    /**
     * 女神认证被拒绝，ladyCertifyStatus对应值的注释
     */
    const val LADY_VERIFICATION_CANCELED = 4

    /**
     * 专辑中零钱相关的值
     */
    const val ALBUM_TYPE_MIND = "ALBUM_TYPE_MIND"

    /**
     * 专辑中零钱相关的值
     */
    const val ALBUM_TYPE_SELECT = "ALBUM_TYPE_SELECT"

    /**
     * 公开专辑
     */
    const val ALBUM_WATCH_OPEN = "1"

    /**
     * 隐私专辑，只允许查看已付费的专辑图片
     */
    const val ALBUM_WATCH_PAID = "2"

    /**
     * 隐私专辑，只允许查看我认可的用户
     */
    const val ALBUM_WATCH_VERIFY = "3"

    /**
     * 审核状态:1-已查看 不涉及
     */
    const val CHECK_STATUS_VIEWED = 1

    /**
     * 审核状态:2-已查看 已付费
     */
    const val CHECK_STATUS_VIEWED_PAYED = 2

    /**
     * 审核状态:3-阅后即焚不作处理
     */
    const val CHECK_STATUS_BURN_AFTER_READING = 3

    /**
     * 审核状态:4-付费图片不作处理
     */
    const val CHECK_STATUS_PAID_PHOTO = 4

    /**
     * 审核状态:5-阅后即焚付费图片不作处理
     */
    const val CHECK_STATUS_BURN_AFTER_READING_PAID_PHOTO = 5

    /**
     * 审核状态:6-正常显示
     */
    const val CHECK_STATUS_NORMAL = 6

    /**
     * 审核状态:7-敏感照片
     */
    const val CHECK_STATUS_SENSITIVE = 7

    /**
     * 私房照类型类型值为7
     */
    const val PRIVATE_PHOTO_CODE = "7"

    /**
     * 余额不足
     */
    const val INSUFFICIENT_BALANCE = "120103"

    /**
     * 点数不足
     */
    const val INSUFFICIENT_MONEY = "110801"

    /**
     * 修改资料代表微信
     */
    const val TAG_MODIFY_DEFAULT_WECHAT = "we_chat"

    /**
     * 修改资料代表Facebook
     */
    const val TAG_MODIFY_DEFAULT_FACEBOOK = "facebook"

    /**
     * 修改资料代表WhatsApp
     */
    const val TAG_MODIFY_DEFAULT_WHATSAPP = "whats_app"

    /**
     * 修改资料代表QQ
     */
    const val TAG_MODIFY_DEFAULT_QQ = "qq"

    /**
     * 修改资料代表Telegram
     */
    const val TAG_MODIFY_DEFAULT_TELEGRAM = "telegram"

    /**
     * 修改资料代表Line
     */
    const val TAG_MODIFY_DEFAULT_LINE = "line"

    /**
     * user类的isFirstRecharge为1时代表需要充值
     */
    const val MEMBER_IS_RECHARGE = 1
}
