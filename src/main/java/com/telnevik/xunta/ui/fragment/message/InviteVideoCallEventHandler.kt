/*
 * On a successful video call invite, posts a TAG_VIDEO_CALL_INVITE event with the invite data,
 * which may be null, on the default EventBus.
 */
package com.telnevik.xunta.ui.fragment.message

import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import org.greenrobot.eventbus.EventBus

/*
 * @Title：InviteVideoCallEventHandler
 * @Describe：发送视频邀请成功
 */
internal object InviteVideoCallEventHandler : (InviteCallData?) -> Unit {
    override fun invoke(data: InviteCallData?) {
        EventBus.getDefault().post(Event("TAG_VIDEO_CALL_INVITE", data))
    }
}
