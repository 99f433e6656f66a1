package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

object VirtualGiftNoOpErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) = Unit
}
