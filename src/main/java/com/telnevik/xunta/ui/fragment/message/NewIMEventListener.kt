/*
 * Watches incoming IM messages for gift custom elements. When one belongs to the open chat, it
 * asks the fragment to re-render its gift list with the message's business number.
 */
package com.telnevik.xunta.ui.fragment.message

import com.google.gson.Gson
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.message.custombean.CustomGiftMessageExt

/**
 * 监听IM新消息
 */
class NewIMEventListener(val fragment: TimChatFragment) : IMEventListener() {

    override fun onNewMessages(msgs: MutableList<TIMMessage>?) {
        super.onNewMessages(msgs)
        // Every message of the batch is checked by its first element.
        for (message in msgs.orEmpty()) {
            val incomingSender = message?.sender
            val element = message?.getElement(0)
            if(element is TIMCustomElem){
                // The element's bytes are decoded as UTF-8 and matched by a raw substring before
                // being parsed as JSON.
                val extStr = String(element.data)
                if(extStr.contains("\"customType\":\"gift\"")) {
                    val extObj = Gson().fromJson(extStr, CustomGiftMessageExt::class.java)
                    // Gifts sent by the chat partner or by this user both count, and other
                    // conversations are ignored.
                    if (fragment.chatInfo?.id == incomingSender || message?.isSelf == true) {
                        fragment.chatInfo?.id?.let {
                            fragment.requireRenderingGiftList(
                                it,
                                extObj.businessNo
                            )
                        }
                    }
                }
            }
        }
    }
}
