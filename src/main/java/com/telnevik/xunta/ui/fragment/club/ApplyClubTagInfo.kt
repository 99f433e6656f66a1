/*
 * Stores a loaded tag-info result on the fragment first, then asks the fragment to show it.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.xunta.model.club.ClubTagInfoResult

internal class ApplyClubTagInfo(private val fragment: ClubDetailFragment) : (ClubTagInfoResult) -> Unit {
    override fun invoke(res: ClubTagInfoResult) {
        fragment.mTagInfo = res
        fragment.showTagInfo()
    }
}
