/*
 * These Robolectric tests drive the app through CallScene. Either Lan is signed in and Bao's phone
 * rings her through the server, or a man calls Lan from their chat with a set number of coins.
 * Each test then acts as the user would, tapping the screen, or as the other phone, through server
 * requests or media-engine events. It waits with settle until a condition holds, then checks
 * several things: AudioCallCheck's state, the texts on screen, the server's call record, the
 * signalling messages in the other member's IM, and the coins and beans each side holds.
 */
package com.telnevik.xunta.calls

import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.ui.fragment.mine.WalletFragment
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.CallState
import standin.server.Member

/** The rules calls rest on: the state machine of a call taken, per-minute renewal, coins, refusal. */
@RunWith(RobolectricTestRunner::class)
class CallRulesTest {
    private val scene = CallScene()
    private val host get() = scene.host

    @After
    fun stop() = scene.stop()

    /**
     * This is true only when the live data holds true; a null value counts as not calling.
     */
    private fun calling() = (host.current as MainActivity).appViewModel.isCalling.value == true

    /** Lan on the app; Bao's phone calls her. */
    private fun baoRingsLan(): Pair<Member, Int> {
        val bao = scene.member("Bao", gender = 1)
        // The coin count is set under the state's lock, like the scene's other writes to the
        // server state. Giving Bao 50 coins lets the decline test check that refusing costs him
        // nothing.
        synchronized(scene.state) { bao.coins = 50 }
        scene.signIn(gender = 2, name = "Lan")
        return bao to scene.ring(bao)
    }

    @Test
    fun anIncomingCallRingsIsTakenAndEndsWhenTheCallerHangsUp() {
        val (bao, callId) = baoRingsLan()
        assertTrue(host.texts().containsAll(listOf("Bao", "Accept", "Decline")))
        assertEquals(AudioCallCheck.STATE_DIALING, AudioCallCheck.currentAudioState)

        host.tap("Accept")
        // Joining the channel, her engine finds Bao there.
        scene.service().onRemoteUserJoined(1)
        // This waits up to 5 s for both the conversation state and Lan's 10 beans from the first
        // paid minute. The assertions that follow fail with a clear message if the wait ran out.
        host.settle(5) { AudioCallCheck.currentAudioState == AudioCallCheck.STATE_IN_CONVERSATION && scene.me.beans == 10L }
        assertEquals(AudioCallCheck.STATE_IN_CONVERSATION, AudioCallCheck.currentAudioState)
        assertTrue(host.texts().containsAll(listOf("Bao", "Hang up")))
        assertEquals("accepted", scene.signals(bao, scene.me).last()["businessStatus"].asString)
        assertEquals(10L, scene.me.beans)

        // Bao's side hangs up through the server using his own token, not through the app's UI.
        scene.phone(bao, "POST", "/api/chat/call/hangup", mapOf("callHistId" to callId))
        host.settle(5) { AudioCallCheck.currentAudioState == AudioCallCheck.STATE_HANG_UP }
        assertEquals(AudioCallCheck.STATE_HANG_UP, AudioCallCheck.currentAudioState)
        assertFalse("Hang up" in host.texts())
        assertFalse(calling())
    }

    @Test
    fun aDeclinedCallEndsOnBothSides() {
        val (bao, callId) = baoRingsLan()

        host.tap("Decline")
        assertFalse("Accept" in host.texts())
        assertEquals(AudioCallCheck.STATE_HANG_UP, AudioCallCheck.currentAudioState)
        assertFalse(calling())
        assertEquals("refused", scene.calls.call(callId).status)
        assertEquals("refused", scene.signals(bao, scene.me).last()["businessStatus"].asString)
        // Bao still has all 50 coins, so a refused call charges nothing.
        assertEquals(50L, bao.coins)
    }

    @Test
    fun aCallerWithoutCoinsIsStoppedWithThePrompt() {
        // With 5 coins, the man cannot pay a 10-coin first minute. He is sent to the wallet with a
        // toast, and Lan receives no signal.
        val (lan, me) = scene.callLan(coins = 5)
        host.settle(5) { scene.fragments().any { it is WalletFragment } }

        assertEquals("Not enough coins for this call. Please top up.", host.toast())
        assertTrue(scene.fragments().any { it is WalletFragment })
        assertFalse("Waiting for the other person to answer..." in host.texts())
        assertTrue(scene.signals(lan, me).isEmpty())
    }

    @Test
    fun eachMinuteIsRenewedWhileTheCoinsLastThenTheCallEnds() {
        // Starting from 25 coins at 10 per minute, the balance goes 25 → 15 → 5, and the third
        // minute cannot be paid. Lan earns 10 beans per paid minute, so she has 20 after two.
        val (lan, me) = scene.callLan(coins = 25)
        val call = scene.calls.lastCall(me.no)!!
        scene.phone(lan, "POST", "/api/chat/call/accept", mapOf("callHistId" to call.id))
        scene.service().onRemoteUserJoined(2)
        host.settle(5) { me.coins == 15L }
        assertEquals(15L, me.coins)

        // Fifty seconds on, the renewal check pays the second minute.
        synchronized(scene.state) { call.age(50_000) }
        host.settle(20) { me.coins == 5L }
        assertEquals(2, call.minutesCharged)
        assertEquals(20L, lan.beans)

        // Near its end the third minute can't be paid: he is told, and the call ends with the paid time.
        synchronized(scene.state) { call.age(call.paidUntil - System.currentTimeMillis() - CallState.RENEW_AHEAD + 1_000) }
        host.settle(20) { host.toast() == "Not enough coins. Please top up." }
        assertTrue("Hang up" in host.texts())
        // Paid time still remains, so this waits up to 90 s for it to run out. The extra second
        // afterwards lets the call window close before the texts are read.
        host.settle(90) { AudioCallCheck.currentAudioState == AudioCallCheck.STATE_HANG_UP }
        host.settle(1)
        assertFalse("Hang up" in host.texts())
        assertEquals("ended", call.status)
        assertEquals("voiceCallEnd", scene.signals(lan, me).last()["businessType"].asString)
        // No part of the unpaid third minute is charged.
        assertEquals(5L, me.coins)
    }
}
