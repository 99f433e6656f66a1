/*
 * Collects the app's server addresses as compile-time string constants in one stateless object, so
 * request code refers to names instead of literal strings. Most entries are paths beginning with
 * "/" that carry no scheme or host, so they only form a full address once joined to a host
 * supplied elsewhere. A few entries are complete https addresses that name their own host. Some
 * paths contain a brace-enclosed segment that must be filled in before use, and several different
 * names hold an identical value.
 */
package com.telnevik.xunta.network.request

/**
 * Because each member is a const val, Kotlin inlines the string into every place that reads it, so
 * code compiled against an older value keeps that value until it is recompiled. The object has no
 * fields besides these constants, so no initialisation order matters.
 */
object ApiURL {

    /**
     * The language entries are complete https addresses to a .json resource and do not need a host
     * joined to them, unlike the relative paths below.
     */
    const val LANGUAGE_EN = "https://www.app-host.example/app/i18n/overseas-language-cn.json"

    const val LANGUAGE_CN = "https://www.app-host.example/app/i18n/overseas-language-cn.json"

    const val LANGUAGE_VI = "https://www.app-host.example/app/i18n/overseas-language-cn.json"

    const val LANGUAGE_HK = "https://www.app-host.example/app/i18n/overseas-language-cn.json"


    const val CAPTCHA_SEND = "/api/sms/captcha/send"

    const val CAPTCHA_VALIDATE = "/api/sms/captcha/validate"

    /**
     * COMPLETE_INFO differs from REGISTER_COMPLETE_INFO only by its trailing "/v2" segment, so
     * choosing the wrong one of the two constants reaches the other registration path.
     */
    const val COMPLETE_INFO = "/api/register/completeInfo/v2"


/* 主页接口   */
//美女约会页面
    const val HOME_FEMALE_DATE_VIP_LIST = "/api/home/overseas/fs/vipList"

    /**
     * The female-date lists share the prefix "/api/home/overseas/fs/" and differ only in their
     * last segment. The male lists reuse the same last segments under "/ms/", so editing a segment
     * on one side does not change the other.
     */
    const val HOME_FEMALE_DATE_SAME_CITY_LIST = "/api/home/overseas/fs/sameCityList"

    const val HOME_FEMALE_DATE_NEARBY_LIST = "/api/home/overseas/fs/nearbyList"

    const val HOME_FEMALE_DATE_RECOMMEND_LIST = "/api/home/overseas/fs/recommendList"



//美男约会页面
    const val HOME_MALE_DATE_LIST = "/api/home/overseas/male/datingList"

//搜索页面
    const val SEARCH_HOT_LIST = "/api/home/overseas/popularList"

    /**
     * Both search paths sit directly under "/api/home/overseas/" rather than under the "fs" or
     * "ms" prefixes.
     */
    const val SEARCH_KEYWORD_LIST = "/api/home/overseas/keyword"


/*视频语聊美男链接*/
    const val HOME_MALE_VOICE_LIST = "/api/home/overseas/ms/voiceList"

    const val HOME_MALE_SAME_CITY_LIST = "/api/home/overseas/ms/sameCityList"

    const val HOME_MALE_NEARBY_LIST = "/api/home/overseas/ms/nearbyList"

    const val HOME_MALE_RECOMMEND_LIST = "/api/home/overseas/ms/recommendList"

    /* 主页接口   */


    const val LOGIN = "/api/v2/login"

    /**
     * VERSION, PING and LOGOUT sit directly under "/api/" with no version segment, while LOGIN
     * sits under "/api/v2/".
     */
    const val VERSION = "/api/version"

    const val PING = "/api/ping"

    const val LOGOUT = "/api/logout"

    const val REQUIRE_CHANNEL = "/api/channel/get"

    const val UPDATE_AVATAR_BASE_64 = "/api/member/icon/upload/base64"

    /**
     * The "{albumId}" segment is not meant to be sent as literal text; the caller replaces it with
     * the album id, so an id of 42 yields "/api/member/album/delete/42".
     */
    const val MIND_ALBUM_MEDIA_DELETE = "/api/member/album/delete/{albumId}"

    const val REQUIRE_MIND_ALBUM = "/api/member/album/list"

    const val REQUIRE_BLACK_OR_WHITE_LIST = "/api/favorite/list"

    const val GET_BINDING_NUMBER = "/api/member/bindAccount"  // 注册 中页面获取需要绑定的账号，带密码

    const val REQUIRE_UPDATE_MEMBER_SETTING = "/api/member/settings/update" //修改各种会员设置接口

    const val COLLECT_OR_BLACK_LIST = "/api/favorite/updateRedBlack"  // 全部统一 黑名单和收藏

    const val REQUIRE_MEMBER_SETTING = "/api/member/settings/findSettings" // 获取会员设置，

    const val REQUIRE_MEMBER_VERIFICATION = "/api/member/certify/verify/native" //人脸认证页面

    const val REQUIRE_MEMBER_FACE_UPDATE = "/api/member/certify/verify/native/face/update"  // 人脸认证更新

    const val REQUIRE_MEMBER_VERIFICATION_STATUS = "/api/member/certify/verify/status"

    const val REQUIRE_COUNTRY_LIST = "/api/region/country/list/v2"

    const val REQUIRE_ARRAIGNED = "/api/arraignment/func"  // 违规申诉

    const val REQUIRE_RANDOM_NICK = "/api/member/generateNickname"

    /**
     * The two log-report entries are full https addresses on a host of their own, so they are
     * never joined to the host used for the relative paths.
     */
    const val REQUIRE_GOOGLE_PAY_LOG = "https://log-report.app-host.example/gp"

    const val REQUIRE_VERIFICATION_FAILED_LOG = "https://log-report.app-host.example/verify"

    /**
     * The test and live pay-success entries share the path "/googlePay/success" and differ only in
     * host, so switching between them changes only where the same request goes.
     */
    const val REQUIRE_GOOGLE_PAY_RESPONSE_TEST = "https://pay-test.app-host.example/googlePay/success"

    const val REQUIRE_GOOGLE_PAY_RESPONSE = "https://pay-hk1.app-host.example/googlePay/success"

    const val REQUIRE_PAY_PACKAGE_LIST = "/api/pay/choosePayPackage"

    const val REQUIRE_PAY_ORDERS = "/api/pay/generateOrders"

    const val REQUIRE_PRIVILEGE_LIST = "/api/member/backpack/findList"

    const val COUNT_BURNED_AFTER_READ = "/api/member/attach/countLookBurn"

    const val REQUIRE_SINGLE_DYNAMIC_DETAIL = "/api/v2/radio/getRadioDetail"

    const val REQUIRE_UPLOAD_VIDEO_OF_MAKE_FRIEND = "/api/make/video/upload/base64"

    /**
     * The value already ends with "?", so query parameters are appended straight after it and
     * joined with "&". For example, appending "a=1&b=2" gives "...textsearch/json?a=1&b=2"; adding
     * a second "?" would make it part of the first parameter's text.
     */
    const val MAP_VAGUE_SEARCH = "https://maps.googleapis.com/maps/api/place/textsearch/json?"

    const val REQUIRE_MEMBER_ALBUM_UPLOAD = "/api/member/album/upload/base64"

    const val UPDATE_FILE_RADIO = "/api/v2/radio/uploadRadioAttach"

    const val PUBLISH_NEW_DYNAMIC = "/api/v2/radio/createRadio"

    const val REQUIRE_DELETE_RADIO = "/api/v2/radio/deleteRadio"

/**动态功能*********开始**/
    // 动态
    const val FIND_DYNAMIC_LIST = "/api/v2/radio/findHomeRadio"  //动态列表

    /**
     * REQUIRE_MY_DYNAMIC and REQUIRE_MEMBER_DYNAMIC_LIST hold the same path, so both names reach
     * one endpoint; editing one constant leaves the other unchanged.
     */
    const val REQUIRE_MY_DYNAMIC = "/api/v2/radio/findMemberRadio"  // 我的动态列表

    const val REQUIRE_MEMBER_DYNAMIC_LIST  = "/api/v2/radio/findMemberRadio" // 用户动态列表

    const val REQUIRE_GUESS_LIST = "/api/v2/radio/guessLike"  // 猜你喜欢

    const val REQUIRE_DYNAMIC_LIKE = "/api/v2/radio/likeRadio"  // 动态点赞

    const val REQUIRE_DYNAMIC_COMMENT = "/api/v2/radio/commentRadio"  // 动态评论

    const val REQUIRE_UNLOCK_DYNAMIC_NUM = "/api/v2/radio/unreadStatus" // 未读数

/**动态功能*********结束**/


    const val GET_MY_PROFILE = "/api/member/myProfile"  // 获取自己的详情

    const val REQUIRE_CHECK_USER_BLACK = "/api/favorite/getReaBlack"  // 查看当前用户是否拉黑

    const val REQUIRE_CHECK_SOCIAL_ACCOUNT = "/api/consume/check/socialAccount"  // 查看社交账号是否有权限

    const val USER_DETAIL = "/api/member/personal/detail" // 用户详情

    const val REQUIRE_UPDATE_WAY_OF_MAKE_FRIEND = "/api/member/updateMakeFriendsWay"  // 视讯聊

    /**
     * REQUIRE_BEANS_AMOUNT and REQUIRE_WALLET_MSG hold the identical path
     * "/api/wallet/withdrawCount"; a change to one must be made to the other as well if both are
     * to keep reaching the same endpoint.
     */
    const val REQUIRE_BEANS_AMOUNT = "/api/wallet/withdrawCount"  //  提现接口

    /**
     * The withdrawal paths mix versions: the account lookup is under "/web/v2/", while the apply
     * and withdrawal-way paths are under "/web/v3/".
     */
    const val REQUIRE_WITHDRAW_MSG = "/api/wallet/web/v2/getAccount" // 提现账号

    const val REQUIRE_PERSONAL_INVITE = "/api/personal/invite"

    const val REQUIRE_TO_WITHDRAW = "/api/wallet/web/v3/withdrawApply" // 开始提现

    const val REQUIRE_INVITED_MEMBER_LIST = "/api/personal/findInvitationDetailList" // 邀请人

    const val REQUIRE_INVITE_CODE = "/api/inviteQRcode"  // 获取二维码

    const val REQUIRE_WALLET_MSG = "/api/wallet/withdrawCount" // 我的钱包

    const val REQUIRE_WALLET_CONSUME_LIST = "/api/wallet/walletBillList" // 已消费列表

    const val REQUIRE_UPDATE_PRIVACY_SETTING = "/api/member/setting/updateSetting" // 隐私

    const val REQUIRE_PRIVACY_SETTING = "/api/member/setting/findSettingList"

    const val REQUIRE_PRIVACY_DETAIL = "/api/member/privacy/info" // 隐私详情

    const val REQUIRE_SYSTEM_MESSAGE_BY_MODULE = "/api/member/message/page"  // 通过message 分类

    const val REQUIRE_SYSTEM_MESSAGE_LIST = "/api/member/message/list"  // 系统消息列表

    const val GET_MEMBER_PROFILE = "/api/member/memberProfile"  // user 详情页面

    const val REQUIRE_SAVE_VISITOR = "/api/member/visitor/record"  // 保存最近来访

    const val REQUIRE_VISITOR_LIST = "/api/member/visitor/list"  // 最近来访

    const val REQUIRE_CALL_HISTORY_BY_ID = "/api/chat/call/hist" // 通信记录

    const val REQUIRE_AUDIO_CALL_CONNECTION = "/api/chat/call/accept"  // 随机语音接听

    const val REQUIRE_AUDIO_CALL_HANGUP = "/api/chat/call/hangup"   // 随机语音挂断

    const val REQUIRE_CUSTOMER_ONLINE_STATUS = "/api/chat/customer/findCustomerStatus"

    const val REQUIRE_CHAT_SEND_TEXT = "/api/chat/text/send"

    const val REQUIRE_CHAT_SEND_VIDEO = "/api/chat/videoMsg/send"

    const val REQUIRE_CHAT_CUSTOMER_SEND_TEXT = "/api/chat/customer/text/send"

    const val REQUIRE_CHAT_SEND_PICTURE = "/api/chat/image/send"

    const val REQUIRE_CHAT_CUSTOMER_SEND_PICTURE = "/api/chat/customer/image/send"

    const val REQUIRE_CHAT_CUSTOMER_SEND_VIDEO = "/api/chat/customer/videoMsg/send"

    /**
     * REQUIRE_CHAT_UNLOCK_CONSUME and REQUIRE_CHAT_MEDIA_UNLOCK are the same path, whereas picture
     * unlocking uses its own "/api/chat/image/unlock" path.
     */
    const val REQUIRE_CHAT_UNLOCK_CONSUME = "/api/chat/unlockChatConsume" // 照片视频解锁

    const val REQUIRE_CHAT_MEDIA_UNLOCK = "/api/chat/unlockChatConsume"  // 视频解锁消耗

    const val REQUIRE_CHAT_PICTURE_UNLOCK = "/api/chat/image/unlock"  // 图片解锁消耗

    /**
     * Setting and resetting a member password live under "/api/member/setting/password/", while
     * REGISTER_RESET_PASSWORD is a separate path under "/api/register/".
     */
    const val REGISTER_SET_PASSWORD = "/api/member/setting/password/set"   // 设置密码

    const val REQUIRE_AMEND_PSD = "/api/member/setting/password/reset" // 忘记密码

    const val REGISTER_RESET_PASSWORD = "/api/register/resetPassword" // 设置新密码接口

    const val REGISTER_COMPLETE_INFO = "/api/register/completeInfo" // 注册 > 完善 信息

    const val REQUIRE_CHAT_GIFT_LIST = "/api/chat/virtualGift/virtualGiftList"  // 虚拟用品按列表

    const val REQUIRE_CHAT_SEND_GIFT = "/api/chat/virtualGift/send" // 发送虚拟用品

    const val REQUIRE_RENDERING_GIFT_LIST = "/api/chat/virtualGift/renderingVirtualGiftList" // 公屏

    const val REQUIRE_DAILY_TASK_WINDOW = "/api/activity/task/findTask"  // 每日任务

    const val REQUIRE_TASK_LIST = "/api/taskCenter/findTask"  //  个人任务  list

    const val REQUIRE_WITHDRAW_WAY = "/api/wallet/web/v3/getWithdrawalWay"  // 提现途径

    const val REQUIRE_UPDATE_SOCIAL_ACCOUNT_SETTING = "/api/member/privacy/updatePrivacyContact"  // 修改社交状态

    const val REQUIRE_TASK_TO_SIGN_IN = "/api/taskCenter/receiveReward"  // 活动签到 领取奖励

    const val REQUIRE_ACTIVITY_RULES = "/api/personal/getActivityRules"  //  活动规则

    const val REQUIRE_CITY_LIST = "/api/region/findCityList" // 城市 点亮地图列表  多种类型

    const val REQUIRE_CITY_BY_IP = "/api/region/ip-match" // 根据ip 获取城市信息

    const val REQUIRE_SEARCH_CITY = "/api/region/searchCityList"  // 根据城市获取 city list

    const val REQUIRE_LOCATION_CITY = "/api/member/position/updateOverseas" // 位置信息 如：{"provinceCode":110000,"cityName":"北京市","areaType":"02"}

    const val HEART_BEAT  = "/api/heartbeat"  // 心跳接口 用户保活

    const val REQUIRE_HOME_VIDEO_LIST = "/api/home/overseas/ms/videoList"  // 美男视频

    const val REQUIRE_VIEW_CHAT_UNLOCK_NEED_TIP_WINDOW = "/api/member/getUnlockViewChatMsg"  //  请求是否 需要弹窗的请求

    const val REQUIRE_UPDATE_CHAT_UNLOCK_NEED_COIN = "/api/member/updateUnlockViewChatMsg"  // 不提醒时执行的请求

    const val REQUIRE_GODDESS_VERIFICATION = "/api/member/certify/goddess/verify/base64"  // 美女认证base64 验证

    const val REQUIRE_TASK_WINDOW = "/api/taskCenter/ispop" // 弹窗

    const val REQUIRE_MEMBER_BASE_INFO = "/api/member/updateBaseInfo"  // 昵称 心情 生日 签名

    const val REQUIRE_ERROR_MEMBER_FROM_LIST = "/api/member/security/findAbnormalMemberNoByMemberNos"  // 非法用户查询

    const val REQUIRE_MEMBER_IS_ERROR = "/api/member/security/isFrozenByNo" // 是否是非法用户

    const val UPDATE_UNLOCK_DATA_BYCOIN = "api/home/updateUnlockDataByCoin" //  消耗自动解锁金额

    const val REQUIRE_SAVE_AUDIO = "/api/member/audioListenRecord/save" //  保存解锁成功数据

    const val REQUIRE_AUDIO_UPLOAD = "/api/member/audio/upload/base64"

    const val REQUIRE_SYSTEM_HELPER = "/api/member/message/helper/page" // 助手消息

    /**
     * The face verification and biz-token entries are full https addresses on an external host,
     * unlike the member certify paths, which are relative.
     */
    const val REQUIRE_VERIFICATION_FACE = "https://api-sgp.megvii.com/faceid/v3/sdk/verify"

    const val REQUIRE_BIZ_TOKEN = "https://api-sgp.megvii.com/faceid/v3/sdk/get_biz_token"

    const val REQUIRE_UNLOCKED_BY_COIN = "/api/home/updateUnlockByCoin"

    const val REQUIRE_UNLOCKED_BY_PRIVILEGE = "/api/home/updateUnlockCount"

    const val REQUIRE_FREE_GIFT_INFO = "/api/chat/virtualGift/findFreeGiftInformation"  // 获取免费礼物信息

    const val REQUIRE_UPDATE_USER_FREE_GIFT_INFO = "/api/chat/virtualGift/updateFreeGiftInformation"  // 更新剩余礼物数量

    const val REQUIRE_PUSH_POP_WINDOW = "/api/member/message/setting/findpop"  //  推送弹窗

    const val REQUIRE_SAVE_PUSH_POP_WINDOW = "/api/member/msg_pop_close/save"   // 存储每日展示的推送信息

    const val REQUIRE_INVITE_AUDIO_CALL = "/api/chat/call/invite"  // 邀请主播语聊接口

    /**
     * The "{status}" segment must be replaced before sending; for example, a value v yields
     * "/api/chat/call/invitation/v". REQUIRE_ANCHOR_INVITATION uses the same placeholder under
     * "/anchor/".
     */
    const val REQUIRE_INVITATION_AUDIO_CALL = "/api/chat/call/invitation/{status}"  // 同意或拒绝主播语聊邀请

    const val REQUIRE_HANGUP_ANCHOR_CALL = "/api/chat/call/anchor/hangup" //  主播端挂断

    const val REQUIRE_ANCHOR_INFO = "/api/chat/call/anchor/info" //  用户端 查看当前主播信息

    const val DEVICE_BIND_FOR_PUSH = "/api/member/message/bind" //  根据客户设备信息，绑定后台推送数据

    const val LANGUAGE_SWAP = "/api/member/language/swap"

    const val REQUIRE_WAY_OF_MAKE_FRIEND = "/api/make/friends/way" // 看个人设置下的 视讯聊

    const val REQUIRE_ANCHOR_LIST = "/api/chat/call/anchor/list" // 主播列表接口

    /**
     * If "{status}" here were replaced with the word "status", the result would equal
     * REQUIRE_ANCHOR_INVITATION_STATUS, so that one value makes the two constants reach the same
     * path.
     */
    const val REQUIRE_ANCHOR_INVITATION = "/api/chat/call/anchor/invitation/{status}" // 主播  同意或拒绝主播语聊邀请

    const val REQUIRE_ANCHOR_INVITE = "/api/chat/call/anchor/invite"

    /**
     * This path ends in a literal "status" segment without braces, so it needs no substitution.
     */
    const val REQUIRE_ANCHOR_INVITATION_STATUS = "/api/chat/call/anchor/invitation/status" // 主播 邀请状态接口(终端轮询接口)

    const val REQUIRE_UPDATE_AUDIO_CALL_PRICE = "/api/chat/call/voice/updatePrice"  // 更新视频聊价格

    const val REQUIRE_CHAT_SEND_AUDIO = "/api/chat/voice/send"

    const val REQUIRE_AGORA_TOKEN_GET = "/api/chat/call/genToken"

    const val REQUEST_SNED_ACCOUNT = "/api/chat/trigger/send/line_account"

    const val MEMBER_ALBUM_MEDIA_BURN = "/api/member/attach/burn"

    const val MEMBER_ALBUM_MEDIA_PAID = "/api/member/attach/charge"

    const val MIND_PICTURE_BURN_SET = "/api/member/album/burn"

    const val MIND_VIDEO_BURN_OR_PAID_SET = "/api/member/album/burnChargeAlbum"

    const val REQUIRE_PERSONAL_LABEL_LIST = "/api/member/label/get"

    const val DYNAMIC_BANNER_GET = "/api/banner/get"

    const val REQUIRE_CHAT_SEND_LOCATION = "/api/chat/location/send"

    const val REQUIRE_CLUB_HOUSE = "/api/club/checkUnlockClub"

    const val REQUIRE_UNLOCK_CLUB = "/api/club/unlockClub"

    const val REQUIRE_CLUB_TAG_INOF = "/api/club/getClubTagInfo"

    const val REQUIRE_HOME_CLUB = "/api/club/searchNearClub"

    const val REQUIRE_CLUB_DETAIL = "/api/club/getClubDetail"

    const val REQUIRE_EVALUATE_INFO = "/api/club/getEvaluatedInfo"

    const val REQUIRE_EVALUATE_CLUB = "/api/club/evaluateClub"

    /**
     * The "{targetMemberNo}" segment in this path, and in REQUIRE_FIND_MYSELF_SOCIAL_ACCOUNT, is
     * replaced with a member number before use; for example, 1001 yields
     * "/api/home/social/findChatSocialContact/1001".
     */
    const val REQUIRE_FIND_OTHER_SIDE_SOCIAL_ACCOUNT = "/api/home/social/findChatSocialContact/{targetMemberNo}"   // 交换 社交

     const val REQUIRE_CALLBACK_PUSH_CLICK = "/api/member/message/setting/recallIncrement" // 点击 弹窗推送回调

    const val REQUIRE_FIND_MYSELF_SOCIAL_ACCOUNT = "/api/home/social/findMyChatSocialContact/{targetMemberNo}"

    const val REQUIRE_MODIFY_DEFAULT_SOCIAL_ACCOUNT = "/api/home/social/updateChatSocialContact"

    const val REQUIRE_UNLOCK_SOCIAL_ACCOUNT_FOR_CHAT = "/api/home/chatUnlockAccount" // 付费解密

    const val REQUIRE_UNRECEIVED_SIGNALING_LIST = "/api/chat/signaling/list"  // 未接收

    const val REQUIRE_CONFIRM_SIGNALING_RECEIVED = "/api/chat/signaling/confirm"

    /**
     * Two renewal checks exist: this one under "/call/anchor/" and REQUIRE_NEXT_MINUTES_STATE
     * under "/call/", so each side of a call is checked at a different path.
     */
    const val REQUIRE_NEXT_MINUTES_CONSUME_STATE = "/api/chat/call/anchor/checkRenewal"

    /**
     * CHECK_PUBLISH_DYNAMIC_PERMISSION, REQUIRE_CHECK_AUDIO_CALL_NEED_COINS and
     * REQUIRE_CHECK_SOCIAL_ACCOUNT share the prefix "/api/consume/check/" and differ only in the
     * last segment.
     */
    const val CHECK_PUBLISH_DYNAMIC_PERMISSION = "/api/consume/check/postNews"

    const val REQUIRE_CHECK_AUDIO_CALL_NEED_COINS = "/api/consume/check/voiceCall"

    const val REQUIRE_NEXT_MINUTES_STATE = "/api/chat/call/checkRenewal"

    /**
     * The "{status}" segment is substituted like the other placeholders, so a value v yields
     * "/api/i18n/v". This path is relative, unlike the full .json addresses at the top.
     */
    const val REQUIRE_ORIGIN_LANGUAGE = "/api/i18n/{status}"

    const val REQUIRE_CHAT_INVITE = "/api/member/chat/invite/get"

    const val REQUIRE_CHECK_CHAT_LOCKED_STATE = "api/consume/check/chatList"

}
