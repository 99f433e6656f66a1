/*
 * Applies a fetched wallet balance: writes remainderCoin into the shared member info in place,
 * which gives observers of selfMemberInfo no new emission. It stores the balance locally when
 * present and shows it in the wallet count view.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.model.member.BeansAmount
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 钱包的回调
 */
class WalletAmountObserver(private val fragment: MainMineFragment) : (BeansAmount?) -> Unit {
    override fun invoke(value: BeansAmount?) {
        // 更新共享模型中的用户信息
        fragment.appViewModel.selfMemberInfo.value?.remainderCoin = value?.remainderCoin
        // 存储当前钱包值
        if (value != null) {
            // Skipped for a null result, so the stored balance keeps its last saved value.
            UserDataSaveUtil.putUserBalance(value.remainderCoin)
        }
        // 展示钱包余额
        fragment.view?.findViewById<HtmlTextView>(R.id.tv_mind_wallet_count)!!.text =
            "${value?.remainderCoin}"
    }
}
