/*
 * Observer for the gift list. It dismisses any open gift exhibit window, then loads only the last
 * gift's GIF and hands it to a new GiftGifTarget for display.
 */
package com.telnevik.xunta.ui.fragment.message

import android.view.View
import com.bumptech.glide.Glide
import com.telnevik.xunta.R
import com.telnevik.xunta.model.conversation.VirtualGift
import com.telnevik.xunta.ui.window.VirtualGiftExhibitWindow

class GiftListObserver(private val fragment: TimChatFragment) :
    (List<VirtualGift>?) -> Unit {
    override fun invoke(giftList: List<VirtualGift>?) {
        VirtualGiftExhibitWindow.windowDismiss()
        // A null or empty list stops here, after the window has already been dismissed.
        if (giftList == null) return
        if (giftList.size == 0) return
        val virtualGift = giftList[giftList.size - 1] ?: return
        Glide.with(
            fragment.view?.findViewById<View>(R.id.giv_gift_rendering)
        )
            .asGif()
            .load(virtualGift.filePath)
            .into(GiftGifTarget(fragment, virtualGift))
    }
}
