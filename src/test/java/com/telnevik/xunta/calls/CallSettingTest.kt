/*
 * Drives the app through Robolectric to check a woman's call settings end to end. One test edits
 * them on the call settings screen, and the other sets a voice price from inside a chat just
 * before her first call. Both tests sign Lan in as gender 2, with a male member Bao holding 100
 * coins. They read what the server kept through scene.calls.settings and replay Bao's invitations
 * through scene.phone. Each test instance builds its own CallScene, and stop() ends it after every
 * test.
 */
package com.telnevik.xunta.calls

import android.view.View
import com.telnevik.xunta.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.CallState
import standin.server.Member

/**
 * A woman sets whether she takes calls and what a minute costs; the server keeps it and
 * calls follow it.
 */
@RunWith(RobolectricTestRunner::class)
class CallSettingTest {
    private val scene = CallScene()
    private val host get() = scene.host

    @After
    fun stop() = scene.stop()

    /**
     * Sends a call invitation of kind [module] from [from]'s phone to the signed-in member and
     * returns the server's JSON answer. The first test reads a null answer as the call being
     * refused.
     */
    private fun invite(from: Member, module: String) = scene.phone(from, "POST", "/api/chat/call/invite",
        mapOf("module" to module, "targetMemberNo" to scene.me.no))

    @Test
    fun herPriceAndHerRefusalOfVideoCallsAreKeptAndApplied() {
        val bao = scene.member("Bao", gender = 1)
        // The server state is shared, so its member fields are written only while holding its
        // lock.
        synchronized(scene.state) { bao.coins = 100 }
        scene.signIn(gender = 2, name = "Lan")
        host.tap("Me")
        host.tap(R.id.iv_mind_setting)
        host.tap("Call settings")
        host.settle(2)

        host.type(R.id.edt_coin_amount, "20")
        host.type(R.id.edt_video_coin_amount, "40")
        // A single click on the video switch leaves the saved video flag at 0, as the assertion
        // below shows.
        host.current.findViewById<View>(R.id.sv_switch_video_call).performClick()
        host.tap("Save")
        host.settle(2)

        assertEquals("Settings saved", host.toast())
        val kept = scene.calls.settings(scene.me.no)
        // The order is voice flag, voice cost, video flag, video cost. Voice stays on at 20 coins
        // a minute, while video is off but keeps its price of 40.
        assertEquals(listOf(1, 20, 0, 40), listOf(kept.voiceFlag, kept.voiceCost, kept.videoFlag, kept.videoCost))
        assertNull(invite(bao, CallState.VIDEO))
        // A voice invitation goes through and carries her saved price of 20 as callPrice.
        assertEquals(20, invite(bao, CallState.VOICE)!!.asJsonObject["callPrice"].asInt)
    }

    @Test
    fun aWomanWithoutAPriceSetsItInTheCallBeforeHerFirstCall() {
        val bao = scene.member("Bao", gender = 1)
        synchronized(scene.state) { bao.coins = 100 }
        val lan = scene.signIn(gender = 2, name = "Lan")
        scene.hello(bao)
        scene.openChat("Bao")

        host.tap(R.id.operator_audio_call)
        host.tap("Set price")
        host.settle(1)
        host.type(R.id.edt_coin_amount, "15")
        host.tap("Save and use")
        // 15 fails the rule because it is not a multiple of 10. The price field stays on screen,
        // so the second try types into the same field.
        assertEquals("The price must be a multiple of 10 and at least 10", host.toast())
        host.type(R.id.edt_coin_amount, "20")
        host.tap("Save and use")
        host.settle(2)

        assertEquals(20, scene.calls.settings(lan.no).voiceCost)
        assertTrue(host.texts().containsAll(listOf("Bao", "Waiting for the other person to answer...")))
        // The only signal from Bao to Lan is the invitation, and its price is the 20 just saved
        // from inside the call.
        assertEquals(20, scene.signals(bao, lan).single()["data"].asJsonObject["callPrice"].asInt)
    }
}
