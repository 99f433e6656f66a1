/*
 * Sets up a chat between two members on one IM cloud. Lan is registered on the server, the man
 * signs in, their chat is unlocked in the server's MessageState, and Lan's first text goes through
 * the cloud before he opens it from the Messages tab. Each test then sends from the man's input
 * bar, or through the conversation manager's send listener. It checks three places: the man's chat
 * rows and their send statuses, Lan's copy and unread count in the cloud, and what the server's
 * ChatState recorded as sent by his number.
 */
package com.telnevik.xunta.im

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.model.setting.MapAdressItem
import com.telnevik.xunta.ui.fragment.complete.MapFragment
import com.telnevik.xunta.ui.fragment.message.TimChatFragment
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.tencent.imsdk.ImCloud
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.qcloud.tim.demo.helper.CustomMessageDraw
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ChatState
import standin.server.Member
import standin.server.MessageState
import java.io.File
import java.io.FileOutputStream

/**
 * A man chats with Lan, a woman who wrote to him first. His text, picture and location go
 * through the IM to her (a second member on the same IM stand-in) and are reported to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val host = AppHost()
    private val state get() = host.server.state()
    /**
     * Taken from ImCloud.get() when the test object is made. freshIm resets it before each test,
     * so earlier messages and unread counts do not carry into the counts asserted here.
     */
    private val cloud = ImCloud.get()
    private lateinit var me: Member
    private lateinit var lan: Member

    @Before
    fun freshIm() = cloud.reset()

    @After
    fun stop() = host.stop()

    /** Lan writes to the man, whose chat with her is unlocked; he opens it from his inbox. */
    private fun openChatWithLan() {
        // Lan has to exist on the server before the chat is unlocked and before her message
        // arrives.
        lan = synchronized(state) { state.registerMember("66", "911111111", "secret1", 2, "Lan") }
        me = host.signIn()
        // area returns the server's MessageState, making one with the lambda if there is none; the
        // man's chat with Lan is then marked unlocked before he opens it.
        synchronized(state) { state.area(MessageState::class.java) { MessageState() }.unlockChat(me.no, lan.no) }
        // Gives Lan's IM profile the name "Lan", which the inbox row shows and the tap below
        // finds.
        cloud.setProfile(lan.no, "Lan", "")
        // Built with IMMsgUtils, as the app builds its own texts, so it arrives as the custom
        // element that kind() and the JSON reads below expect.
        cloud.send(lan.no, TIMConversationType.C2C, me.no,
            IMMsgUtils.postSendTxt(ApplicationProvider.getApplicationContext(), "Hello from Lan").timMessage)
        host.settle(1)
        host.tapTab("Messages")
        host.tap("Lan")
        host.settle(2)
        assertTrue(host.texts().contains("Hello from Lan"))
    }

    private fun fragments(): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    /**
     * Exactly one TimChatFragment must be open, or single() fails; the !! fails if its chat
     * fragment is not made yet.
     */
    private val chat get() = fragments().filterIsInstance<TimChatFragment>().single().chatFragment!!

    /** Lan's side of the chat, as her IM holds it. */
    private fun lansMessages(): List<TIMMessage> =
        cloud.getMessages(lan.no, TIMManager.getInstance().getConversation(TIMConversationType.C2C, me.no))

    private fun lansUnread() = cloud.getUnread(lan.no, TIMManager.getInstance().getConversation(TIMConversationType.C2C, me.no))

    /**
     * Each message here holds one custom element whose bytes are JSON; CustomMessageDraw.kindOf
     * takes its kind from that.
     */
    private fun kind(m: TIMMessage) = CustomMessageDraw.kindOf(String((m.getElement(0) as TIMCustomElem).data))

    /**
     * What the server recorded as sent by the man, narrowed to one kind, read under the state lock
     * that the server's threads write under.
     */
    private fun sent(kind: String) = synchronized(state) {
        state.area(ChatState::class.java) { ChatState() }.sentBy(me.no).filter { it.kind == kind }
    }

    @Test
    fun aTextAPictureAndALocationReachLanAndTheServer() {
        openChatWithLan()

        chat.chatLayout.inputLayout.inputText.setText("Hi Lan")
        host.tap(R.id.send_btn)
        assertTrue(host.texts().contains("Hi Lan"))
        assertEquals("Hi Lan", sent("text").single().content)
        // Lan never reads, so each message the man sends adds one: 1 after the text, 2 after the
        // picture, 3 after the location.
        assertEquals(1, lansUnread())

        // The picture, as the input bar hands on the gallery's choice.
        val photo = File(host.app.cacheDir, "photo.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picked = JSONObject().put("ImagePath", photo.path).put("ThumbPath", photo.path).put("Width", 40).put("Height", 30)
        // Calls the listener the input bar calls with a picked image, skipping the gallery; the
        // JSON gives the file for both image and thumbnail, with the 40 by 30 size it was written
        // at.
        ConversationManagerKit.getInstance().requestSendMessageListener.onRequestSendMessage("image", lan.no, picked)
        host.settle(2)
        assertTrue(sent("image").single().mediaBytes > 0)
        assertEquals(2, lansUnread())

        // The input bar's more button, found by the symbol it shows, opens the panel that holds
        // "Location".
        host.tap("\u2295")
        host.tap("Location")
        val map = fragments().filterIsInstance<MapFragment>().single()
        // One place is put into the map's list by hand, so the test does not rely on a location
        // search.
        map.mapListAdapter.addData(MapAdressItem("Siam Paragon", "Rama I Rd, Bangkok", 13.746, 100.535))
        host.settle(1)
        host.tap("Siam Paragon")
        host.tap("Send")
        host.settle(2)
        assertEquals("Siam Paragon", sent("location").single().place)
        assertEquals(3, lansUnread())

        // Lan holds the four messages in order, each of the kind it was sent as.
        assertEquals(listOf("text", "text", "image", "location"), lansMessages().map { kind(it) })
        // The man's chat shows them all, each sent.
        val rows = chat.chatLayout.messageLayout
        // Four rows as well: Lan's greeting and the man's three messages.
        assertEquals(4, rows.adapter!!.itemCount)
        // isSelf keeps only the man's own messages, and each of them must show as sent
        // successfully.
        assertTrue(com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit.getInstance().mCurrentProvider.dataSource
            .filter { it.isSelf }.all { it.status == MessageInfo.MSG_STATUS_SEND_SUCCESS })
    }

    @Test
    fun anEmptyTextIsNeitherSentNorReported() {
        openChatWithLan()

        // A blank entry hides the send button; the click below goes to the hidden button directly,
        // to show that even a click sends nothing.
        chat.chatLayout.inputLayout.inputText.setText("   ")
        host.settle(1)
        val send = chat.chatLayout.inputLayout.findViewById<View>(R.id.send_btn)
        assertEquals(View.GONE, send.visibility)
        send.performClick()
        host.settle(1)

        assertTrue(sent("text").isEmpty())
        // Lan still holds only her greeting, read from the "text" field of its JSON.
        assertEquals(listOf("Hello from Lan"), lansMessages().map { JSONObject(String((it.getElement(0) as TIMCustomElem).data)).getString("text") })
    }

    @Test
    fun aTextToAMemberWhoBlockedTheSenderFails() {
        openChatWithLan()
        // Lan blocks the man on the server after the chat is open, so the send below is refused.
        synchronized(state) { lan.blocked.add(me.no) }

        chat.chatLayout.inputLayout.inputText.setText("Are you there?")
        host.tap(R.id.send_btn)

        assertEquals("This member is not accepting your messages", host.toast())
        val mine = com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit.getInstance().mCurrentProvider.dataSource.last()
        // The man's text stays in his chat as the last row, marked as failed, and the server
        // records nothing for it.
        assertEquals(MessageInfo.MSG_STATUS_SEND_FAIL, mine.status)
        assertTrue(sent("text").isEmpty())
    }
}
