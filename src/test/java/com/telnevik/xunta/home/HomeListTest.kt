/*
 * Signs in as a man or a woman and reads the home lists straight from their adapters. For the man
 * this is the "Recommended" HomeListFragment, found by its fragment tag; for the woman it is
 * HomeLadyListFragment. A favourite is made through a row's ll_collect view and checked on the
 * member the server keeps. Paging is checked from the pageNo query of each recorded recommendList
 * request. A refresh is checked from the requests recorded after the record is cleared.
 */
package com.telnevik.xunta.home

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.home.HomeLadyListFragment
import com.telnevik.xunta.ui.fragment.home.HomeListFragment
import com.telnevik.xunta.ui.adapter.home.HomeListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab lists the other sex, pages on, refreshes and takes favourites. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    private val host = AppHost()
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    /** The names in the man's "Recommended" list. */
    private fun recommended(): List<String> {
        val list = host.fragments().filterIsInstance<HomeListFragment>().first { it.getFragmentTag() == "FRAGMENT_RECOMMEND" }
        // The two !! make an unset adapter or a nameless member fail the test at once, rather than
        // read as a shorter list.
        return list.homeFallsListAdapter!!.data.map { it.name!! }
    }

    @Test
    fun aManBrowsesTheWomenAndFavouritesOne() {
        val me = host.signIn(gender = 1)
        assertTrue(host.texts().containsAll(listOf("Recommended", "Nearby")))
        // Online members first.
        assertEquals(listOf("Linh", "Mai", "Nari", "Ploy", "Hoa"), recommended())

        val list = host.fragments().filterIsInstance<HomeListFragment>().first { it.getFragmentTag() == "FRAGMENT_RECOMMEND" }
        // Row 0 must already be laid out and bound; otherwise the !! fails the test.
        val row = list.requireView().findViewById<RecyclerView>(R.id.rv_home_list).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(AppHost.texts(row).containsAll(listOf("Online", "Coffee, music and long walks by the river.")))
        // Real time, not settled looper time, because the guard counts wall-clock milliseconds;
        // 2100 leaves 100 ms over the 2 s.
        Thread.sleep(2100) // the list's favourite button takes one tap in 2 s
        row.findViewById<android.view.View>(R.id.ll_collect).performClick()
        host.settle(2)

        assertEquals(setOf(host.seeded("Linh").no), me.favourites)
        assertTrue(list.homeFallsListAdapter!!.data[0].favorite == true)
    }

    @Test
    fun aWomanSeesTheMenUnderRecommendedAndSameCity() {
        host.signIn(phone = "912345679", gender = 2, name = "Lan")
        assertTrue(host.texts().containsAll(listOf("Recommended", "Same city")))
        val adapter = host.fragments().filterIsInstance<HomeLadyListFragment>().first().let {
            it.requireView().findViewById<RecyclerView>(R.id.rv_home_lady_list).adapter as HomeListAdapter
        }
        assertEquals(listOf("Minh", "Rafael", "Somchai"), adapter.data.map { it.name })
        assertTrue(host.texts().contains("Minh"))
    }

    @Test
    fun theListLoadsEveryPageAndARefreshStartsAgainFromTheFirst() {
        // Adds 20 women on top of the 5 seeded ones, 25 in all, which the app loads in two
        // requests, pages 1 and 2. The pattern pads each index to two digits, so index 7 gives the
        // number 910000007.
        repeat(20) { state.registerMember("84", "9100000%02d".format(it), "pw", 2, "Extra$it") }
        host.signIn()
        assertEquals(25, recommended().size)
        val pages = host.requests("/api/home/overseas/ms/recommendList").map { it.queryParam("pageNo") }
        assertEquals(listOf("1", "2"), pages)

        // With the record cleared, first() below is the refresh's own first request, so a pageNo
        // of 1 shows the refresh started over instead of asking for a later page.
        host.server.clearRequests()
        val list = host.fragments().filterIsInstance<HomeListFragment>().first { it.getFragmentTag() == "FRAGMENT_RECOMMEND" }
        list.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        host.settle(3)

        assertEquals("1", host.requests("/api/home/overseas/ms/recommendList").first().queryParam("pageNo"))
        assertEquals(25, recommended().size)
    }
}
