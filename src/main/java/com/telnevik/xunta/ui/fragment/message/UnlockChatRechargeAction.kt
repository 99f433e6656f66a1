/*
 * Click action that opens the member centre unless the result shows the paying member has
 * recharged. A missing result also opens it.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import com.telnevik.xunta.model.consum.Result
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.sufficientlysecure.htmltextview.HtmlTextView

class UnlockChatRechargeAction(private val result: Result?, private val fragment: TimChatFragment): (HtmlTextView) -> Unit {
    override fun invoke(p1: HtmlTextView) {
        // Only the value 1 counts as recharged.
        if(result == null || result.payMemberIsRecharge != 1) {
            fragment.nav().navigateAction(R.id.action_to_member_centre_fragment)
        }
    }

}
