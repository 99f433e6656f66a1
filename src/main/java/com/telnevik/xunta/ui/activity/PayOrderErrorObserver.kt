/*
 * When creating the pay order fails, loading ends through googleRefresh with no refresh request.
 */
package com.telnevik.xunta.ui.activity

import me.hgj.jetpackmvvm.network.AppException

class PayOrderErrorObserver(private val activity: MainActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        activity.eventViewModel.googleRefresh.value = false to false
    }
}
