/*
 * On payment success, this requests member and wallet refreshes and ends loading. It then looks up
 * the agent by the static order id, logs its ids, reports the purchase with the Payment_Success
 * tag, and disconnects and removes the agent.
 */
package com.telnevik.xunta.ui.activity

import android.util.Log
import com.telnevik.xunta.helper.pay.GooglePayAgent

class PaySuccessObserver(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        Log.e("adjust 成功埋点：", activity.payOrderId)
        activity.eventViewModel.refreshMemberInfo.value = true
        activity.eventViewModel.updateWallet.value = true
        Log.e("支付成功回调",activity.payPrice.toString())
        activity.eventViewModel.googleRefresh.value = false to true
        val googlePayOrderId = GooglePayAgent.googlePayOrderId

        // Without a current order id, only the refreshes run and nothing is reported.
        if (googlePayOrderId.isNullOrEmpty()) return
        val googlePayAgent = activity.googlePayMap[googlePayOrderId]
        Log.e("DebugPayPay", "$googlePayOrderId--"
                + "${googlePayAgent?.payOrderId}--"
                + "${googlePayAgent?.purchaseSku}--"
                + "${googlePayAgent?.purchasePayTransactionsId}"
        )
        // This prefers the purchase's product, price and transaction id, then the values
        // PayOrderObserver stored, then an empty string. A missing agent reports all blanks.
        val hostProductId =
            googlePayAgent?.purchaseProductId ?: googlePayAgent?.commodityId ?: ""
        val hostPayPrice =
            googlePayAgent?.purchaseSkuPayPrice ?: googlePayAgent?.hostPayPrice ?: ""
        val hostPayTransactionsId =
            googlePayAgent?.purchasePayTransactionsId
                ?: googlePayAgent?.googlePayTransactionsId ?: ""
        val payOrderId = googlePayAgent?.payOrderId ?: ""

        activity.payLogAppear(
            hostProductId,
            hostPayPrice,
            hostPayTransactionsId,
            payOrderId,
            "Payment_Success"
        )
        googlePayAgent?.disConnect()
        // Removal uses the same static id that served as the lookup key.
        activity.googlePayMap.remove(GooglePayAgent.googlePayOrderId)
    }
}
