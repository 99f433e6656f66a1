/*
 * Confirms a block-list change from a centered tip window, showing the fragment's loading state
 * before it toggles the block list.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.language.languageModel.Language
import com.garrerex.window.listener.CenterTipsWindowListener

class DetermineAddBlockTipsListener(private val fragment: TimChatFragment): CenterTipsWindowListener {

    override fun onCenterTipsListener(tag: String) {
        // A null language never matches the tag, so nothing happens.
        if(tag == (fragment.appViewModel.language.value as Language?)?.universal?.queding) {
            fragment.showLoading()
            fragment.addOrRemoveBlockList()
        }
    }

}
