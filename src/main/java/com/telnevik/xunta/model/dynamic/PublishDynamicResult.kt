/*
 * Holds the server's reply to a publish attempt: who is charged, order and price figures,
 * remaining and deducted right counts, and flags for success, free publishing and authentication.
 * Gson fills each property from the JSON key named in its annotation, not from the Kotlin property
 * name.
 */
package com.telnevik.xunta.model.dynamic

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. Keys missing from the JSON then keep these defaults: payMemberType stays 1, both right
 * counts stay 0, and the rest stay null.
 */
data class PublishDynamicResult(
        @SerializedName("payMemberType")
        val payMemberType: Int = 1,
        //扣费会员号
        @SerializedName("payMemebrNo")
        val payMemebrNo: String? = null,
        //扣费会员id
        @SerializedName("payMemberId")
        val payMemberId: Int? = null,
        //发布状态码
        @SerializedName("code")
        val code: String? = null,
        //订单号
        @SerializedName("orderNo")
        val orderNo: String? = null,
        @SerializedName("targetMemberId")
        val targetMemberId: Int? = null,
        //原价
        @SerializedName("originalPrice")
        val originalPrice: Int? = null,
        //剩余会员权益数
        @SerializedName("remainderRightCount")
        val remainderRightCount: Int? = 0,
        @SerializedName("payMemberShipStatus")
        val payMemberShipStatus: Int? = null,
        //扣除会员权益数
        @SerializedName("needDecuteRightCount")
        val needDecuteRightCount: Int? = 0,
        //是否需要认证
        @SerializedName("needAuthenticity")
        val needAuthenticity: Boolean? = null,
        @SerializedName("memberRightType")
        val memberRightType: Int? = null,
        @SerializedName("consumeId")
        val consumeId: String? = null,
        @SerializedName("functionId")
        val functionId: Int? = null,
        //需支付的金额
        @SerializedName("price")
        val price: Int? = null,
        //是否扣费成功
        @SerializedName("deductSuccess")
        val deductSuccess: Boolean? = null,
        //是否是免费的
        @SerializedName("freePay")
        val freePay: Boolean? = null,
        @SerializedName("consumeType")
        val consumeType: Int? = null,
        @SerializedName("payMemberIsRecharge")
        val payMemberIsRecharge: Int? = null,
        //目标会员号
        @SerializedName("targetMemebrNo")
        val targetMemebrNo: String? = null
)
