/*
 * Copies three social account strings from a triple into CompleteInfoFragment's view model, then
 * calls setSocialAccountData. The first pair's string feeds facebookAccount, the second feeds
 * lineAccount and the third feeds instagramAccount. The Int in each pair is never read.
 */
package com.telnevik.xunta.ui.fragment.complete

class SocialAccountObserver(private val fragment: CompleteInfoFragment) :
    (kotlin.Triple<kotlin.Pair<Int, String?>, kotlin.Pair<Int, String?>, kotlin.Pair<Int, String?>>) -> Unit {
    override fun invoke(triple: kotlin.Triple<kotlin.Pair<Int, String?>, kotlin.Pair<Int, String?>, kotlin.Pair<Int, String?>>) {
        // Only when all three strings are null or empty are telegramAccount and whatsappAccount
        // cleared as well; otherwise those two keep their current values.
        if (triple.third.second.isNullOrEmpty() && triple.second.second.isNullOrEmpty() && triple.first.second.isNullOrEmpty()) {
            fragment.mViewModel.facebookAccount.set("")
            fragment.mViewModel.lineAccount.set("")
            fragment.mViewModel.telegramAccount.set("")
            fragment.mViewModel.whatsappAccount.set("")
            fragment.mViewModel.instagramAccount.set("")
        }

        // Each account gets its string if it is non-empty, else an empty string, so null is never
        // stored.
        if (!triple.third.second.isNullOrEmpty()) {
            fragment.mViewModel.instagramAccount.set(triple.third.second)
        } else {
            fragment.mViewModel.instagramAccount.set("")
        }

        if (!triple.second.second.isNullOrEmpty()) {
            fragment.mViewModel.lineAccount.set(triple.second.second)
        } else {
            fragment.mViewModel.lineAccount.set("")
        }

        if (!triple.first.second.isNullOrEmpty()) {
            fragment.mViewModel.facebookAccount.set(triple.first.second)
        } else {
            fragment.mViewModel.facebookAccount.set("")
        }

        // Called after every field is set, so it sees the final values.
        fragment.setSocialAccountData()
    }
}
