package com.garrerex.window.model

/**
 * 提现确认弹窗的文案与填写内容。type 为提现方式 (银行卡时显示验证码行)。
 */
data class WithdrawwWindowBean(
    var title: String? = "",
    var wayTips: String? = "",
    var way: String? = "",
    var accountTips: String? = "",
    var account: String? = "",
    var psdTips: String? = "",
    var psd: String? = "",
    var codeTips: String? = "",
    var code: String? = "",
    var priceTips: String? = "",
    var price: String? = "",
    var dollar: String? = "",
    var toWithdraw: String? = "",
    var cancel: String? = "",
    var type: String? = ""
)
