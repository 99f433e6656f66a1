/*
 * Builds and shows the unlock confirmation popup from a club equity result. Title and hint come
 * from language arrays by a shared index rule. The lower text uses only index 2 or 0, and a
 * missing array or out-of-range index gives an empty string. The top button shows only with zero
 * rights and opens the member centre. The lower click sends the unlock request.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.xunta.model.club.ClubEquityResult

internal class ShowUnlockPopup(private val fragment: ClubDetailFragment) : (ClubEquityResult) -> Unit {
    override fun invoke(res: ClubEquityResult) {
        // Text index: 2 while unlock rights remain, 0 when not recharged, otherwise 1
        fragment.mPopupConfirm.builder()
            .setTitle(fragment.appViewModel.language.value?.universal?.clubUnlockTitle?.getOrNull(
                when {
                    (res.result?.remainderRightCount ?: 0) > 0 -> 2
                    // A null payMemberIsRecharge also counts as not 0, so it picks index 1.
                    res.result?.payMemberIsRecharge != 0 -> 1
                    else -> 0
                }) ?: "")
            .setHint((fragment.appViewModel.language.value?.universal?.clubUnlockHint?.getOrNull(
                when {
                    (res.result?.remainderRightCount ?: 0) > 0 -> 2
                    // For example, 3 remaining rights pick hint 2, and every * in it becomes 3.
                    res.result?.payMemberIsRecharge != 0 -> 1
                    else -> 0
                }) ?: "").replace("*", "${res.result?.remainderRightCount}"))
            .setTopText((if (res.result?.payMemberIsRecharge == 1) {
                // Only exactly 1 picks this text. 0 or null gives openMember.
                fragment.appViewModel.language.value?.universal?.clubRefinance
            } else {
                fragment.appViewModel.language.value?.universal?.openMember
            }) ?: "")
            .setDownText(fragment.appViewModel.language.value?.universal?.clubUnlockDown?.getOrNull(
                when {
                    (res.result?.remainderRightCount ?: 0) > 0 -> 2
                    else -> 0
                }) ?: "")
            .setDownThemeColor()
            .isTopVisible((res.result?.remainderRightCount ?: 0) == 0)
            .setTopClick { NavigateToMemberCentre(fragment)(it) }
            .setDownClick(RequestClubUnlock(fragment, res))
            .showPopupWindow()
    }
}
