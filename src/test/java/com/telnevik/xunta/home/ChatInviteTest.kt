package com.telnevik.xunta.home

import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.model.event.Event
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "someone wants to chat" popup of the main screen, and its way to the profile. One test
 * only: the screens of an earlier test would stay subscribed to the app's event bus.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInviteTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** What MainActivity's invite timer posts every 2 minutes. */
    private fun inviteTimerFires() {
        EventBus.getDefault().post(Event("TAG_SHOW_CHAT_INVITE", 0))
        host.settle(2)
    }

    /** The name on the invitation popup on show, or null. */
    private fun inviter(): String? = host.windows().firstNotNullOfOrNull { AppHost.shown(it, R.id.tv_chat_invite_name) }
        ?.let { (it as TextView).text.toString() }

    @Test
    fun invitationsComeInTurnAndOneOpensTheInvitersProfile() {
        host.signIn()
        inviteTimerFires()
        assertEquals("Linh", inviter())
        host.tap(R.id.iv_chat_invite_close)
        assertEquals(null, inviter())

        inviteTimerFires()
        assertEquals("Mai", inviter())
        host.tap("Chat")
        assertEquals(R.id.user_detail_fragment, host.destination())
        assertTrue(host.texts().contains("ID: ${host.seeded("Mai").no}"))
    }
}
