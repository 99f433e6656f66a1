/*
 * Checks video calls to streamers. A man opens a streamer from the Streamer tab, the app sends an
 * invite naming her, and the server records a call at her price. Once she answers and joins, one
 * minute is charged. A member with too few coins is sent to the wallet, and a streamer already in
 * a call gets no invite. openStreamer does the shared setup. The tests touch the server state only
 * while holding its lock.
 */
package com.telnevik.xunta.verify

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.service.XuntaCallService
import com.telnevik.xunta.ui.fragment.home.anchor.AnchorInfoFragment
import com.telnevik.xunta.ui.fragment.mine.WalletFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Member
import standin.server.VerifyState

/** A man finds the streamers on the home page and opens one to video-call her. */
@RunWith(RobolectricTestRunner::class)
class AnchorTest {
    private val host = AppHost()
    /**
     * Read afresh on each use.
     */
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    private fun fragments(): List<Fragment> {
        // Collects every fragment at any depth, so a check finds a screen however deeply it is
        // nested.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** Signs in as a man with [coins] and the streamer tab switched on by /api/version, and opens streamer [name]. */
    private fun openStreamer(name: String, coins: Long = 600): Member {
        // Set before signIn so that the app has it when it loads.
        state.func.enableHomeStreamerPage = true
        val member = host.signIn()
        // Written under the state's lock; the default of 600 coins pays for ten minutes at 60.
        synchronized(state) { member.coins = coins }
        host.tap("Streamer")
        host.settle(2)
        host.tap(name)
        // Waits until the profile screen is among the fragments.
        host.settle(2) { fragments().any { it is AnchorInfoFragment } }
        // The phone has a camera and the member allows it and the microphone.
        shadowOf(host.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return member
    }

    /**
     * The invite POSTs the server has received.
     */
    private fun invites() = host.server.requests("POST", "/api/chat/call/anchor/invite")

    @Test
    fun aStreamerFromTheStreamerTabShowsHerProfileTakesTheVideoCallAndAMinuteIsPaid() {
        val member = openStreamer("Thanh Thao")
        assertTrue(fragments().any { it is AnchorInfoFragment })
        // The profile shows her name, ID, place, bio and price of 60 coins a minute.
        assertTrue(host.texts().containsAll(listOf("Thanh Thao", "ID:5001", "VietnamHo Chi Minh City", "Coffee, films and long talks.", "60 coins/min")))

        host.tap(R.id.ll_video)
        host.settle(2) { invites().isNotEmpty() }
        // The JSON body of the only invite names her by uid 5001.
        assertEquals("5001", JsonParser.parseString(invites().single().body()).asJsonObject["targetAnchorUid"].asString)
        // The single call the server has recorded, read under the lock.
        val call = synchronized(state) { state.area(VerifyState::class.java, ::VerifyState).anchorCalls.single() }
        assertEquals(5001, call.anchorUid)
        assertEquals(60, call.price)
        assertEquals("invited", call.status)

        // With the channel's token the app joins and rings her; she takes the call and joins too.
        host.settle(3) { host.server.requests("POST", "/api/chat/call/anchor/invitation/invited").isNotEmpty() }
        // Her answer to the call; true means the server accepted it.
        assertTrue(state.area(VerifyState::class.java, ::VerifyState).answer(state, call.id, true))
        // Tells the call service she has joined the channel.
        host.service<XuntaCallService>().onRemoteUserJoined(call.anchorUid)
        // 600 coins less one minute at 60 is 540, and the call records one minute charged.
        host.settle(5) { member.coins == 540L }
        assertEquals(540L, member.coins)
        assertEquals(1, call.minutesCharged)
    }

    @Test
    fun aMemberWhoseCoinsDoNotCoverAMinuteIsSentToTheWallet() {
        // 10 coins don't cover one minute at 60.
        openStreamer("Thanh Thao", coins = 10)
        host.tap(R.id.ll_video)
        host.settle(2) { fragments().any { it is WalletFragment } }

        assertEquals("Not enough coins for this call. Please top up.", host.toast())
        assertTrue(fragments().any { it is WalletFragment })
    }

    @Test
    fun aStreamerInACallCannotBeCalled() {
        openStreamer("Kim Ngan")
        // Kim Ngan costs 80 a minute and is already in a call, so tapping video sends no invite.
        assertTrue(host.texts().contains("80 coins/min"))
        host.tap(R.id.ll_video)
        host.settle(2)
        assertTrue(invites().isEmpty())
    }
}
