/*
 * Checks the withdrawal screen: the balance shown from beans, a withdrawal within it booked on the
 * server and deducted, one past it refused, and the amount field's cap and minimum. openWithdrawal
 * signs a woman in with a set number of beans and opens the screen. withdraw fills in the account
 * and amount and confirms with two taps.
 */
package com.telnevik.xunta.money

import android.view.View
import android.widget.EditText
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Member
import standin.server.MoneyState

/** Withdrawing earnings from the wallet, within the balance and past it. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val host = AppHost()
    private val money get() = host.server.state().area(MoneyState::class.java) { MoneyState() }

    @After
    fun stop() = host.stop()

    /** A member with [beans] beans (5000 is 50 at 100 beans a unit) on the withdrawal screen. */
    private fun openWithdrawal(beans: Long = 5000): Member {
        val member = host.signIn(gender = 2, name = "Lan")
        member.beans = beans
        host.tap("Me")
        host.settle(2)
        host.tap("Wallet")
        host.settle(2)
        host.tap("Withdraw")
        host.settle(2)
        return member
    }

    private fun withdraw(amount: String) {
        host.type(R.id.edit_withdraw_account, "0812345678")
        host.type(R.id.edit_withdraw_price, amount)
        host.tap("Withdraw coins")
        host.tap("Confirm withdrawal")
        host.settle(2)
    }

    @Test
    fun aMemberPicksAWayAndWithdrawsWithinTheBalance() {
        val member = openWithdrawal()
        // The default 5000 beans are shown as 50.
        assertTrue("50" in host.texts())
        host.tap(R.id.rl_withdraw_way)
        host.tap("GCash")
        // At 100 beans a unit, 30 is 3000 beans: 5000 minus 3000 leaves 2000, and the withdrawal
        // record holds 3000.
        withdraw("30")

        assertEquals("Thank you for your patience", host.toast())
        assertEquals(2000L, member.beans)
        val done = money.withdrawals(member.no).single()
        assertEquals("12", done.accountType)
        assertEquals("0812345678", done.accountNo)
        assertEquals(3000L, done.beans)
    }

    @Test
    fun aWithdrawalPastTheBalanceIsRefused() {
        val member = openWithdrawal()
        // 60 is 6000 beans, more than the 5000 held, so the beans and the server's withdrawals
        // stay unchanged.
        withdraw("60")

        assertEquals("The amount is more than your balance", host.toast())
        assertEquals(5000L, member.beans)
        assertTrue(money.withdrawals(member.no).isEmpty())
    }

    @Test
    fun anAmountPastTheLimitIsCutTo250AndABalanceUnder20StillCannotWithdraw() {
        openWithdrawal(beans = 1000)
        host.type(R.id.edit_withdraw_account, "0812345678")
        // The twelve digits are cut to 250. 1000 beans is 10, under 20, so the button stays
        // disabled even with an account and amount filled in.
        host.type(R.id.edit_withdraw_price, "123456789012")

        assertEquals("250", host.current.findViewById<EditText>(R.id.edit_withdraw_price).text.toString())
        assertFalse(host.current.findViewById<View>(R.id.tv_btn_withdraw).isEnabled)
    }
}
