/*
 * Covers what a man pays for in chat: a paid picture, opening a locked chat with coins or a VIP
 * free chance, a video watched once, and a woman's social account. Each test sets coins, VIP and
 * unlocks on the server under its lock. It then taps through the app's dialogs and checks the
 * balances on both sides. tapPaidPicture and box() share the unlock dialog, whose "Don't show
 * again" box decides whether later pictures ask again.
 */
package com.telnevik.xunta.message

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean
import com.telnevik.xunta.ui.fragment.mine.WalletFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A man pays to open what a woman sends him, and to chat with her at all. */
@RunWith(RobolectricTestRunner::class)
class PaidChatTest {
    private val scene = ChatScene()
    private val host = scene.host
    /**
     * Read on each use, so it returns the scene's server state at that moment.
     */
    private val state get() = scene.state

    @After
    fun stop() = host.stop()

    /**
     * Minh, with [coins], has an unlocked chat with Lan, who sent him a picture costing 20 coins; he taps it and
     * confirms, leaving "Don't show again" ticked as it shows, or unticking it first ([untick]).
     */
    private fun tapPaidPicture(coins: Long, untick: Boolean = false): standin.server.Member {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        synchronized(state) {
            me.coins = coins
            scene.messages.unlockChat(me.no, lan.no)
        }
        // The picture costs 20 coins, the value the dialog text and the balances below are checked
        // against.
        scene.receive(lan, scene.paidPicture(lan, 20))
        val chat = scene.openChat("Lan")
        assertTrue(AppHost.texts(chat).contains("Pay to view the picture"))
        // Clicks the image area Lan's paid picture occupies in the chat, which opens the unlock
        // dialog.
        AppHost.shown(chat, R.id.rl_image_area)!!.performClick()
        host.settle(1)
        assertTrue(host.texts().contains("Spend 20 coins to unlock this message?"))
        // The box starts ticked unless the test unticks it.
        assertTrue(box().isChecked)
        if (untick) box().performClick()
        host.tap("OK")
        host.settle(2)
        return lan
    }

    @Test
    fun withoutCoinsAPaidPictureLeadsToTheWallet() {
        tapPaidPicture(coins = 0)

        assertEquals("Insufficient balance. Please top up.", host.toast())
        assertTrue(scene.fragments().any { it is WalletFragment })
        // Without coins nothing is taken from the balance.
        assertEquals(0L, scene.me.coins)
    }

    @Test
    fun withCoinsThePaidPictureOpensAndTheBalanceDropsByItsPrice() {
        val lan = tapPaidPicture(coins = 50)

        // The price moves from Minh to Lan: 50 − 20 = 30 coins left for him and 20 beans for her.
        assertEquals(30L, scene.me.coins)
        assertEquals(20L, lan.beans)
        assertFalse(AppHost.texts(scene.chat()).contains("Pay to view the picture"))
    }

    /** The "Don't show again" box of the window on top. */
    private fun box() = host.windows().asReversed().firstNotNullOf { AppHost.shown(it, R.id.check_box) } as CheckBox

    @Test
    fun withTheBoxUntickedTheNextPaidPictureAsksAgainShowingItUntickedAndOnceTickedAsksNoMore() {
        // 80 coins pays for three pictures of 20, with 20 left over.
        val lan = tapPaidPicture(coins = 80, untick = true)
        fun tapNewPaidPicture() {
            scene.receive(lan, scene.paidPicture(lan, 20))
            val pictures = mutableListOf<View>()
            fun collect(v: View) {
                // Collects every image area in the chat view tree, because earlier paid pictures
                // are still shown.
                if (v.id == R.id.rl_image_area) pictures += v else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
            }
            collect(scene.chat())
            // The last image area is the picture just received.
            pictures.last().performClick()
            host.settle(1)
        }
        tapNewPaidPicture()

        assertTrue(host.texts().contains("Spend 20 coins to unlock this message?"))
        // Confirming with the box unticked never asked the server to stop showing the dialog.
        assertTrue(scene.calls("/api/member/updateUnlockViewChatMsg").none { it.queryParam("unlockViewChatMsg") == "1" })
        assertFalse(box().isChecked)
        box().performClick()
        host.tap("OK")
        host.settle(2)
        tapNewPaidPicture()

        assertFalse(host.texts().contains("Spend 20 coins to unlock this message?"))
        // The third picture opened without a dialog and was still paid: 80 − 3 × 20 = 20.
        assertEquals(20L, scene.me.coins)
    }

    @Test
    fun aLockedChatOpensForCoins() {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        synchronized(state) { me.coins = 150 }
        scene.receive(lan, scene.text("Hi Minh"))
        val chat = scene.openChat("Lan")
        // While the chat is locked, Lan's message is not shown.
        assertFalse(AppHost.texts(chat).contains("Hi Minh"))

        scene.tapIn(chat, "Unlock Now")
        host.tap("Unlock with coins")
        host.settle(2)

        // Unlocking moves 100 coins: 150 − 100 = 50 for Minh and 100 beans for Lan.
        assertEquals(50L, me.coins)
        assertEquals(100L, lan.beans)
        assertTrue(AppHost.texts(scene.chat()).contains("Hi Minh"))
    }

    @Test
    fun aVipOpensALockedChatWithAFreeChanceInsteadOfCoins() {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        synchronized(state) {
            me.coins = 150
            // As a VIP, Minh is offered three free unlocks.
            me.vip = 1
        }
        scene.receive(lan, scene.text("Hi Minh"))
        val chat = scene.openChat("Lan")

        scene.tapIn(chat, "Unlock Now")
        host.tap("Unlock for free (3 left)")
        host.settle(2)

        // The free chance leaves the coins untouched and takes one of three chances, leaving 2.
        assertEquals(150L, me.coins)
        assertEquals(2, scene.messages.chances(me))
        assertTrue(AppHost.texts(scene.chat()).contains("Hi Minh"))
    }

    @Test
    fun aBurnAfterReadingVideoCanBeWatchedOnlyOnce() {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        // The same serial ties the IM video message to its paid record on the server.
        val serial = IMMsgUtils.getRandomSerial()
        val video = IMMsgUtils.postSendVideo(host.app, 1, serial, CustomResourceBean().apply {
            videoPath = "/sdcard/v.mp4"
            thumbPath = "/sdcard/v.jpg"
            duration = 5
        })
        synchronized(state) {
            scene.messages.unlockChat(me.no, lan.no)
            scene.messages.registerPaid(serial, lan.no, me.no, "video", 0, true)
        }
        scene.receive(lan, video)
        scene.openChat("Lan")

        fun watch() {
            AppHost.shown(scene.chat(), R.id.rl_video_container)!!.performClick()
            host.settle(2)
            host.tap("Tap to view")
            host.tap(R.id.iv_video_play_control)
            host.settle(6)
        }
        watch()
        // The first viewing shows no toast.
        assertEquals(null, host.toast())
        host.current.onBackPressed()
        host.settle(2)
        watch()

        assertEquals("This message can only be viewed once", host.toast())
        // Each viewing calls the server once, and the second is turned away with the once-only
        // toast.
        assertEquals(2, scene.calls("/api/chat/unlockChatConsume").size)
    }

    @Test
    fun aWomansSocialAccountIsShownForCoinsAndCanThenBeCopied() {
        val me = scene.signIn()
        val lan = scene.member("Lan")
        synchronized(state) {
            lan.line = "lan.line88"
            me.coins = 120
            scene.messages.unlockChat(me.no, lan.no)
        }
        scene.receive(lan, scene.text("Hi Minh"))
        val chat = scene.openChat("Lan")
        // Before paying, the account name is masked.
        assertTrue(AppHost.texts(chat).contains("Social account: line ********"))

        scene.tapIn(chat, "Unlock")
        assertTrue(host.texts().contains("Spend 100 coins to unlock the social account?"))
        host.tap("OK")
        host.settle(2)

        // Unlocking the account costs 100: 120 − 100 = 20.
        assertEquals(20L, me.coins)
        val texts = AppHost.texts(scene.chat())
        assertTrue(texts.contains("Social account: line lan.line88") && texts.contains("Copy"))
    }
}
