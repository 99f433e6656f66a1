/*
 * Reacts to a pick in the user-detail bottom menu by matching the chosen item's tag against
 * localized labels. The block or remove-block label sends a block request for the fragment's
 * target, and the anonymous-report label only shows a centered tip. CheckBlackMenuHandler sets the
 * tags before the menu opens.
 */
package com.telnevik.xunta.ui.fragment.home

import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils

class BlockMenuSelectedListener(private val fragment: UserDetailFragment) :
    SelectedListener {
    override fun itemSelectedListener(vararg item: SelectedBean) {
        if (item[0] != null) {
            // Matching is case-sensitive, so tags must equal the current language's labels
            // exactly.
            if (item[0]?.tag.equals(
                    fragment.appViewModel.language.value?.universal?.block ?: "",
                    false
                )
                ||
                item[0]?.tag.equals(
                    fragment.appViewModel.language.value?.universal?.removeBlock ?: "",
                    false
                )
            ) {
                //屏蔽
                //移除屏蔽
                fragment.requestHomeListDataViewModel.requireBlack(fragment.targetNo)
            } else if (item[0]?.tag.equals(
                    fragment.appViewModel.language.value?.universal?.reportAnonymously ?: "",
                    false
                )
            ) {
                //匿名举报
                ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.reportTips)
            }
        }
    }

    override fun onDismissListener() {
        //底部弹窗的消失监听
    }
}
