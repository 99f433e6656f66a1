/*
 * Suspends 200 ms, then runs AudioCallCheck.showEdtCoinAmount with the fragment's context and the
 * caller's block.
 */
package com.telnevik.xunta.ui.window.audio

import androidx.fragment.app.Fragment

import com.telnevik.xunta.app.base.model.AppViewModel

import kotlinx.coroutines.delay

suspend fun delayedShowEdtCoinAmount(
    fragment: Fragment,
    appViewModel: AppViewModel,
    block: (tag: String, data: Any?) -> Unit
) {
    // The context is read only after this wait, so a fragment that lost its context meanwhile
    // shows nothing.
    delay(200)

    //显示EdtCoinAmount
    fragment.context?.let { context ->
        AudioCallCheck.showEdtCoinAmount(context, appViewModel, block)
    }
}
