/*
 * Forwards the free virtual gift countdown to the fragment's gift list adapter, updating its
 * refresh count on each tick and refreshing the send state when it ends.
 */
package com.telnevik.xunta.ui.fragment.message

import android.util.Log
import com.telnevik.xunta.listener.FreeVirtualGiftCountdownListener

class GiftAdapterCountdownListener(val fragment: TimChatFragment): FreeVirtualGiftCountdownListener {
    override fun onCountdown(countdown: Int) {
        Log.e("Header-Free-Refresh", "setFreeVirtualGiftCountdownListener: 列表显示刷新倒计时" + countdown)
        // Skipped while the adapter is null.
        fragment.virtualGiftListAdapter?.setRefreshCount(countdown)
    }

    override fun onCountdownFinish() {
        fragment.setGiftSendState()
        fragment.virtualGiftListAdapter?.notifyFreeGiftRefresh()
    }
}
