/*
 * Asks for the current club's detail again, ignoring its argument. mClub must be set.
 */
package com.telnevik.xunta.ui.fragment.club

internal class RetryClubDetail(private val fragment: ClubDetailFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.clubViewModel.requestClubDetail(fragment.mClub!!.id)
    }
}
