/*
 * Top-button action for the membership popup. It navigates to the member centre unless the result
 * marks payMemberIsRecharge as 1.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.R
import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * DESC：用户可以选择成为付费会员
 */
class NavigateToMemberCentreClick(
    private val result: ConsumeBehaviorResult?,
    private val fragment: UserDetailFragment
) : (HtmlTextView) -> Unit {
    override fun invoke(it: HtmlTextView) {
        // 不是续费会员，把用户引导至成为付费会员
        if (result?.result?.payMemberIsRecharge != 1) {
            // A null result also counts as not 1, so it navigates.
            fragment.nav().navigateAction(R.id.action_to_member_centre_fragment)
        }
    }
}
