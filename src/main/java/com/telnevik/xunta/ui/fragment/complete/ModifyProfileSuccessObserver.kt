/*
 * After a profile change succeeds, ends loading, toasts the localized success text, flags member
 * info for refresh and navigates up one destination.
 */
package com.telnevik.xunta.ui.fragment.complete

import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav

class ModifyProfileSuccessObserver(private val fragment: CompleteInfoFragment) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.dismissLoading()
        ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.modifySuccess)
        fragment.eventViewModel.refreshMemberInfo.value = true
        fragment.nav().navigateUp()
    }
}
