/*
 * Checks, under Robolectric, that messages built by the app's IMMsgUtils and sent through ImCloud
 * end up in the chat fragment's rows with the view each kind expects. It also checks that an
 * auto-reply's receiver text reaches both the chat row and the notification text. Each test starts
 * with ImCloud emptied and member 10001 logged into TUIKit. It ends by dropping the conversation
 * kit's state and logging out, so conversations do not carry over between tests. Messages are
 * always sent before the chat opens. The main looper is drained after every send, login and
 * fragment commit, so the SDK callbacks have run before anything is asserted.
 */
package com.telnevik.xunta.im

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telnevik.xunta.R
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.tencent.imsdk.ImCloud
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.qcloud.tim.demo.chat.ChatFragment
import com.tencent.qcloud.tim.demo.signature.GenerateTestUserSig
import com.tencent.qcloud.tim.demo.window.CustomTIMOfflinePushNotification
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
 * The rule the chat screen rests on, through the app's own IM code: each custom message kind is
 * drawn by its renderer. Member "10001" uses the app; the others send through the IM stand-in, as
 * another phone would.
 */
@RunWith(RobolectricTestRunner::class)
class ImRulesTest {
    /**
     * The signed-in account, used both for the TUIKit login and as the receiver of every message
     * the tests send.
     */
    private val me = "10001"
    private val cloud = ImCloud.get()
    private val kit = ConversationManagerKit.getInstance()

    @Before
    fun signIn() {
        // Emptied first, so conversations from an earlier test cannot add rows to the counts
        // asserted below.
        cloud.reset()
        // The signature is generated for the same id. With a null callback the test does not wait
        // on a login result; the idle() that follows runs whatever the login posted.
        TUIKit.login(me, GenerateTestUserSig.genTestUserSig(me), null)
        idle()
    }

    @After
    fun signOut() {
        // Drops the conversations the kit holds. The kit comes from getInstance(), so without this
        // they would still be there in the next test.
        kit.destroyConversation()
        TIMManager.getInstance().logout(null)
        idle()
    }

    /**
     * Runs every task queued on the main looper. Robolectric does not run posted work by itself,
     * so every step that posts callbacks is followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** [from] sends [message] (built by the app's IMMsgUtils) to me. */
    private fun receive(from: String, message: MessageInfo) {
        // The message goes out as the other account, one to one, so the app takes it as incoming
        // rather than as its own.
        cloud.send(from, TIMConversationType.C2C, me, message.timMessage)
        idle()
    }

    private fun text(s: String) = IMMsgUtils.postSendTxt(ApplicationProvider.getApplicationContext(), s)

    private fun host(fragment: Fragment): FragmentActivity {
        // A bare FragmentActivity taken through its whole start-up, so the fragment added next
        // comes straight up to resumed.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view and chatLayout exist when the caller
        // reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    private fun chatWith(peer: String): ChatFragment = ChatFragment().apply {
        arguments = Bundle().apply {
            // The id here names the conversation whose messages the test expects to find in the
            // rows.
            putSerializable("chatInfo", ChatInfo().apply { id = peer; chatName = "Member $peer" })
        }
    }

    /**
     * Depth-first, each parent before its children, so the first match is the outermost view with
     * the wanted id.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** Opens the chat with [peer], its message rows laid out. */
    private fun openChatWith(peer: String): RecyclerView {
        val chat = chatWith(peer)
        host(chat)
        val rows = chat.chatLayout.messageLayout
        // An exact 720 by 4000 size gives the list room for every row in these tests, so
        // findViewHolderForAdapterPosition finds a holder for each row. With a shorter height,
        // later rows could stay unbound and the cast below would fail on null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 720, 4000)
        return rows
    }

    @Test
    fun eachCustomMessageKindIsDrawnByItsRenderer() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        receive("10002", text("hello there"))
        receive("10002", IMMsgUtils.postSendLocation(context,
            JSONObject().put("latitude", 13.75).put("longitude", 100.5).put("place", "Siam").put("address", "Bangkok").toString()))
        receive("10002", IMMsgUtils.postSendImage(context,
            JSONObject().put("ImagePath", "/x/a.jpg").put("ThumbPath", "/x/a.jpg").put("Width", 100).put("Height", 80)))
        // A custom element whose customType none of the renderers knows, so the fallback row gets
        // drawn.
        val odd = TIMMessage().apply { addElement(TIMCustomElem().apply { data = "{\"customType\":\"somethingNew\"}".toByteArray() }) }
        cloud.send("10002", TIMConversationType.C2C, me, odd)
        idle()

        val rows = openChatWith("10002")
        // Four rows, one per message sent above, in send order: text, location, image, then the
        // unknown kind.
        assertEquals(4, rows.adapter!!.itemCount)

        fun row(i: Int): View = (rows.findViewHolderForAdapterPosition(i) as RecyclerView.ViewHolder).itemView
        val textView = views(row(0)).first { it.id == R.id.tv_message_text } as TextView
        assertEquals("hello there", textView.text.toString())
        assertNotNull(views(row(1)).firstOrNull { it.id == R.id.rl_location_area })
        assertNotNull(views(row(2)).firstOrNull { it.id == R.id.iv_item_album })
        // The fallback row has no view id to look for, so it is matched by the text it shows.
        assertTrue(views(row(3)).any { it is TextView && it.text.toString() == "This message type is not supported" })
    }

    @Test
    fun aReceivedAutoReplyShowsTheRecipientsTextInTheChatAndInItsNotification() {
        // Both visibility flags are true, and the single en-US entry has different sender and
        // receiver texts. That way the assertion shows which side's text the receiving chat picks.
        val reply = "{\"customType\":\"autoResponse\",\"fromAccountVisible\":true,\"toAccountVisible\":true," +
            "\"content\":[{\"language\":\"en-US\",\"fromAccountText\":\"Auto reply sent\",\"toAccountText\":\"She will answer soon\"}]}"
        cloud.send("10002", TIMConversationType.C2C, me, TIMMessage().apply { addElement(TIMCustomElem().apply { data = reply.toByteArray() }) })
        idle()

        val rows = openChatWith("10002")
        val row = (rows.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView
        assertEquals("She will answer soon", (views(row).first { it.id == R.id.tv_auto_response } as TextView).text.toString())

        // The notification of a received message whose matched entry has no plain text.
        val received = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").lastMsg
        // Every text field is empty except toAccountText, and the first argument is empty too, so
        // a matching result can only come from toAccountText.
        val ext = "{\"toAccountLastVisibleMsg\":{\"text\":\"\",\"content\":[{\"language\":\"en-US\",\"text\":\"\"," +
            "\"fromAccountText\":\"\",\"toAccountText\":\"She will answer soon\"}]}}"
        // The expected value equals the row text asserted above, so the chat and the notification
        // agree for the receiver.
        assertEquals("She will answer soon", CustomTIMOfflinePushNotification().setNotificationContent("", ext, received))
    }
}
