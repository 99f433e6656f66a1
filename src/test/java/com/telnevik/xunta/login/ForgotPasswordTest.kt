/*
 * Covers resetting a forgotten password from the login help page, and what the old password does
 * afterwards. The app runs through AppHost, with the test server's state. openPasswordLogin reads
 * the area code the login screen shows and registers the member under it, so later lookups by area
 * and phone hit the same record; it must run after the screen is open. Arriving at MainActivity is
 * read from host.reached.
 */
package com.telnevik.xunta.login

import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.EncounterProblemsActivity
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forgotten password is reset by SMS code, through the help page of the login screens. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    /**
     * MainActivity is added to stopAt so that arriving there shows up in host.reached, which both
     * tests assert on.
     */
    private val host = AppHost().apply { stopAt += MainActivity::class.java }
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    /** Opens the password login with a member registered under its area code; returns that code. */
    private fun openPasswordLogin(): String {
        host.start()
        host.settle { host.current is LoginHomeActivity }
        host.tap("Agree")
        host.tap("Log in with account and password")
        val area = (AppHost.shown(host.current.window.decorView, R.id.tv_area_code) as TextView).text.toString()
        state.registerMember(area, "912345678", "secret1")
        return area
    }

    @Test
    fun theHelpPageResetsTheForgottenPasswordAndOnlyTheNewOneLogsIn() {
        // Fixed before the app asks for a code, so the code typed later matches what the server
        // checks.
        state.fixedSmsCode = "246810"
        val area = openPasswordLogin()
        host.tap("Login Problems?")
        assertTrue(host.current is EncounterProblemsActivity)

        host.tap("Forgot password?")
        // The reset form opens back on LoginHomeActivity, and settle waits for that.
        host.settle(2) { host.current is LoginHomeActivity }
        host.type(R.id.edt_login_account, "912345678")
        host.tap("Next")
        host.type(R.id.vcv_sms_code, "246810")
        host.type(R.id.edt_new_password, "better22")
        host.type(R.id.edt_confirm_password, "better22")
        host.tap("Done")
        host.settle(3) { host.reached.isNotEmpty() }

        assertEquals(listOf(MainActivity::class.java), host.reached)
        assertEquals("better22", state.member(area, "912345678").password)
    }

    @Test
    fun theOldPasswordNoLongerLogsInAfterAReset() {
        // Setting the password straight on the record gives the state after a reset without
        // running the form again.
        openPasswordLogin().let { state.member(it, "912345678").password = "better22" }
        host.type(R.id.edt_login_account, "912345678")
        host.type(R.id.edt_login_password, "secret1")
        host.tap("Next")

        assertEquals("Wrong account or password", host.toast())
        assertTrue(host.reached.isEmpty())
    }
}
