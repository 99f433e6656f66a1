/*
 * Announces a successful audio call invite by posting the invite data on the default EventBus
 * under the TAG_AUDIO_CALL_INVITE tag, where any subscriber can pick it up.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event

import org.greenrobot.eventbus.EventBus

/**
 * 邀请语音通话成功
 */
internal object AudioInviteEventPoster : (InviteCallData) -> Unit {

    override fun invoke(data: InviteCallData) {
        EventBus.getDefault().post(
            Event(
                "TAG_AUDIO_CALL_INVITE",
                data
            )
        )
    }

}
