/*
 * Handles the gift window's buttons by tag. Close hides the chat's view place, and recharge
 * dismisses the window and opens the wallet. Send checks the balance, spends one stored free gift
 * when the selected gift is free, then posts a gift message to the chat and asks the fragment to
 * send it. The free gift count lives in ConversationDataSaveUtil and is shared with the fragment's
 * send state and the list adapter.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.R
import com.telnevik.xunta.listener.VirtualGiftWindowClickListener
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.telnevik.xunta.ui.window.VirtualGiftExhibitWindow
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import java.math.BigInteger

class GiftWindowClickListener(private val fragment: TimChatFragment): VirtualGiftWindowClickListener {
    override fun OnClick(tag: String) {
        when(tag) {
            "CLOSE" -> {
                fragment.chatFragment?.hideViewPlace();

            }

            "SEND" -> {
                // Set before the balance check, so a member info refresh is requested even when
                // the send stops.
                fragment.eventViewModel.refreshMemberInfo.value = true
                val gift = fragment.virtualGiftListAdapter?.selected
                // With no selection the price counts as 0 and the check passes. For example, a
                // balance of 50 and a callPrice of 80 goes to the wallet.
                if(UserDataSaveUtil.getBalance() < (gift?.callPrice ?: 0)) {
                    fragment.errorMessageToast("120103")
                    VirtualGiftExhibitWindow.windowDismiss()
                    fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
                    return
                }
                gift?.let {
                    it.no?.let { it1 ->

                        val hasFreeGift = ConversationDataSaveUtil.getFreeGiftAmount() > 0
                        if(it.callPrice == 0 && hasFreeGift) {
                            // Example: a stored amount of 3 becomes 3 - 1 = 2, written to both
                            // storage and the gift's num.
                            it.num = ConversationDataSaveUtil.getFreeGiftAmount() - 1
                            ConversationDataSaveUtil.putFreeGiftAmount(it.num)
                            fragment.eventViewModel.refreshFreeGift.value = true
                            fragment.virtualGiftListAdapter?.notifyFreeGiftRefresh()
                            //免费礼物数量为 0 时修改礼物列表样式
                            if(it.num == 0) {
                                fragment.setGiftSendState()
                            }
                        }

                        // Uses the amount read before any decrement, so a free gift that just
                        // took it from 1 to 0 is still sent.
                        if(it.callPrice != 0 || hasFreeGift) {//付费礼物或已刷新出来的免费礼物
                            // The message is kept on the fragment and shown locally first. Then
                            // IMMsgUtils.serial, the chat id and the gift no go to the send
                            // request, and the chat id must not be null.
                            fragment.messageInfo = IMMsgUtils.postSendGift(fragment.requireContext(), it.name!!, it.thumbPath!!, it.callPrice)
                            fragment.chatFragment?.addMessage(fragment.messageInfo)
                            fragment.requireSendChatVirtualGift(
                                BigInteger(IMMsgUtils.serial),
                                    fragment.chatInfo!!.id!!,
                                    it1
                            )
                        }
                    }
                }


            }

            "RECHARGE" -> {
                fragment.chatFragment?.hideViewPlace();
                VirtualGiftExhibitWindow.windowDismiss()
                fragment.nav().navigateAction(R.id.action_to_wallet_fragment)
            }
        }
    }

}
