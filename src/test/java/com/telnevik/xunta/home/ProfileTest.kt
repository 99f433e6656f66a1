/*
 * Each test signs in as a man and opens Linh's profile by tapping her name on the home list. It
 * then works one part of the profile: the voice clip, the favourite button, block or anonymous
 * report from the more menu, or unlocking her social accounts with coins and opening a private
 * chat. Outcomes are read from the screen and from the member records the server keeps. The nav
 * destination shows where the app went.
 */
package com.telnevik.xunta.home

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.home.HomeListFragment
import com.telnevik.xunta.ui.fragment.home.UserDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Someone's profile, and what a member does on it. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val host = AppHost()
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    /** Signs in as a man and opens Linh's profile from the home list. */
    private fun openLinh() = host.signIn().also {
        host.tap("Linh")
        assertEquals(R.id.user_detail_fragment, host.destination())
    }

    @Test
    fun theProfileShowsAlbumVoiceAndLabelsAndTakesAFavourite() {
        val me = openLinh()
        val linh = host.seeded("Linh")
        assertTrue(host.texts().containsAll(listOf("Linh", "ID: ${linh.no}", "Cheerful", "Travel", "Hanoi",
            "Coffee, music and long walks by the river.")))
        val detail = host.fragment<UserDetailFragment>()
        assertEquals(3, detail.MemberAlbumVOList.size)
        // Opening the profile records the viewer's number among Linh's visitors on the server.
        assertTrue(linh.visitors.contains(me.no))

        val voice = detail.mViewModel.userDetailResult?.memberDetail?.voiceInfo!!
        // ShadowMediaPlayer plays only sources it has been told about. This registers the clip's
        // path with a 3000 ms duration and no preparation delay, so the 3 s settle below reaches
        // the clip's end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.voicePath), ShadowMediaPlayer.MediaInfo(3000, 0))
        host.tap(R.id.rl_user_detail_voice)
        assertEquals(true, voice.isPlayStatus)
        host.settle(3) // the clip ends, and the next tap plays it again
        assertEquals(false, voice.isPlayStatus)

        // A real sleep, because the button guard counts wall-clock time, which settling the looper
        // does not advance.
        Thread.sleep(2000) // the profile's buttons take one tap in 2 s
        host.tap(R.id.iv_user_detail_collect)
        assertEquals(setOf(linh.no), me.favourites)
        Thread.sleep(2000)
        // A second tap on the same button takes the favourite back off, leaving the set empty.
        host.tap(R.id.iv_user_detail_collect)
        assertTrue(me.favourites.isEmpty())
    }

    @Test
    fun blockingClosesTheProfileAndTheMemberLeavesTheList() {
        val me = openLinh()
        host.tap(R.id.iv_more)
        host.tap("Block")

        assertEquals(setOf(host.seeded("Linh").no), me.blocked)
        assertEquals("Added to block list", host.toast())
        // Blocking pops back to the main fragment, and its recommended list, read from the adapter
        // below, no longer holds Linh.
        assertEquals(R.id.main_fragment, host.destination())
        val names = host.fragments().filterIsInstance<HomeListFragment>()
            .first { it.getFragmentTag() == "FRAGMENT_RECOMMEND" }.homeFallsListAdapter!!.data.map { it.name }
        assertFalse(names.contains("Linh"))
    }

    @Test
    fun anAnonymousReportIsThankedAndBlocksNobody() {
        val me = openLinh()
        host.tap(R.id.iv_more)
        host.tap("Report anonymously")

        assertEquals("Report submitted. Thank you.", host.toast())
        assertTrue(me.blocked.isEmpty())
    }

    @Test
    fun aManUnlocksTheSocialAccountsWithCoinsAndTheChatOpens() {
        val me = openLinh()
        // Set under the state lock the server's threads share. The unlock then takes the balance
        // from 500 to the 400 asserted, a cost of 100.
        synchronized(state) { me.coins = 500 }
        assertFalse(host.texts().contains("linh.saigon"))

        Thread.sleep(2000) // the profile's buttons take one tap in 2 s
        host.tap("Tap to view")
        host.tap("Unlock with coins")
        assertEquals(400L, me.coins)
        assertTrue(host.texts().containsAll(listOf("linh.saigon", "linh_line")))

        Thread.sleep(2000)
        host.tap("Private chat")
        host.settle(2)
        assertEquals(R.id.tim_chat_fragment, host.destination())
    }
}
