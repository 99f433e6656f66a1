/*
 * Checks the task centre and the daily-task window against the tasks in the server's MoneyState.
 * Claiming a task pays coins, a section with no tasks is hidden, and an unfinished task leads to
 * where it is done. A collected daily reward shows up in the wallet balance and in its bills. The
 * task-centre tests go through openTaskCentre, which answers the start-up prompt first.
 */
package com.telnevik.xunta.money

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.mine.TaskCenterFragment
import com.telnevik.xunta.ui.fragment.mine.WalletFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.MoneyState

/** Tasks and daily rewards, from the home page's task window and the daily-task window. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private val host = AppHost()
    /**
     * Read afresh on each use, from this host's server.
     */
    private val money get() = host.server.state().area(MoneyState::class.java) { MoneyState() }

    @After
    fun stop() = host.stop()

    /**
     * Only one level of child fragments is searched, and the last visible one counts as the page
     * on top.
     */
    private fun page(): Fragment = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.last { it.isVisible }

    /** Answers the start-up prompt, after which the home page offers its task window; opens the task centre. */
    private fun openTaskCentre() {
        host.tap("Cancel")
        host.settle(3)
        host.tap("Go")
        host.settle(2)
        // Stops the test at a failed navigation instead of at a later tap on the wrong screen.
        assertTrue(page() is TaskCenterFragment)
    }

    @Test
    fun aFinishedTaskIsClaimedInTheTaskCentre() {
        val man = host.signIn()
        openTaskCentre()
        host.tap("Claim")
        host.settle(2)

        assertEquals("Claimed successfully", host.toast())
        // Claiming pays the task's 30 coins into the member's balance on the server.
        assertEquals(30L, man.coins)
        assertTrue("Completed" in AppHost.texts(page().requireView()))
    }

    @Test
    fun withOnlyNewbieTasksLeftOnlyTheNewbieSectionShows() {
        host.signIn()
        // Removes the daily tasks on the server after sign-in but before the task centre loads
        // them, so only newbie tasks are left.
        money.tasks.removeIf { it.kind == "daily" }
        openTaskCentre()

        val view = page().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rl_task_center_new).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.rl_task_center_everyday).visibility)
    }

    @Test
    fun anUnfinishedTaskOpensTheScreenWhereItIsDone() {
        host.signIn()
        openTaskCentre()
        host.tap("Not done")
        host.settle(2)

        // The unfinished task is done in the wallet, so tapping it opens WalletFragment.
        assertTrue(page() is WalletFragment)
    }

    @Test
    fun aWomanCollectsADailyRewardAndSeesHerBalanceAndBillsChange() {
        val woman = host.signIn(gender = 2, name = "Lan")
        // Five chats of progress make the chat task claimable in the daily-task window.
        money.addProgress(woman.no, "ACTIVITY_TASK_CHAT", 5)
        host.tap(R.id.iv_go_to_invite)
        host.settle(2)
        host.tap("Claim")
        host.settle(2)
        assertTrue("+20 ZCoins" in host.texts())
        host.tap("Great")
        // Closes the window so that the bottom tabs can be tapped.
        host.tap(R.id.iv_daily_task_close)

        host.tap("Me")
        host.settle(2)
        host.tap("Wallet")
        host.settle(2)
        // The 20-coin reward is on the server and in the wallet's balance, and the bill names the
        // task it came from.
        assertEquals(20L, woman.coins)
        assertTrue("20" in AppHost.texts(page().requireView()))
        host.tap("Wallet details")
        host.settle(2)
        assertTrue("Task reward「Chat with 5 members」" in AppHost.texts(page().requireView()))
    }
}
