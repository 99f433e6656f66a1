/*
 * Holds in-memory state in a singleton shared by all callers: a gift list and an optional
 * countdown listener, each replaced by a setter and read back by a getter.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.listener.FreeVirtualGiftCountdownListener
import com.telnevik.xunta.model.conversation.VirtualGift

object VirtualGiftManager {
  private var virtualGiftList: MutableList<VirtualGift> = arrayListOf()
  private var freeVirtualGiftCountdownListener: FreeVirtualGiftCountdownListener? = null

  fun setVirtualGiftList(giftList: MutableList<VirtualGift>) {
    // Keeps the caller's list object itself, so later changes by either side are seen by both.
    virtualGiftList = giftList
  }

  fun getVirtualGiftList(): MutableList<VirtualGift> {
    return virtualGiftList
  }

  fun setFreeVirtualGiftCountdownListener(freeVirtualGiftCountdownListener: FreeVirtualGiftCountdownListener) {
    this.freeVirtualGiftCountdownListener = freeVirtualGiftCountdownListener
  }

  /**
   * Stays null until a listener is set.
   */
  fun getFreeVirtualGiftCountdownListener(): FreeVirtualGiftCountdownListener? {
    return freeVirtualGiftCountdownListener
  }
}
