/*
 * Ignores its argument, clears isEvaluated, then asks the club view model for the club's detail
 * and evaluation info.
 */
package com.telnevik.xunta.ui.fragment.club

class ClubDetailRequestObserver(private val fragment: ClubDetailFragment): Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        fragment.isEvaluated = false
        // mClub must already be set when this runs; a null mClub throws here.
        fragment.clubViewModel.requestClubDetail(fragment.mClub!!.id)
        fragment.clubViewModel.requestEvaluateInfo(fragment.mClub!!.id)

    }

}
