/*
 * Puts a non-empty page of guess items into guessLikeAdapter, replacing what was shown before.
 * When a page after the first comes back empty and marked as the end, pageNo resets to 1 and the
 * request is sent again.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import com.telnevik.xunta.model.dynamic.GuessItemResult

class GuessItemSuccessHandler(private val fragment: MainDynamicFragment) :
    (GuessItemResult) -> Unit {
    override fun invoke(dynamicItemResult: GuessItemResult) {
        dynamicItemResult.let {
            var list = dynamicItemResult.list
            // A null list is ignored entirely, so neither the adapter nor pageNo changes.
            if (list != null) {
                if (list.size > 0) {
                    if (fragment.pageNo == 1) {
                        fragment.guessLikeAdapter.setNewInstance(dynamicItemResult.list)
                    } else {
                        fragment.guessLikeAdapter.setNewInstance(dynamicItemResult.list)
                    }
                }
                // An empty final page after page 1 restarts from page 1 and requests again, so the
                // list wraps around.
                if (list.size == 0 && it.end == true && fragment.pageNo != 1) {
                    fragment.pageNo = 1
                    fragment.requireGuessLiks()
                }
            }
        }
    }
}
