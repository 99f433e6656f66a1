/*
 * Handles a click on an HtmlTextView by calling updateUnlockDataByCoin on the fragment; the view
 * is ignored.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.consum.Result

import org.sufficientlysecure.htmltextview.HtmlTextView

internal class UnlockChatClickAction(
    private val fragment: TimChatFragment,
    private val result: Result?
) : (HtmlTextView) -> Unit {
    override fun invoke(it: HtmlTextView) {
        // A null result passes member id 0.
        fragment.updateUnlockDataByCoin(result?.targetMemberId ?: 0, 100)
    }
}
