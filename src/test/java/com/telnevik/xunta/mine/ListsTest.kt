/*
 * Checks the likes, visitors and block lists on the "me" page. Each test registers Thao on the
 * server and signs in Tuan with her already in one of his lists. It then opens that list and
 * expects her there. The block-list test also removes her and expects her off both the server and
 * the screen.
 */
package com.telnevik.xunta.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.home.UserDetailFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites, visitors and block lists, from what the member did elsewhere. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val host = AppHost()
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    @Test
    fun aFavouritedMemberIsInTheLikesListAndOpensTheProfile() {
        val thao = state.registerMember("84", "911111111", "secret1", 2, "Thao")
        // The setup runs on the server member before login, so the list is already filled when the
        // page loads.
        host.signInAs("912345678", 1, "Tuan") { it.favourites += thao.no }
        host.openMe()
        host.tap("Likes")
        assertTrue(host.shows("Thao"))

        host.tap("Thao")
        assertTrue(host.fragments().any { it is UserDetailFragment })
    }

    @Test
    fun aVisitIsInTheVisitorsList() {
        val thao = state.registerMember("84", "911111111", "secret1", 2, "Thao")
        host.signInAs("912345678", 1, "Tuan") { it.visitors += thao.no }
        host.openMe()
        host.tap("My visitors")

        assertTrue(host.shows("Thao"))
    }

    @Test
    fun aBlockedMemberIsTakenOffTheBlockList() {
        val thao = state.registerMember("84", "911111111", "secret1", 2, "Thao")
        val tuan = host.signInAs("912345678", 1, "Tuan") { it.blocked += thao.no }
        host.openMe()
        host.tap(R.id.iv_mind_setting)
        host.tapRow(R.id.rv_setting_item_list, "Block list")
        assertTrue(host.shows("Thao"))

        host.tap("Removed from block list")
        // The removal reaches the server member at once, while the screen needs the settle below
        // before Thao drops out of the list.
        assertFalse(thao.no in tuan.blocked)
        host.settle(2)
        assertFalse("Thao" in host.texts())
    }
}
