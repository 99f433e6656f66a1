/*
 * On cancel, removes the order's agent from the activity's map and clears the Ref that
 * PayOrderObserver shares, so that holder no longer points at the agent.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.helper.pay.GooglePayAgent
import kotlin.jvm.internal.Ref

class GooglePayCancelObserver(
    private val activity: MainActivity,
    private val googlePayAgent: Ref.ObjectRef<GooglePayAgent?>
) : (String?) -> Unit {
    override fun invoke(orderId: String?) {
        activity.googlePayMap.remove(orderId)
        googlePayAgent.element = null
    }
}
