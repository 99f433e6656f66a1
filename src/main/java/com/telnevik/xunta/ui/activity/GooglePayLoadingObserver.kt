/*
 * Toasts any message from the pay agent and sets googleRefresh to false to false, which ends the
 * loading state.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.ext.toast

class GooglePayLoadingObserver(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        msg?.toast()
        activity.eventViewModel.googleRefresh.value = false to false
    }
}
