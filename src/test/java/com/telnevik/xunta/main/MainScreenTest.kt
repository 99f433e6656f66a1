/*
 * Signs a member in and checks that MainActivity shows the four tab labels. It then taps labels
 * inside the bottom bar and reads which page the pager shows. Finding each label within the bar
 * keeps a text with the same name elsewhere on screen from being tapped.
 */
package com.telnevik.xunta.main

import androidx.viewpager2.widget.ViewPager2
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen (jobs.md §1-§3): a signed-in member lands on MainActivity, whose bottom bar switches the four tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun aSignedInMemberSeesTheFourTabsAndTheBarSwitchesThem() {
        host.signIn()
        assertTrue(host.current is MainActivity)
        assertTrue(host.texts().containsAll(listOf("Home", "Posts", "Messages", "Me")))
        // Searched across all windows, and only among views that are shown.
        val pages = host.windows().firstNotNullOf { AppHost.shown(it, R.id.home_view_pager) } as ViewPager2
        val bar = host.windows().firstNotNullOf { AppHost.shown(it, R.id.bottom_bar) }

        host.tap(AppHost.find(bar, "Me")!!)
        // "Me" is page 3 and "Posts" is page 1, with the pager counting from zero.
        assertEquals(3, pages.currentItem)
        host.tap(AppHost.find(bar, "Posts")!!)
        assertEquals(1, pages.currentItem)
    }
}
