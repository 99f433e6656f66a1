/*
 * Navigates up from the user detail screen when an observed state is non-null and frozen; null
 * states are ignored.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.member.UserState
import me.hgj.jetpackmvvm.ext.nav

/**
 * DESC：用户状态的观察者，账号被冻结时关闭页面
 */
class FrozenStateObserver(private val fragment: UserDetailFragment) :
    (UserState?) -> Unit {
    override fun invoke(state: UserState?) {
        // 关闭页面
        if (state != null && state.isFrozen) fragment.nav().navigateUp()
    }
}
