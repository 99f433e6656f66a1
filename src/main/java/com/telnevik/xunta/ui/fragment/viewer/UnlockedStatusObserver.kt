/*
 * After a successful unlock, hides the loading indicator, sets the page at operatorPosition to
 * status 2, redraws it and requests a user-detail refresh.
 */
package com.telnevik.xunta.ui.fragment.viewer

/**
 * 图片状态解锁或支付解锁 成功
 */
internal class UnlockedStatusObserver(private val fragment: MediaViewerFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.dismissLoading()
        // The status is changed on the page's data before refreshData, so the redraw picks up the
        // new value.
        fragment.viewerFragmentList[fragment.mViewModel.operatorPosition].data.status = 2
        fragment.viewerFragmentList[fragment.mViewModel.operatorPosition].refreshData()
        fragment.mViewModel.unlockedAttachId?.toLong()
        fragment.eventViewModel.refreshUserDetailData.value = true
    }
}
