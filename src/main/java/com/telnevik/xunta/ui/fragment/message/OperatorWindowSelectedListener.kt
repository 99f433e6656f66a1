/*
 * Acts on the operator menu's chosen item by matching its tag against localized labels.
 * Add-to-block opens a confirm window, remove-from-block toggles at once, and anonymous report
 * only shows a tip.
 */
package com.telnevik.xunta.ui.fragment.message

import android.os.Handler
import com.telnevik.language.languageModel.Language
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils

class OperatorWindowSelectedListener(private val fragment: TimChatFragment): SelectedListener {
    override fun itemSelectedListener(vararg item: SelectedBean) {
        // Only the first selected item is used.
        item[0]?.let { bean ->
            when(bean.tag) {
                (fragment.appViewModel.language.value as Language?)?.universal?.addIntoBlock -> {
                    // The confirm window opens 200 ms later, on a Handler bound to the current
                    // thread's looper.
                    Handler().postDelayed({
                        fragment.showDetermineAddBlockWindow()
                    }, 200)
                }
                (fragment.appViewModel.language.value as Language?)?.universal?.removeBlack -> {
                    fragment.addOrRemoveBlockList()
                }
                (fragment.appViewModel.language.value as Language?)?.universal?.reportAnonymously -> {
                    ToastUtils.toastCenter((fragment.appViewModel.language.value as Language?)?.universal?.reportTips)
                }
                else -> {}
            }
        }
    }

    override fun onDismissListener() {

    }

}
