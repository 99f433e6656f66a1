/*
 * Click handler that opens the member centre screen. It ignores the clicked view and uses only the
 * fragment's navigation controller.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.xunta.R
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class NavigateToMemberCentre(private val fragment: ClubDetailFragment) : (HtmlTextView) -> Unit {
    override fun invoke(p1: HtmlTextView) {
        fragment.nav().navigateAction(R.id.action_to_member_centre_fragment)
    }
}
