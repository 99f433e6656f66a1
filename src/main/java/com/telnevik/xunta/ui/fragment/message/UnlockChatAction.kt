/*
 * Invoked with an HtmlTextView that it does not read, it sends the given fragment to the member
 * centre destination unless payMemberIsRecharge is 1.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import com.telnevik.xunta.model.consum.Result

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

import org.sufficientlysecure.htmltextview.HtmlTextView

class UnlockChatAction(private val result: Result?, private val fragment: MainMessageFragment):
        Function1<HtmlTextView, Unit> {
    override fun invoke(it: HtmlTextView) {
        // 未充值会员（或无结果）时跳转会员中心
        if (result?.payMemberIsRecharge != 1) {
            // with(fragment) makes nav() run against the stored fragment, not this action.
            with(fragment){
                nav().navigateAction(R.id.action_to_member_centre_fragment)
            }
        }
    }
}
