/*
 * Changes a member's coins directly on the server and checks the wallet's bill list. Each change
 * appears as a signed amount followed by its label, with the newest first. openBills opens the
 * details from the wallet and returns every text on the top page.
 */
package com.telnevik.xunta.money

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's bill list follows what the member earned and spent elsewhere. */
@RunWith(RobolectricTestRunner::class)
class WalletBillTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun page(): Fragment = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.last { it.isVisible }

    private fun openBills(): List<String> {
        host.tap("Wallet details")
        host.settle(2)
        return AppHost.texts(page().requireView())
    }

    @Test
    fun theBillsShowWhatWasEarnedAndThenWhatWasSpent() {
        val member = host.signIn()
        member.coins = 300
        host.tap("Me")
        host.settle(2)
        host.tap("Wallet")
        host.settle(2)
        val before = openBills()
        assertTrue("+300ZCoins" in before && "Coins received" in before)

        // Back leaves the details so that openBills can tap "Wallet details" again and load the
        // list afresh.
        host.current.onBackPressed()
        host.settle(2)
        member.coins -= 120 // spent on something another screen sells
        val after = openBills()

        // The text right after "-120ZCoins" must be its label. The newer -120 entry sits above the
        // earlier +300.
        assertEquals(listOf("-120ZCoins", "Coins spent"), after.subList(after.indexOf("-120ZCoins"), after.indexOf("-120ZCoins") + 2))
        assertTrue(after.indexOf("-120ZCoins") < after.indexOf("+300ZCoins"))
    }
}
