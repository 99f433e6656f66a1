/*
 * Prepares and shows the more-options bottom menu after a block-status check. The second entry of
 * the fragment's shared menu list gets the block label when the check returned no info, and the
 * remove-block label otherwise. Content and tag are kept equal, so BlockMenuSelectedListener can
 * match the tag and BlockResultHandler can read the content.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.member.CheckBlackResult
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow

internal class CheckBlackMenuHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(result: CheckBlackResult?) {
        if (result?.info == null) {
            (fragment.topMoreList[1] as SelectedBean).content =
                fragment.appViewModel.language.value?.universal?.block ?: ""
            (fragment.topMoreList[1] as SelectedBean).tag =
                fragment.appViewModel.language.value?.universal?.block ?: ""
        } else {
            (fragment.topMoreList[1] as SelectedBean).content =
                fragment.appViewModel.language.value?.universal?.removeBlock ?: ""
            (fragment.topMoreList[1] as SelectedBean).tag =
                fragment.appViewModel.language.value?.universal?.removeBlock ?: ""
        }
        // No menu appears if the fragment is not attached to an activity.
        fragment.activity?.let {
            BottomOperatorWindow.showBottomOperatorWindow(
                it,
                null,
                null,
                fragment.topMoreList,
                true,
                BlockMenuSelectedListener(fragment)
            )
        }
    }
}
