package com.telnevik.xunta.money

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.server.MoneyState

/**
 * Jobs 27 and 28: buying VIP in the member centre and coins in the wallet. The order is made on the
 * server and Google Play Billing is started; Play can't be reached here, so the purchase stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val host = AppHost()
    private val money get() = host.server.state().area(MoneyState::class.java) { MoneyState() }

    @After
    fun stop() = host.stop()

    /** The screen of the main graph on top. */
    private fun page(): Fragment = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.last { it.isVisible }

    private fun billingAnswers() = ShadowLog.getLogsForTag("Google Pay").map { it.msg }

    @Test
    fun aManBuysVipAndThePurchaseStaysUnpaid() {
        val man = host.signIn()
        host.tap(R.id.iv_go_to_member)
        host.settle(2)
        host.tap("Top up now")
        host.settle(3)

        val order = money.orders(man.no).single()
        assertEquals("2103", order.creditNo)
        assertEquals(MoneyState.OrderStatus.UNPAID, order.status)
        assertTrue(billingAnswers().any { it.startsWith("onBillingSetupFinished: 3") })
        assertEquals(View.VISIBLE, page().requireView().findViewById<View>(R.id.ll_loading).visibility)
        assertFalse("Top-up successful" in host.texts())
        assertEquals(0, man.isRecharge)
    }

    @Test
    fun aRechargeFromTheWalletStaysUnpaid() {
        val man = host.signIn()
        man.coins = 300
        host.tap("Me")
        host.settle(2)
        host.tap("Wallet")
        host.settle(2)
        host.tap("$25")
        host.settle(3)

        val order = money.orders(man.no).single()
        assertEquals("1202", order.creditNo)
        assertEquals(MoneyState.OrderStatus.UNPAID, order.status)
        assertTrue(billingAnswers().any { it.startsWith("onBillingSetupFinished: 3") })
        assertEquals(View.VISIBLE, page().requireView().findViewById<View>(R.id.ll_loading).visibility)
        assertEquals(300L, man.coins)
    }

    @Test
    fun theTrialPackageIsLeftOutWhenMoreThanThreeAreOffered() {
        host.signIn()
        host.tap(R.id.iv_go_to_member)
        host.settle(2)

        val shown = AppHost.texts(page().requireView())
        assertTrue(listOf("$21.0", "$53.0", "$168.0").all { it in shown })
        assertFalse("$12.0" in shown)
    }
}
