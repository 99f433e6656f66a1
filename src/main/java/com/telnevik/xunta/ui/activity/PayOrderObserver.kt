/*
 * Turns a created pay order into a billing flow. It reuses or creates the GooglePayAgent keyed by
 * payTransactionsId, fills in order and price data, attaches the loading and cancel callbacks,
 * shows loading and then starts billing.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.helper.pay.GooglePayAgent
import com.telnevik.xunta.model.consum.PayOrderResult
import kotlin.jvm.internal.Ref

class PayOrderObserver(private val activity: MainActivity) : (PayOrderResult) -> Unit {
    override fun invoke(respond: PayOrderResult) {
        // The agent is held in a Ref so that GooglePayCancelObserver can clear this same holder on
        // cancel.
        val googlePayAgent = Ref.ObjectRef<GooglePayAgent?>()
        val googlePayMap = activity.googlePayMap
        val orderVo = respond.payRefVo
        // Reusing the map entry keeps one agent per payTransactionsId across repeated results.
        googlePayAgent.element = googlePayMap[orderVo?.payTransactionsId]
        if (googlePayAgent.element == null) {
            googlePayAgent.element = GooglePayAgent()
            googlePayMap[respond.payRefVo?.payTransactionsId] = googlePayAgent.element
        }
        // A reused agent drops its earlier connection before it is reconfigured.
        googlePayAgent.element?.disConnect()
        googlePayAgent.element?.hostOrderId = orderVo?.orderId
        googlePayAgent.element?.commodityId = orderVo?.creditNo
        // This uses an empty string when the id is missing. The fail and success observers fall
        // back to this field.
        googlePayAgent.element?.googlePayTransactionsId = orderVo?.payTransactionsId ?: ""
        googlePayAgent.element?.hostPayPrice = activity.payPrice.toString()
        googlePayAgent.element?.wallet_apper_type = activity.wallet_apper_type
        googlePayAgent.element?.loadingBlock(GooglePayLoadingObserver(activity))
        googlePayAgent.element?.cancelBlock(GooglePayCancelObserver(activity, googlePayAgent))
        activity.eventViewModel.googleRefresh.value = true to false
        // Last: billing may answer inside initialize, and its answer hides the loading shown above.
        googlePayAgent.element?.initialize(activity, activity.requestConsumeViewModel)
    }
}
