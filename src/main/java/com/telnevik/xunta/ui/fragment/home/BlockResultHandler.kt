/*
 * Handles a block or unblock result for the viewed member. It stamps the target's number onto the
 * result and publishes it through the shared event model. It then reads the current label of the
 * second menu item to tell which way the toggle went.
 */
package com.telnevik.xunta.ui.fragment.home

import android.text.TextUtils

import com.telnevik.xunta.model.member.CollectOrBlackListResult
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.nav

internal class BlockResultHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(blackResult: CollectOrBlackListResult) {
        if (!TextUtils.isEmpty(fragment.targetNo)) blackResult.memberNo = fragment.targetNo
        fragment.eventViewModel.blackResult.value = blackResult
        // Index 1 still holds the label CheckBlackMenuHandler set before the menu was shown, which
        // is the action the user picked.
        val blackContent = (fragment.topMoreList[1] as SelectedBean).content
        if (blackContent.equals(
                fragment.appViewModel.language.value?.universal?.block ?: "",
                false
            )
        ) {
            //屏蔽需要退出
            ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.addIntoBlock)
            // Blocking leaves the detail screen, while unblocking stays on it.
            fragment.nav().navigateUp()
        } else {
            //取消屏蔽
            ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.removeBlack)
        }
    }
}
