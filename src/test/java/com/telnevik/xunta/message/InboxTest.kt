package com.telnevik.xunta.message

import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.message.SystemMessageDetailListFragment
import com.telnevik.xunta.ui.fragment.message.TimChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.DynamicState

/** The news tab — the notices of likes on my posts, and the checks before a chat opens. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    private val scene = ChatScene()
    private val host = scene.host

    @After
    fun stop() = host.stop()

    @Test
    fun aLikeOnMyPostIsCountedUnderCommentsAndListedThere() {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        // Gets the posts area of the server state, creating it with the factory when it does not
        // exist yet.
        val dynamics = scene.state.area(DynamicState::class.java) { DynamicState() }
        synchronized(scene.state) { dynamics.toggleLike(dynamics.post(me.no, "Sunset at the beach", 2, 0), lan.no) }

        // The inbox fetches the notices again when a new message comes in.
        host.settle(3)
        scene.receive(lan, scene.text("Nice sunset!"))
        host.tapTab("Messages")
        val inbox = scene.inbox()
        val texts = AppHost.texts(inbox)
        // The unread count is the text right after the "Comments" label, so Lan's one like must
        // read "1".
        assertEquals("1", texts[texts.indexOf("Comments") + 1])

        scene.tapIn(inbox, "Comments")
        host.settle(2)
        val list = scene.fragment<SystemMessageDetailListFragment>().requireView()
        assertTrue(AppHost.texts(list).contains("Lan liked your post"))
    }

    @Test
    fun aFrozenMembersConversationIsDroppedInsteadOfOpened() {
        scene.signIn()
        val lan = scene.member("Lan")
        scene.receive(lan, scene.text("Hi Minh"))
        synchronized(scene.state) { scene.messages.frozen.add(lan.no) }

        host.tapTab("Messages")
        host.settle(2)
        scene.tapIn(scene.inbox(), "Lan")
        // Tapping the frozen member's conversation shows a notice instead of the chat.
        assertTrue(host.texts().contains("Your account has been frozen. Please contact customer service."))
        host.tap("Confirm")
        host.settle(2)

        // After Confirm no chat screen is open and Lan's conversation is gone from the inbox.
        assertTrue(scene.fragments().none { it is TimChatFragment })
        assertFalse(AppHost.texts(scene.inbox()).contains("Lan"))
    }
}
