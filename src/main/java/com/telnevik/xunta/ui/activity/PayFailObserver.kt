/*
 * On payment failure, this requests member and wallet refreshes and ends loading. It then reports
 * the order with the Request_Fail_Url tag, disconnects its agent and drops it from the map.
 */
package com.telnevik.xunta.ui.activity

import android.util.Log
import com.telnevik.xunta.helper.pay.GooglePayAgent
import me.hgj.jetpackmvvm.network.AppException

class PayFailObserver(private val activity: MainActivity) : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        Log.e("支付回调",activity.payPrice.toString())
        activity.eventViewModel.refreshMemberInfo.value = true
        activity.eventViewModel.updateWallet.value = true
        activity.eventViewModel.googleRefresh.value = false to true
        val googlePayOrderId = GooglePayAgent.googlePayOrderId
        // Without a current order id, only the refreshes above run.
        if (googlePayOrderId.isNullOrEmpty()) return
        val googlePayAgent = activity.googlePayMap[googlePayOrderId]

        // Each value prefers purchase data, then falls back to the order data PayOrderObserver
        // stored, then to an empty string. A missing agent reports all blanks.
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
            "Request_Fail_Url"
        )
        googlePayAgent?.disConnect()
        // The key is the same static order id used for the lookup above.
        activity.googlePayMap.remove(GooglePayAgent.googlePayOrderId)
    }
}
