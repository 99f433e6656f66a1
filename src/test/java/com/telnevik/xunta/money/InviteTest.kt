/*
 * Checks a woman's invite page. The invite button copies a link built from the server's URL and
 * her member number. The rewards list shows each member registered with her number as promo code,
 * together with the reward paid, and the server must credit that reward only once. A second test
 * hides the entry through the server's settings. page() returns the last visible fragment one
 * level below the activity's fragments.
 */
package com.telnevik.xunta.money

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Inviting friends: the link is copied, the invited members are listed, each pays once. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun page(): Fragment = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.last { it.isVisible }

    @Test
    fun aWomanCopiesHerInvitationLinkAndSeesWhoSheInvited() {
        val woman = host.signIn(gender = 2, name = "Lan")
        val friend = host.server.state().registerMember("84", "911111111", "secret1", 1, "Bao")
        // Setting Bao's promo code to Lan's number makes him one of her invited members.
        friend.promoCode = woman.no
        host.tap(R.id.iv_go_to_invite)
        host.settle(2)
        host.tap("Invitation")
        host.settle(2)
        host.tap(R.id.btn_immediately_invite)

        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(host.server.url() + "/invite/" + woman.no, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", host.toast())

        host.tap(R.id.ll_invite_amounts_tip)
        host.settle(2)
        val shown = AppHost.texts(page().requireView())
        // "$5.00" is 500 beans at 100 beans a unit, which is the same reward the next assertion
        // finds credited exactly once.
        assertTrue(friend.no in shown && "$5.00" in shown)
        // The reward for an invited member who completed the profile is paid once, however often it is read.
        assertEquals(500L, woman.beans)
    }

    @Test
    fun aServerThatHidesInvitationsHidesTheInviteEntry() {
        // Set before signing in, so the home page has the setting when it loads.
        host.server.state().arraigned.hide_invite_friends = true
        host.signIn(gender = 2, name = "Lan")

        assertEquals(View.GONE, host.current.findViewById<View>(R.id.iv_go_to_invite).visibility)
    }
}
