/*
 * Click action that unlocks the chat by coin with 100 as the second argument, using member id 0
 * when none is known.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.consum.Result
import org.sufficientlysecure.htmltextview.HtmlTextView

class UnlockChatCoin100Action(private val fragment: TimChatFragment, private val result: Result?): (HtmlTextView) -> Unit {
    override fun invoke(p1: HtmlTextView) {
        fragment.updateUnlockDataByCoin(result?.targetMemberId?:0,100)
    }

}
