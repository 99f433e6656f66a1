package com.telnevik.xunta.money

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.MainFragment
import com.zentevel.utillibrary.enitity.SpPurchase
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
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
 * Buying VIP in the member centre and coins in the wallet. The order is made on the
 * server and Google Play Billing is started; Play can't be reached here, so the purchase stays unpaid,
 * and what an interrupted run saved stays saved.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val host = AppHost()
    private val money get() = host.server.state().area(MoneyState::class.java) { MoneyState() }

    @After
    fun stop() = host.stop()

    /** The screens of the main graph. */
    private fun screens(): List<Fragment> = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }

    /** The screen of the main graph on top. */
    private fun page(): Fragment = screens().last { it.isVisible }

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
        // Billing's answer ends the wait: the loading goes away.
        assertEquals(View.GONE, page().requireView().findViewById<View>(R.id.ll_loading).visibility)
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
        assertEquals(View.GONE, page().requireView().findViewById<View>(R.id.ll_loading).visibility)
        assertEquals(300L, man.coins)
    }

    @Test
    fun theTrialPackageIsLeftOutWhenMoreThanThreeAreOfferedAndEachShowsItsSavingOnAMonth() {
        host.signIn()
        host.tap(R.id.iv_go_to_member)
        host.settle(2)

        val shown = AppHost.texts(page().requireView())
        assertTrue(listOf("$21.0", "$53.0", "$168.0").all { it in shown })
        assertFalse("$12.0" in shown)
        assertEquals(3, shown.count { it == "Month" })
        assertTrue(listOf("Save \n   15%", "Save \n   33%").all { it in shown })
    }

    @Test
    fun theOrdersAndPurchasesSavedByAnInterruptedRunAreTakenUpAtStartAndEachConsumeIsBookedForItsOwnPurchase() {
        BaseDataSaveUtil.googleOrderSet = setOf("T-1")
        UserDataSaveUtil.putPurchaseList(listOf(
            SpPurchase("tk-north", "GPA.1", "T-8801", "1202", "HKD", 25.0),
            SpPurchase("tk-south", "GPA.2", "T-8802", "1203", "HKD", 50.0)
        ))
        val man = host.signIn()
        // The pay log goes to its own host, which can't be had here: what the app sent is in its request log.
        fun payLogs(transaction: String) = ShadowLog.getLogsForTag("LogInterceptor").map { it.msg }
            .filter { it.startsWith("--> GET") && "/gp?" in it && Regex("payTransactionsId=$transaction(&|$)") in it }
            .map { Regex("googleResult=(\\w+)").find(it)!!.groupValues[1] }.toSet()
        host.settle(2) { payLogs("T-8801").size + payLogs("T-8802").size > 2 }

        assertTrue(billingAnswers().any { it.startsWith("onBillingSetupFinished: 3") })
        assertEquals(setOf("T-1"), BaseDataSaveUtil.googleOrderSet)
        assertEquals(listOf("T-8801", "T-8802"), UserDataSaveUtil.getPurchaseList().map { it.TransactionsId })
        // Billing never connected, so nothing was consumed (nor failed).
        assertEquals(setOf("Tack_Back_to_Consume"), payLogs("T-8801") + payLogs("T-8802"))
        assertTrue(money.orders(man.no).isEmpty())

        // Play answers for the second purchase's token, then fails the first's.
        val main = screens().filterIsInstance<MainFragment>().single()
        main.onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), "tk-south")
        main.onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.ERROR).build(), "tk-north")
        host.settle(2) { "Tack_Back_Consume_Fail" in payLogs("T-8801") }

        assertEquals(setOf("Tack_Back_to_Consume", "Tack_Back_Consume_Success_To_Reuqest_Url"), payLogs("T-8802"))
        assertEquals(setOf("Tack_Back_to_Consume", "Tack_Back_Consume_Fail"), payLogs("T-8801"))
        assertEquals(listOf("T-8801"), UserDataSaveUtil.getPurchaseList().map { it.TransactionsId })
    }
}
