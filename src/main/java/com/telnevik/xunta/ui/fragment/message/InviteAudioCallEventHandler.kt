/*
 * On a successful audio call invite, posts a TAG_AUDIO_CALL_INVITE event with the invite data on
 * the default EventBus, but only while the fragment has a context and the chat has an id.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import org.greenrobot.eventbus.EventBus

/*
 * @Title：InviteAudioCallEventHandler
 * @Describe：音频通话邀请成功回调，发送邀请事件
 */
internal class InviteAudioCallEventHandler(private val fragment: TimChatFragment) : (InviteCallData?) -> Unit {
    override fun invoke(data: InviteCallData?) {
        fragment.context?.let { context ->
            fragment.chatInfo?.id?.let {
                EventBus.getDefault().post(Event("TAG_AUDIO_CALL_INVITE", data))
            }
        }
    }
}
