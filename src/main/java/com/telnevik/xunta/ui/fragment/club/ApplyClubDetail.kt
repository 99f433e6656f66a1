/*
 * Applies a loaded club detail result: stores the club on the fragment, publishes it to the event
 * view model, then redraws the detail UI.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.xunta.model.club.ClubDetailResult

internal class ApplyClubDetail(private val fragment: ClubDetailFragment) : (ClubDetailResult) -> Unit {
    override fun invoke(res: ClubDetailResult) {
        fragment.mClub = res.clubDetail

        fragment.eventViewModel.updateClubInfo.value = fragment.mClub
        fragment.setDetailUI(res.clubDetail)
    }
}
