/*
 * Drives the home tab's city choice through AppHost. Tapping the city label opens
 * SelectLocationCityActivity, where a country and then a city are picked. The test waits for
 * MainActivity to come back, then checks four things: the label, the city id on the next recommend
 * request, the narrowed list, and the member's city on the server. A second test sets a location
 * on the home fragment's view model and checks that the city the server picks reaches both the
 * screen and the member.
 */
package com.telnevik.xunta.home

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.ui.activity.window.SelectLocationCityActivity
import com.telnevik.xunta.ui.fragment.home.HomeListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The current city shown on the home tab, and choosing another one. */
@RunWith(RobolectricTestRunner::class)
class CityTest {
    private val host = AppHost()
    /**
     * A getter, so each use reads the running server's current state.
     */
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    private fun recommended() = host.fragments().filterIsInstance<HomeListFragment>()
        .first { it.getFragmentTag() == "FRAGMENT_RECOMMEND" }.homeFallsListAdapter!!.data.map { it.name }

    @Test
    fun aChosenCityIsShownSentAndNarrowsTheList() {
        val me = host.signIn()
        host.tap(R.id.tv_location_city)
        assertTrue(host.current is SelectLocationCityActivity)
        host.tap("Thailand")
        host.tap("Bangkok")
        // Settles for up to 3 s, but returns as soon as MainActivity is current again, since the
        // picker closes by itself once a city is chosen.
        host.settle(3) { host.current is MainActivity }

        assertTrue(host.current is MainActivity)
        assertTrue(host.texts().contains("Bangkok"))
        assertEquals("201", host.requests("/api/home/overseas/ms/recommendList").last().queryParam("cityIdV2"))
        assertEquals(listOf("Ploy"), recommended())
        assertEquals("Bangkok", me.city)
    }

    @Test
    fun theLocationTheAppSendsPicksTheNearestCity() {
        val me = host.signIn()
        // Cleared under the state lock, which the server's request threads also take, so the
        // "Hanoi" asserted below can only come from the location set next.
        synchronized(state) { me.city = null }
        host.fragments().filterIsInstance<com.telnevik.xunta.ui.fragment.home.MainHomeFragment>().first()
            .eventViewModel.eventLocation.value = com.google.android.gms.maps.model.LatLng(21.0, 105.8)
        host.settle(2)

        assertTrue(host.texts().contains("Hanoi"))
        assertEquals("Hanoi", me.city)
    }
}
