package com.telnevik.xunta.model

/**
 * @描述 发起俱乐部预约
 */
data class ClubEquityResp(
    val payMemberIsRecharge: Int,//是否充值过（是否夜店，1是0否）
    val payMemberShipStatus: Int,//是否开通会员（1已开通，0未开通）
    val remainderRightCount: Int//剩余权益次数
)
