/*
 * After a successful upload, shows the localized success toast, flags member info for refresh and
 * returns to the previous screen.
 */
package com.telnevik.xunta.ui.fragment.viewer

import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav

/**
 * 上传 成功
 */
internal class UploadSuccessObserver(private val fragment: MediaViewerFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ToastUtils.toastCenter((fragment.appViewModel.language.value)?.universal?.uploadSuccess)
        fragment.eventViewModel.refreshMemberInfo.value = true
        fragment.nav().navigateUp()
    }
}
