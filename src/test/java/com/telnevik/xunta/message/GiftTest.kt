package com.telnevik.xunta.message

import android.os.Looper
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.message.TimChatFragment
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Member
import java.time.Duration

/** Gifts are sent from the chat: paid ones from the coins, free ones come back one every two minutes, up to five. */
@RunWith(RobolectricTestRunner::class)
class GiftTest {
    private val scene = ChatScene()
    private val host = scene.host

    @After
    fun stop() = host.stop()

    /** Minh opens his (unlocked) chat with Lan and sends her [count] free roses. */
    private fun sendFreeRoses(count: Int) {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        // Server state is changed only while holding its lock, as in every test here.
        synchronized(scene.state) { scene.messages.unlockChat(me.no, lan.no) }
        // A first message from Lan gives Minh a conversation with her, which openChat then opens.
        scene.receive(lan, scene.text("Hi Minh"))
        scene.openChat("Lan")
        host.tap(R.id.operator_gift)
        // Before any send the window offers five free gifts.
        assertTrue(host.texts().contains("Freex5"))
        repeat(count) { host.tap("Send gift") }
    }

    /** Minh, with [coins] coins, opens his (unlocked) chat with Lan and its gift window; gives both. */
    private fun openGifts(coins: Long): Pair<Member, Member> {
        val me = scene.signIn()
        synchronized(scene.state) { me.coins = coins }
        val lan = scene.member("Lan")
        synchronized(scene.state) { scene.messages.unlockChat(me.no, lan.no) }
        scene.receive(lan, scene.text("Hi Minh"))
        scene.openChat("Lan")
        host.tap(R.id.operator_gift)
        return me to lan
    }

    private fun minutesPass(minutes: Long) {
        // Advancing the main looper's clock runs the delayed tasks that fall due in that time,
        // such as the refill countdown, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        // The settle gives the requests started by the countdown time to be answered.
        host.settle(2)
    }

    private fun serverFreeGifts() = synchronized(scene.state) { scene.messages.freeGifts(scene.me.no) }

    @Test
    fun aFreeGiftIsSentAndRefilledAfterTheCountdown() {
        sendFreeRoses(1)

        // One free rose takes the server count from 5 to 4, and the app's saved count must match
        // it.
        assertEquals(4, serverFreeGifts())
        assertEquals(4, ConversationDataSaveUtil.getFreeGiftAmount())
        assertEquals(1, scene.calls("/api/chat/virtualGift/send").size)

        // After one two-minute countdown the server count is back at 5.
        minutesPass(2)
        assertEquals(5, serverFreeGifts())
        assertEquals(5, ConversationDataSaveUtil.getFreeGiftAmount())
    }

    @Test
    fun aFreeRoseTappedWithNoneLeftIsNotSent() {
        // Five taps use up all five free gifts, so the sixth tap must not reach the server.
        sendFreeRoses(6)

        assertEquals(5, scene.calls("/api/chat/virtualGift/send").size)
        assertEquals(0, serverFreeGifts())
        assertEquals(0, ConversationDataSaveUtil.getFreeGiftAmount())
    }

    @Test
    fun theRefillAddsOneGiftPerCountdownAndStopsAtFive() {
        sendFreeRoses(2)
        assertEquals(3, serverFreeGifts())

        minutesPass(2)
        assertEquals(4, serverFreeGifts())
        minutesPass(2)
        assertEquals(5, serverFreeGifts())
        minutesPass(4)
        // Two countdowns refilled 3 to 5, and the further four minutes bring no third update call,
        // because the refill stops at five.
        assertEquals(2, scene.calls("/api/chat/virtualGift/updateFreeGiftInformation").size)
        assertEquals(5, ConversationDataSaveUtil.getFreeGiftAmount())
    }

    @Test
    fun aManWithCoinsAndNoEarningsSendsAPaidGift() {
        val (me) = openGifts(35)
        host.tap("Heart")
        host.tap("Send gift")
        host.settle(2)

        assertEquals(1, scene.calls("/api/chat/virtualGift/send").size)
        // Minh starts with no earnings, so the Heart's price comes from his coins: 35 − 10 = 25.
        assertEquals(25L, me.coins)
    }

    @Test
    fun aFailedGiftIsSentAgainAsThatGiftWhateverIsSelectedNow() {
        val (me, lan) = openGifts(100)
        // While Lan is frozen, the Heart sent next fails.
        synchronized(scene.state) { scene.messages.frozen.add(lan.no) }
        host.tap("Heart")
        host.tap("Send gift")
        host.settle(2)
        synchronized(scene.state) { scene.messages.frozen.remove(lan.no) }

        // Selecting another gift before the resend checks that the resend does not take the
        // current selection.
        host.tap("Teddy bear")
        val rows = scene.fragment<TimChatFragment>().chatFragment!!.chatLayout.messageLayout
        // The list is measured and laid out at 720 by 2000 so its rows have positions before the
        // "!" resend mark is searched for and tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 720, 2000)
        host.tap(AppHost.find(rows, "!")!!)
        host.settle(2)
        // The resent body carries VG002, not the teddy bear now selected.
        assertTrue(scene.calls("/api/chat/virtualGift/send").last().body().contains("\"virtualGiftNo\":\"VG002\""))
        // Only the successful resend is charged: 100 − 10 = 90.
        assertEquals(90L, me.coins)
    }
}
