/*
 * Opens the search page from the home tab's search bar. It reads the page's two lists, popular
 * searches and keyword results, from their SearchListAdapters by RecyclerView id. Typing goes
 * through host.type, which sets the field's text and settles. The recorded keyword requests show
 * what reached the server. A blank keyword is checked to bring back the popular list without a new
 * request.
 */
package com.telnevik.xunta.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.adapter.home.SearchListAdapter
import com.telnevik.xunta.ui.fragment.home.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching people from the home tab. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * [list] is the id of a RecyclerView in the search fragment, here rv_search_hot or
     * rv_search_keyword; the cast fails if that view holds another adapter.
     */
    private fun names(list: Int) = (host.fragment<SearchFragment>().requireView().findViewById<RecyclerView>(list).adapter as SearchListAdapter)
        .data.map { it.name }

    private fun openSearch() {
        host.signIn()
        host.tap(R.id.rl_search)
        assertEquals(R.id.search_fragment, host.destination())
    }

    @Test
    fun theSearchShowsThePopularListAndFindsANameOrAnId() {
        openSearch()
        assertTrue(host.texts().contains("Popular searches"))
        assertEquals(listOf("Linh", "Mai", "Nari", "Ploy", "Hoa"), names(R.id.rv_search_hot))

        host.type(R.id.edt_search, "mai")
        assertEquals(listOf("Mai"), names(R.id.rv_search_keyword))
        assertEquals("mai", host.requests("/api/home/overseas/keyword").last().queryParam("keyword"))

        // A member's number finds them just as a name does, so Ploy's seeded no gives her alone.
        host.type(R.id.edt_search, host.seeded("Ploy").no)
        assertEquals(listOf("Ploy"), names(R.id.rv_search_keyword))
    }

    @Test
    fun anEmptyKeywordBringsBackThePopularListWithoutSearching() {
        openSearch()
        host.type(R.id.edt_search, "zzz")
        assertEquals(View.VISIBLE, host.fragment<SearchFragment>().requireView().findViewById<View>(R.id.ll_search_empty).visibility)
        // Counted after the "zzz" search, so the blank entry below can be shown to add no request.
        val searches = host.requests("/api/home/overseas/keyword").size

        host.type(R.id.edt_search, "   ")
        val view = host.fragment<SearchFragment>().requireView()
        assertEquals(View.VISIBLE, view.findViewById<LinearLayout>(R.id.ll_search_hot).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_search_empty).visibility)
        // The keyword results are emptied, not just hidden behind the popular list.
        assertEquals(emptyList<String>(), names(R.id.rv_search_keyword))
        assertEquals(searches, host.requests("/api/home/overseas/keyword").size)
    }
}
