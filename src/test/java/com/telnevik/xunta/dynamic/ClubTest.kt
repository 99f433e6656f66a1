package com.telnevik.xunta.dynamic

import android.view.ViewGroup
import android.widget.CheckBox
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ClubState
import standin.server.Member

/** A man explores the clubs, unlocks one and rates it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ClubTest {
    private val host = AppHost()
    private val state get() = host.server.state()
    private val clubs get() = state.area(ClubState::class.java, ::ClubState)

    @After
    fun stop() = host.stop()

    /**
     * Signs in a man who has paid before (clubs are shown to him) with [coins] and VIP level [vip],
     * and opens the first club ("Saigon Moon Lounge", 37 unlocks so far) from the clubs tab.
     */
    private fun openClub(coins: Long, vip: Int = 0): Member {
        val member = openClubs(coins, vip)
        host.tap("37 people unlocked")
        pressButton()
        return member
    }

    /** Signs in the man (as [openClub]) and opens the clubs tab. */
    private fun openClubs(coins: Long, vip: Int = 0): Member {
        state.registerMember("66", "912345678", "secret1", 1, "Minh").apply {
            paymentStatus = 1
            this.coins = coins
            this.vip = vip
        }
        val member = host.signInTo("Posts")
        host.tap("Clubs")
        return member
    }

    /** The detail's button (unlock, rate, submit) takes a tap only 2 s (real time) after the last tap the app took. */
    private fun pressButton() {
        Thread.sleep(2000)
        host.tap(R.id.btnSubmit)
    }

    /** Ticks the rating tag [name] (the club's own tags above show the same texts). */
    private fun tick(name: String) {
        val tags = host.windows().firstNotNullOf { AppHost.shown(it, R.id.flexboxLayoutDetail) } as ViewGroup
        (0 until tags.childCount).map { tags.getChildAt(it) as CheckBox }.first { it.text == name }.performClick()
        host.settle(1)
    }

    @Test
    fun aManUnlocksAClubWithCoinsSeesItsDetailsAndRatesIt() {
        val member = openClub(coins = 500)
        host.tap("Unlock with coins")
        host.settle(2)

        assertEquals(400L, member.coins)
        assertTrue(host.texts().containsAll(listOf("Saigon Moon Lounge", "12 Le Loi, District 1", "+84 28 3823 1001")))
        // Its photos load from the image server that /api/version named.
        host.settle(3) { host.server.requests().any { it.path().startsWith("/files/club/1-") } }
        assertTrue(host.server.requests().any { it.method() == "GET" && it.path().startsWith("/files/club/1-") })

        pressButton()
        tick("Good service")
        pressButton()
        host.settle(2)
        val rating = clubs.evaluation(1, member.no)
        assertEquals(5 to listOf("GOOD_SERVICE"), rating.score() to rating.tags())
    }

    @Test
    fun theClubsOfTheChosenCityAreListed() {
        openClubs(coins = 0)
        host.tap(R.id.tv_location_city)
        host.tap("Vietnam")
        host.tap("Hanoi")
        host.settle(2)

        assertTrue(host.texts().contains("20 people unlocked"))
        assertFalse(host.texts().contains("37 people unlocked"))
    }

    @Test
    fun withoutEnoughCoinsTheUnlockLeadsToTheWallet() {
        val member = openClub(coins = 20)
        host.tap("Unlock with coins")
        host.settle(2)

        assertEquals(R.id.wallet_fragment, host.destination())
        assertEquals(20L, member.coins)
        assertFalse(clubs.unlocked(member.no, 1))
    }

    @Test
    fun aVipUsesAFreeUnlockBeforeCoins() {
        val member = openClub(coins = 500, vip = 1)
        host.tap("Use a free chance")
        host.settle(2)

        assertTrue(clubs.unlocked(member.no, 1))
        assertEquals(500L, member.coins)
        assertEquals(clubs.vipFreeUnlocks - 1, clubs.freeUnlocksLeft(member))
    }

    @Test
    fun aRatingWithoutATagIsNotSent() {
        val member = openClub(coins = 500)
        host.tap("Unlock with coins")
        pressButton()
        pressButton()

        assertEquals("Please rate the club before submitting", host.toast())
        assertTrue(clubs.evaluation(1, member.no) == null)
    }
}
