/*
 * After a comment succeeds, this marks the reload as comment-driven, requests the detail again for
 * the same dynamicId and toasts the localized success text.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import com.zentevel.utillibrary.utils.toast.ToastUtils

class DynamicDetailCommentObserver(val fragment: DynamicDetailFragment) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        fragment.isCommentRefresh = true
        fragment.requireDynamicDetail(fragment.dynamicId)
        val language = fragment.appViewModel.language.value
        ToastUtils.toastCenter(language?.universal?.commentSuccess)
    }
}
