package com.telnevik.xunta.im

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telnevik.xunta.R
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.tencent.imsdk.ImCloud
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.qcloud.tim.demo.chat.ChatFragment
import com.tencent.qcloud.tim.demo.conversation.ConversationFragment
import com.tencent.qcloud.tim.demo.signature.GenerateTestUserSig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules the IM screens rest on, through the app's own IM code: the inbox's unread counting,
 * the order of its conversations, each custom message kind drawn by its renderer, and the input
 * bar's refusal of an empty text. Member "10001" uses the app; the others send through the IM
 * stand-in, as another phone would.
 */
@RunWith(RobolectricTestRunner::class)
class ImRulesTest {
    private val me = "10001"
    private val cloud = ImCloud.get()
    private val kit = ConversationManagerKit.getInstance()
    private var unread = -1
    private val watcher = ConversationManagerKit.MessageUnreadWatcher { unread = it }

    @Before
    fun signIn() {
        cloud.reset()
        TUIKit.login(me, GenerateTestUserSig.genTestUserSig(me), null)
        idle()
        kit.addUnreadWatcher(watcher)
    }

    @After
    fun signOut() {
        kit.destroyConversation()
        TIMManager.getInstance().logout(null)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** [from] sends [message] (built by the app's IMMsgUtils) to me. */
    private fun receive(from: String, message: MessageInfo) {
        cloud.send(from, TIMConversationType.C2C, me, message.timMessage)
        idle()
    }

    private fun text(s: String) = IMMsgUtils.postSendTxt(ApplicationProvider.getApplicationContext(), s)

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    private fun chatWith(peer: String): ChatFragment = ChatFragment().apply {
        arguments = Bundle().apply {
            putSerializable("chatInfo", ChatInfo().apply { id = peer; chatName = "Member $peer" })
        }
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    @Test
    fun unreadCountsFollowArrivingMessagesAndClearWhenTheChatIsOpened() {
        receive("10002", text("hi"))
        receive("10002", text("are you there?"))
        receive("10003", text("hello"))

        assertEquals(3, unread)
        assertEquals(2, kit.dataSource.first { it.id == "10002" }.unRead)

        host(chatWith("10002"))

        assertEquals(1, unread)
        assertEquals(0, kit.dataSource.first { it.id == "10002" }.unRead)
        // The sender's copies now count as read by me.
        assertTrue(cloud.getMessages("10002", TIMManager.getInstance().getConversation(TIMConversationType.C2C, me)).all { it.isPeerReaded })
        // A message arriving in the open chat is read at once.
        receive("10002", text("good"))
        assertEquals(1, unread)
    }

    @Test
    fun conversationsShowPinnedOnesFirstThenTheLatestActive() {
        receive("10002", text("first"))
        receive("10003", text("second"))
        assertEquals(listOf("10003", "10002"), kit.dataSource.map { it.id })

        // MainMessageFragment pins the customer service this way on every new batch.
        kit.setConversationTop("10002", true)
        receive("10004", text("third"))
        assertEquals(listOf("10002", "10004", "10003"), kit.dataSource.map { it.id })

        val inbox = ConversationFragment()
        host(inbox)
        val list = inbox.conversationLayout!!.conversationList
        assertEquals(3, list.rowCount)
        assertEquals("third", kit.dataSource[1].lastMessage.extra)
        assertEquals(listOf("10002", "10004", "10003"), inbox.conversationListID)
    }

    @Test
    fun eachCustomMessageKindIsDrawnByItsRenderer() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        receive("10002", text("hello there"))
        receive("10002", IMMsgUtils.postSendLocation(context,
            JSONObject().put("latitude", 13.75).put("longitude", 100.5).put("place", "Siam").put("address", "Bangkok").toString()))
        receive("10002", IMMsgUtils.postSendImage(context,
            JSONObject().put("ImagePath", "/x/a.jpg").put("ThumbPath", "/x/a.jpg").put("Width", 100).put("Height", 80)))
        val odd = TIMMessage().apply { addElement(TIMCustomElem().apply { data = "{\"customType\":\"somethingNew\"}".toByteArray() }) }
        cloud.send("10002", TIMConversationType.C2C, me, odd)
        idle()

        val chat = chatWith("10002")
        host(chat)
        val rows = chat.chatLayout.messageLayout
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 720, 4000)
        assertEquals(4, rows.adapter!!.itemCount)

        fun row(i: Int): View = (rows.findViewHolderForAdapterPosition(i) as RecyclerView.ViewHolder).itemView
        val textView = views(row(0)).first { it.id == R.id.tv_message_text } as TextView
        assertEquals("hello there", textView.text.toString())
        assertNotNull(views(row(1)).firstOrNull { it.id == R.id.rl_location_area })
        assertNotNull(views(row(2)).firstOrNull { it.id == R.id.iv_item_album })
        assertTrue(views(row(3)).any { it is TextView && it.text.toString() == "This message type is not supported" })
    }

    @Test
    fun anEmptyTextIsNotSent() {
        val sent = mutableListOf<Pair<String, Any?>>()
        kit.setRequestSendMessageListener { type, _, data -> sent += type to data }
        // The input bar works only in an unlocked conversation.
        UserDataSaveUtil.putTargetNo("10002")
        ConversationDataSaveUtil.setConversationLockedState("10002", true)
        val chat = chatWith("10002")
        val activity = host(chat)
        val input = chat.chatLayout.inputLayout
        val send = input.findViewById<View>(com.tencent.qcloud.tim.uikit.R.id.send_btn)

        input.inputText.setText("   ")
        send.performClick()
        assertEquals(View.GONE, send.visibility)
        assertTrue(sent.isEmpty())

        input.inputText.setText(" hi ")
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        assertEquals(listOf("text" to "hi"), sent)
        assertEquals("", input.inputText.text.toString())
        activity.finish()
    }
}
