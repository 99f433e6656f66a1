/*
 * Opens the member centre from UserDetailFragment unless a Result is present with
 * payMemberIsRecharge equal to 1.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.R
import com.telnevik.xunta.model.consum.Result
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.sufficientlysecure.htmltextview.HtmlTextView

class ShowUnlockChatWindowAction(
  private val result: Result?,
  private val fragment: UserDetailFragment,
) : (HtmlTextView) -> Unit {
  override fun invoke(view: HtmlTextView) {
    // For example, a null result or a value of 0 or 2 navigates, while 1 skips navigation.
    if (result == null || result.payMemberIsRecharge != 1) {
      fragment.nav().navigateAction(R.id.action_to_member_centre_fragment)
    }
  }

}
