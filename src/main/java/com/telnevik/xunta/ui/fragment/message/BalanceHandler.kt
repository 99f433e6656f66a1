package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.member.BeansAmount
import com.telnevik.xunta.model.member.MemberInfo
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

/*
 * @Title：BalanceHandler
 * @Describe：账户余额查询结果回调
 */
internal class BalanceHandler(private val fragment: TimChatFragment) : (BeansAmount?) -> Unit {
    override fun invoke(amount: BeansAmount?) {
        // A null amount clears remainderCoin; nothing is set while selfMemberInfo holds no value.
        fragment.appViewModel.selfMemberInfo.value?.remainderCoin = amount?.remainderCoin
        // The stored balance is what the member can spend (remainderCoin; count is the coins earned).
        amount?.remainderCoin?.let {
            UserDataSaveUtil.putUserBalance(it)
        }
    }
}
