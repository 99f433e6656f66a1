/*
 * Click handler that asks the club view model to unlock the fragment's current club.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.xunta.model.club.ClubEquityResult
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class RequestClubUnlock(private val fragment: ClubDetailFragment,
                                private val res: ClubEquityResult) : (HtmlTextView) -> Unit {
    override fun invoke(p1: HtmlTextView) {
        // Throws if mClub is null. The flag is true only when remainderRightCount is above zero,
        // and null counts as zero.
        fragment.clubViewModel.requestClubUnlock(
            fragment.mClub!!.id, (res.result?.remainderRightCount ?: 0) > 0)
    }
}
