/*
 * Receives AppException values from a failed arraigned request and takes no action on them.
 */
package com.telnevik.xunta.ui.fragment.complete

import me.hgj.jetpackmvvm.network.AppException

object ArraignedErrorObserver : (AppException) -> Unit{

    override fun invoke(it: AppException) {

    }

}
