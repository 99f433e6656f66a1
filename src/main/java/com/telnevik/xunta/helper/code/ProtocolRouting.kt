package com.telnevik.xunta.helper.code

/**
 * 各协议页面的H5路径，按语言区分
 */
object ProtocolRouting {
    //region 用户协议
    var USER_AGREEMENT_CN = "/h5/xuntaPage/ft/userAgree.html"
    /**
     * CN and HK share the /ft/ page, so "zh-CN" and "zh-HK" resolve to the same URL. These are
     * vars that each getter reads at call time, so reassigning one at runtime changes what later
     * calls return.
     */
    var USER_AGREEMENT_HK = "/h5/xuntaPage/ft/userAgree.html"
    /**
     * This is the fallback for every tag not matched exactly. Matching is case-sensitive equality,
     * so "vi" or "zh-hk" also lands on this English page.
     */
    var USER_AGREEMENT_US = "/h5/xuntaPage/en/userAgree.html"
    var USER_AGREEMENT_VI = "/h5/xuntaPage/vi/userAgree.html"
    //endregion

    //region 隐私政策
    var PRIVACY_POLICY_CN = "/h5/xuntaPage/ft/userPrivacy.html"
    var PRIVACY_POLICY_HK = "/h5/xuntaPage/ft/userPrivacy.html"
    var PRIVACY_POLICY_US = "/h5/xuntaPage/en/userPrivacy.html"
    var PRIVACY_POLICY_VI = "/h5/xuntaPage/vi/userPrivacy.html"
    //endregion

    //region 使用规范
    var USAGE_SPECIFICATION_CN = "/h5/xuntaPage/ft/userStandard.html"
    var USAGE_SPECIFICATION_HK = "/h5/xuntaPage/ft/userStandard.html"
    /**
     * All four entries hold the same /ft/ path, so getUsageSpecification returns one page whatever
     * languageType is passed.
     */
    var USAGE_SPECIFICATION_US = "/h5/xuntaPage/ft/userStandard.html"
    var USAGE_SPECIFICATION_VI = "/h5/xuntaPage/ft/userStandard.html"
    //endregion

    //region 代理协议
    var AGENCY_AGREEMENT_CN = "/h5/xuntaPage/ft/agencyAgreement.html"
    var AGENCY_AGREEMENT_HK = "/h5/xuntaPage/ft/agencyAgreement.html"
    /**
     * The agency, promotion and anti-pornography entries each share one /ft/ path across all four
     * languages.
     */
    var AGENCY_AGREEMENT_US = "/h5/xuntaPage/ft/agencyAgreement.html"
    var AGENCY_AGREEMENT_VI = "/h5/xuntaPage/ft/agencyAgreement.html"
    //endregion

    //region 推广规范
    var SPREAD_NORM_CN = "/h5/xuntaPage/ft/agentRegulation.html"
    var SPREAD_NORM_HK = "/h5/xuntaPage/ft/agentRegulation.html"
    var SPREAD_NORM_US = "/h5/xuntaPage/ft/agentRegulation.html"
    var SPREAD_NORM_VI = "/h5/xuntaPage/ft/agentRegulation.html"
    //endregion

    //region 反对黄赌毒专区
    var ANTI_PORNOGRAPHY_CN = "/h5/xuntaPage/ft/eliminateYellow.html"
    var ANTI_PORNOGRAPHY_HK = "/h5/xuntaPage/ft/eliminateYellow.html"
    var ANTI_PORNOGRAPHY_US = "/h5/xuntaPage/ft/eliminateYellow.html"
    var ANTI_PORNOGRAPHY_VI = "/h5/xuntaPage/ft/eliminateYellow.html"
    //endregion

    //region 节日展示
    var BANNER_FESTIVAL_CN = "/h5/xuntaPage/festivalDisplay.html"
    /**
     * The CN path omits the /ft/ segment that HK and US carry. There is no VI entry, and no getter
     * here selects among these three.
     */
    var BANNER_FESTIVAL_HK = "/h5/xuntaPage/ft/festivalDisplay.html"
    var BANNER_FESTIVAL_US = "/h5/xuntaPage/ft/festivalDisplay.html"
    //endregion

    //region 小白教程
    var NOVICE_TUTORIAL_EN = "/h5/activity/ft.html"
    /**
     * This is the same path as the EN entry. getNoviceTutorial also sends "zh-HK" and "zh-CN" to
     * EN, so only "vi-VN" picks this field.
     */
    var NOVICE_TUTORIAL_VI = "/h5/activity/ft.html"
    //endregion

    //region 注销
    var CANCELLATION = "/h5/cancelAccount/cancelAccount.html"
    //endregion

    //region 抽奖
    var LOTTERY_URL = "/h5/activity/lottery.html"
    //endregion

    /**
     * 获取用户协议
     * [languageType] 哪种语言
     *  - "zh-HK" 繁体中文，香港
     *  - "zh-CN" 簡體中文，中国
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getUserAgreement(languageType: String): String =
        when (languageType) {
            "zh-HK" -> USER_AGREEMENT_HK
            "zh-CN" -> USER_AGREEMENT_CN
            "vi-VN" -> USER_AGREEMENT_VI
            else -> USER_AGREEMENT_US
        }

    /**
     * 获取隐私政策
     * [languageType] 哪种语言
     *  - "zh-HK" 繁体中文，香港
     *  - "zh-CN" 簡體中文，中国
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getPrivacyPolicy(languageType: String): String =
        when (languageType) {
            "zh-HK" -> PRIVACY_POLICY_HK
            "zh-CN" -> PRIVACY_POLICY_CN
            "vi-VN" -> PRIVACY_POLICY_VI
            else -> PRIVACY_POLICY_US
        }

    /**
     * 获取使用规范
     * [languageType] 哪种语言
     *  - "zh-HK" 繁体中文，香港
     *  - "zh-CN" 簡體中文，中国
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getUsageSpecification(languageType: String): String =
        when (languageType) {
            "zh-HK" -> USAGE_SPECIFICATION_HK
            "zh-CN" -> USAGE_SPECIFICATION_CN
            "vi-VN" -> USAGE_SPECIFICATION_VI
            else -> USAGE_SPECIFICATION_US
        }

    /**
     * 获取代理协议
     * [languageType] 哪种语言
     *  - "zh-HK" 繁体中文，香港
     *  - "zh-CN" 簡體中文，中国
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getAgencyAgreement(languageType: String): String =
        when (languageType) {
            "zh-HK" -> AGENCY_AGREEMENT_HK
            "zh-CN" -> AGENCY_AGREEMENT_CN
            "vi-VN" -> AGENCY_AGREEMENT_VI
            else -> AGENCY_AGREEMENT_US
        }

    /**
     * 获取推广规范
     * [languageType] 哪种语言
     *  - "zh-HK" 繁体中文，香港
     *  - "zh-CN" 簡體中文，中国
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getSpreadNorm(languageType: String): String =
        when (languageType) {
            "zh-HK" -> SPREAD_NORM_HK
            "zh-CN" -> SPREAD_NORM_CN
            "vi-VN" -> SPREAD_NORM_VI
            else -> SPREAD_NORM_US
        }

    /**
     * 获取反对黄赌毒
     * [languageType] 哪种语言
     *  - "zh-HK" 繁体中文，香港
     *  - "zh-CN" 簡體中文，中国
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getAntiPornography(languageType: String): String =
        when (languageType) {
            "zh-HK" -> ANTI_PORNOGRAPHY_HK
            "zh-CN" -> ANTI_PORNOGRAPHY_CN
            "vi-VN" -> ANTI_PORNOGRAPHY_VI
            else -> ANTI_PORNOGRAPHY_US
        }

    /**
     * 获取新手教程
     * [languageType] 哪种语言
     *  - "vi-VN" 越南语
     *  - 其他 英文
     */
    fun getNoviceTutorial(languageType: String): String =
        when (languageType) {
            "zh-HK" -> NOVICE_TUTORIAL_EN
            "zh-CN" -> NOVICE_TUTORIAL_EN
            "vi-VN" -> NOVICE_TUTORIAL_VI
            else -> NOVICE_TUTORIAL_EN
        }
}
