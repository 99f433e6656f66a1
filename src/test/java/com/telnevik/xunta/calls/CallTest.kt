/*
 * Follows one voice call from the caller's side. scene.callLan signs the man in with 100 coins and
 * dials Lan. Lan's side is played by HTTP requests through scene.phone and by a remote-join
 * callback on the call service, while the app's call state is read from AudioCallCheck. The order
 * matters: she accepts the invitation, accepts the call, and then a remote user joins, which moves
 * the call into conversation and charges the first minute. Each wait passes a condition to
 * host.settle, so it ends as soon as the app catches up.
 */
package com.telnevik.xunta.calls

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A man calls Lan from their chat; her phone gets the invitation over the IM and takes the
 * call, the first minute is paid, he shrinks the call to its mini window and back, hangs up, and both
 * wallets show the minute.
 */
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private val scene = CallScene()
    private val host get() = scene.host

    @After
    fun stop() = scene.stop()

    @Test
    fun aManCallsLanSheAnswersAMinuteIsPaidAndHeHangsUp() {
        val (lan, me) = scene.callLan(coins = 100)
        host.settle(5) { "Waiting for the other person to answer..." in host.texts() }
        assertTrue(host.texts().containsAll(listOf("Lan", "10  coins/min", "Waiting for the other person to answer...")))
        assertEquals(AudioCallCheck.STATE_DIALING, AudioCallCheck.currentAudioState)
        val invitation = scene.signals(lan, me).single()
        assertEquals("invited", invitation["businessStatus"].asString)
        // The call history id from the invitation identifies this call in both of Lan's accept
        // requests.
        val callId = invitation["data"].asJsonObject["id"].asInt

        // Her phone takes the call and joins its channel.
        scene.phone(lan, "POST", "/api/chat/call/invitation/accepted", mapOf("callHistId" to callId))
        scene.phone(lan, "POST", "/api/chat/call/accept", mapOf("callHistId" to callId))
        // Reports a remote user joining the channel. Only after this does the call move from
        // dialing to conversation.
        scene.service().onRemoteUserJoined(2)
        // Worked example: 100 coins at 10 a minute, with the first minute paid as the call
        // connects, leaves 90.
        host.settle(5) { AudioCallCheck.currentAudioState == AudioCallCheck.STATE_IN_CONVERSATION && me.coins == 90L }
        assertEquals(AudioCallCheck.STATE_IN_CONVERSATION, AudioCallCheck.currentAudioState)
        // The timer has just started, so it reads 00:00:0 followed by a single digit.
        assertTrue(host.texts().any { it.matches(Regex("00:00:0\\d")) })
        assertEquals(90L, me.coins)

        // Shrinking the call to its mini window hides the call screen, so Hang up is no longer
        // among the visible texts.
        host.tap(R.id.iv_show_flow_call)
        assertFalse("Hang up" in host.texts())
        // The mini window is its own window, so every window is searched for the flow container.
        val mini = host.windows().firstNotNullOf { AppHost.shown(it, R.id.flow_window_container) }
        assertTrue(AppHost.texts(mini).any { it.matches(Regex("00:00:\\d\\d")) })
        // Tapping the mini window brings the full call screen back and closes the mini window.
        host.tap(mini)
        assertFalse(AudioCallCheck.isShowingMiniFlowWindow())

        host.tap("Hang up")
        assertEquals(AudioCallCheck.STATE_HANG_UP, AudioCallCheck.currentAudioState)
        // Hanging up sends Lan a voiceCallEnd signal over the IM.
        assertEquals("voiceCallEnd", scene.signals(lan, me).last()["businessType"].asString)

        host.current.onBackPressed()
        host.settle(2)
        host.tap("Me")
        host.tap("Wallet")
        // The man's wallet shows the 90 coins left after the paid minute.
        host.settle(3) { "90" in host.texts() }
        assertTrue("90" in host.texts())
        // Lan's withdrawable count is 10, the one minute he paid for.
        assertEquals(10, scene.phone(lan, "GET", "/api/wallet/withdrawCount")!!.asJsonObject["count"].asInt)
    }
}
