/*
 * Receives AppException values from a failed label list request and takes no action on them.
 */
package com.telnevik.xunta.ui.fragment.complete

import me.hgj.jetpackmvvm.network.AppException

object PersonalLabelErrorObserver : (AppException) -> Unit{

    override fun invoke(it: AppException) {

    }

}
