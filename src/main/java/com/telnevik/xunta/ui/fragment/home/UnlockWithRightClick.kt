/*
 * Click action that passes the targetMemberId of a check result, captured when the action is
 * built, to the fragment's updateUnlockDataByCoin.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.consum.ConsumeBehaviorResult

import org.sufficientlysecure.htmltextview.HtmlTextView

internal class UnlockWithRightClick(private val fragment: UserDetailFragment, private val checkSocialAccountResult: ConsumeBehaviorResult?) {

    /**
     * The view is unused; a missing targetMemberId is passed as 0.
     */
    operator fun invoke(it: HtmlTextView) {
        // The result is the one given at construction, so a newer check result needs a new
        // instance.
        fragment.updateUnlockDataByCoin(
            checkSocialAccountResult?.result?.targetMemberId ?: 0,
            0
        )
    }
}
