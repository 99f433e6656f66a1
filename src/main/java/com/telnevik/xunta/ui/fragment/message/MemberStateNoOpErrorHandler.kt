package com.telnevik.xunta.ui.fragment.message

import me.hgj.jetpackmvvm.network.AppException

object MemberStateNoOpErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) = Unit
}
