/*
 * On a failed profile change, ends the loading indicator on CompleteInfoFragment and passes the
 * error text to its errorMessageToast.
 */
package com.telnevik.xunta.ui.fragment.complete

import me.hgj.jetpackmvvm.network.AppException

class ModifyProfileErrorObserver(private val fragment: CompleteInfoFragment) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.dismissLoading()
        fragment.errorMessageToast(it.errorMsg)
    }
}
