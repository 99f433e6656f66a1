/*
 * Handles a fetched call list by offering its last invite and confirming receipt of every serial.
 */
package com.telnevik.xunta.ui.activity

import com.telnevik.xunta.model.call.MediaCallData

private class CallListObserver(private val activity: MainActivity) : (MutableList<MediaCallData>?) -> Unit {
    override fun invoke(list: MutableList<MediaCallData>?) {
        // A null list also passes this check, but it yields no call and no serials, so nothing
        // happens.
        if (list?.size != 0) {
            val call = list?.getOrNull((list?.size ?: 0) - 1)
            // Only the last entry can be shown, and only while its expiry is still ahead and its
            // status is "invited". A missing expiry counts as 0, which is already past.
            if (System.currentTimeMillis() < (call?.data?.inviteExpireDate ?: 0L) && call?.businessStatus == "invited") {
                activity.showAudioCallInviteFlow(call?.data)
            }
            val serialArray = arrayListOf<String>()
            list?.forEach {
                // Entries with a null serial are skipped.
                serialArray.add(it?.serial ?: return@forEach)
            }
            if (serialArray.size != 0) {
                activity.requestCallViewModel.requireConfirmSignalingReceived(serialArray)
            }
        }
    }
}
