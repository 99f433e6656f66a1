/*
 * On success, ignores the result and sets refreshUserDetailData to true to request a user-detail
 * refresh.
 */
package com.telnevik.xunta.ui.fragment.viewer

/**
 * 请求成功：刷新用户详情
 */
internal class RefreshUserObserver(private val fragment: MediaViewerFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.eventViewModel.refreshUserDetailData.value = true
    }
}
