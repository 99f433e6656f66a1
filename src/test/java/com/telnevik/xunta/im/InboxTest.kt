/*
 * Drives the whole app through AppHost to check the Messages tab's conversation list. It covers
 * the order of the list, the unread badges, the last-message preview, the kit's unread total, and
 * that opening a chat and coming back clears only that chat's count. Members are registered on the
 * test server and given an IM profile. Messages reach ImCloud as if from those members' phones,
 * and the host is settled after each one so the list can take it in. Rows are read by title from
 * the ConversationListLayout, and each badge from the item view around a shown title.
 */
package com.telnevik.xunta.im

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.tencent.imsdk.ImCloud
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationItemView
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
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
import org.robolectric.annotation.Config
import standin.server.Member
import standin.server.MessageState

/**
 * The inbox. Other members write to the signed-in man through the IM stand-in; his inbox
 * lists their conversations (the customer service pinned, then the latest) with unread badges, and
 * opening one clears its count. (A phone-sized screen, so the rows fit.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class InboxTest {
    /**
     * Holds the test server and the running app; stopped after each test.
     */
    private val host = AppHost()
    /**
     * A getter, so each use reads the server's current state object.
     */
    private val state get() = host.server.state()
    private val cloud = ImCloud.get()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Set inside each test, after the other members exist. receive() reads it, so it must be set
     * before any message is sent.
     */
    private lateinit var me: Member

    @Before
    fun freshIm() = cloud.reset()

    @After
    fun stop() = host.stop()

    private fun member(phone: String, name: String): Member {
        // Registered under the state's lock. The shown name is what the inbox titles are compared
        // with.
        val m = synchronized(state) { state.registerMember("66", phone, "secret1", 2, name) }
        // The IM profile gets the same name, so the inbox row can be titled with it.
        cloud.setProfile(m.no, name, "")
        return m
    }

    private fun receive(from: String, message: MessageInfo) {
        cloud.send(from, TIMConversationType.C2C, me.no, message.timMessage)
        // Settling after each send makes messages arrive one at a time, in send order. That order
        // decides the recency order of the list.
        host.settle(1)
    }

    /** The titles of the inbox's rows, top first. */
    private fun rows(): List<String> {
        // Searches every open window. firstNotNullOf throws if no window holds a conversation
        // list, which fails the test at this point.
        val list = host.windows().firstNotNullOf { find(it) }
        return (0 until list.rowCount).map { list.getItem(it).title }
    }

    private fun find(v: View): ConversationListLayout? = when (v) {
        is ConversationListLayout -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    /** The inbox row titled [title]. */
    private fun row(title: String): ConversationItemView {
        // host.find returns the view showing the title. The walk up stops at the first
        // ConversationItemView ancestor; a text outside any row would end in a failed cast.
        var v: View = host.find(title)
        while (v !is ConversationItemView) v = v.parent as View
        return v
    }

    /**
     * A hidden badge reads as an empty string, so a chat with no unread messages is asserted as
     * "".
     */
    private fun badge(title: String) = row(title).unread.let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun conversationsComeWithUnreadBadgesAndOpeningOneClearsIt() {
        val lan = member("911111111", "Ngoc Lan")
        val thu = member("922222222", "Thu")
        me = host.signIn()
        // Unlocks chat between me and the first member on the server side before any message
        // arrives, so that conversation can be opened later.
        synchronized(state) { state.area(MessageState::class.java) { MessageState() }.unlockChat(me.no, lan.no) }

        receive(lan.no, IMMsgUtils.postSendTxt(context, "Hello"))
        receive(lan.no, IMMsgUtils.postSendLocation(context,
            JSONObject().put("latitude", 13.746).put("longitude", 100.535).put("place", "Siam Paragon").put("address", "Bangkok").toString()))
        receive(thu.no, IMMsgUtils.postSendTxt(context, "Good morning"))
        host.tapTab("Messages")

        // The latest conversation first, each with its unread count and last message.
        assertEquals(listOf("Thu", "Ngoc Lan"), rows())
        // Two unread from the first member (text and location) and one from the second; 2 + 1
        // makes the total of 3 checked below.
        assertEquals("2", badge("Ngoc Lan"))
        assertEquals("1", badge("Thu"))
        // The preview shows the last message of that chat, the location, as a tag followed by its
        // place name.
        assertEquals("[Location] Siam Paragon", row("Ngoc Lan").message.text.toString())
        assertEquals(3, ConversationManagerKit.getInstance().unreadTotal)

        // The app goes behind and comes back (the main screen lets go of the list while stopped).
        host.leaveAndReturn()
        host.tap("Ngoc Lan")
        host.settle(2)
        assertTrue(host.texts().contains("Hello"))
        // Taps the view showing that single character, the chat's way back to the list.
        host.tap("\u2039")
        host.settle(1)
        // Switching to another tab and back shows the list again before the badges are read.
        host.tapTab("Home")
        host.tapTab("Messages")

        assertEquals("", badge("Ngoc Lan"))
        assertEquals("1", badge("Thu"))
        // Only the second member's single unread message is left.
        assertEquals(1, ConversationManagerKit.getInstance().unreadTotal)
    }

    @Test
    fun theCustomerServiceStaysOnTop() {
        val lan = member("911111111", "Ngoc Lan")
        me = host.signIn()
        // This id gets an IM profile but is never registered on the server.
        cloud.setProfile("999999999", "Customer service", "")

        receive("999999999", IMMsgUtils.postSendTxt(context, "How can we help?"))
        // Sent after the service message, so by recency alone this conversation would come first;
        // the assertion shows the service chat stays above it.
        receive(lan.no, IMMsgUtils.postSendTxt(context, "Hello"))
        host.tapTab("Messages")

        assertEquals(listOf("Customer service", "Ngoc Lan"), rows())
        // The kit's data source holds the same order as the drawn rows, by conversation id.
        assertEquals(listOf("999999999", lan.no), ConversationManagerKit.getInstance().dataSource.map { it.id })
    }
}
