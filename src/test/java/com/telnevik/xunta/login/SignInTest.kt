/*
 * Exercises sign-up and sign-in on the login screens against the test server, through AppHost. It
 * covers sign-up by SMS code, sign-in by password and by SMS code, the messages for wrong input,
 * the choice of area code, and the Facebook button. open() starts the app, accepts the terms,
 * picks a login way and returns the area code shown. Tests register members under that code, so it
 * matches what the app sends. Landing screens are read from host.reached, and the other outcomes
 * from toasts and the server's request log.
 */
package com.telnevik.xunta.login

import android.widget.TextView
import com.facebook.FacebookActivity
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.CompleteInfoActivity
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign in and sign up, by phone and SMS code or by phone and password. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Both possible landing screens are in stopAt. host.reached then tells a new member sent to
     * the profile step apart from one sent to the main screen.
     */
    private val host = AppHost().apply { stopAt += listOf(MainActivity::class.java, CompleteInfoActivity::class.java) }
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    /** Opens the login screen [way] from the login home, the terms accepted; returns its area code. */
    private fun open(way: String): String {
        host.start()
        host.settle { host.current is LoginHomeActivity }
        host.tap("Agree")
        host.tap(way)
        return (AppHost.shown(host.current.window.decorView, R.id.tv_area_code) as TextView).text.toString()
    }

    @Test
    fun aNewPhoneNumberSignsUpWithTheCodeAndAPasswordAndGoesToTheProfileStep() {
        // The server's code is fixed before the app asks, so typing the same digits matches.
        state.fixedSmsCode = "123456"
        val area = open("Log in with phone number")
        host.type(R.id.edt_login_account, "912345678")
        host.tap("Next")
        host.type(R.id.vcv_sms_code, "123456")
        host.type(R.id.edt_new_password, "secret1")
        host.type(R.id.edt_confirm_password, "secret1")
        host.tap("Done")
        host.settle(3) { host.reached.isNotEmpty() }

        assertEquals(listOf(CompleteInfoActivity::class.java), host.reached)
        // The new member exists under the area code shown on screen, with the password chosen in
        // the form.
        assertEquals("secret1", state.member(area, "912345678").password)
        assertTrue(BaseDataSaveUtil.isLogin)
        // Logged in but not yet complete, which is why the landing screen was
        // CompleteInfoActivity.
        assertFalse(BaseDataSaveUtil.isCompleteInfo)
    }

    @Test
    fun aMemberLogsInWithThePasswordAndReachesTheMainScreen() {
        val area = open("Log in with account and password")
        // Registered only after open(), because the area code is known only once the screen shows
        // it.
        state.registerMember(area, "912345678", "secret1")
        host.type(R.id.edt_login_account, "912345678")
        host.type(R.id.edt_login_password, "secret1")
        host.tap("Next")
        host.settle(3) { host.reached.isNotEmpty() }

        assertEquals(listOf(MainActivity::class.java), host.reached)
        assertTrue(BaseDataSaveUtil.isLogin && BaseDataSaveUtil.isCompleteInfo)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheAppsMessage() {
        val area = open("Log in with account and password")
        state.registerMember(area, "912345678", "secret1")
        host.type(R.id.edt_login_account, "912345678")
        host.type(R.id.edt_login_password, "secret2")
        host.tap("Next")

        assertEquals("Wrong account or password", host.toast())
        assertTrue(host.reached.isEmpty())
    }

    @Test
    fun aMemberLogsInWithAnSmsCode() {
        state.fixedSmsCode = "654321"
        val area = open("Log in with phone number")
        // The number already belongs to a member, so the code logs in instead of starting a
        // sign-up.
        state.registerMember(area, "912345678", "secret1")
        host.type(R.id.edt_login_account, "912345678")
        host.tap("Next")
        host.type(R.id.vcv_sms_code, "654321")
        host.settle(3) { host.reached.isNotEmpty() }

        assertEquals(listOf(MainActivity::class.java), host.reached)
    }

    @Test
    fun theChosenAreaCodeIsTheOneTheCodeIsSentTo() {
        val area = open("Log in with phone number")
        // Tapping the shown area code opens the list of areas to choose from.
        host.tap(area)
        host.tap("Cambodia +855")
        assertEquals("+855", (AppHost.shown(host.current.window.decorView, R.id.tv_area_code) as TextView).text)

        host.type(R.id.edt_login_account, "912345678")
        host.tap("Next")
        // The check is on the request body: it must carry the chosen code without its plus sign.
        assertTrue(host.server.requests().any { it.path() == "/api/sms/captcha/send" && it.body().contains("\"areaCode\":\"855\"") })
    }

    @Test
    fun aWrongCodeAndAnEmptyPhoneShowTheAppsMessages() {
        state.fixedSmsCode = "123456"
        open("Log in with phone number")
        // Next is tapped while the phone field is still empty.
        host.tap("Next")
        assertEquals("Please enter your phone number", host.toast())

        host.type(R.id.edt_login_account, "912345678")
        host.tap("Next")
        host.type(R.id.vcv_sms_code, "111111")

        assertEquals("Wrong verification code", host.toast())
        assertTrue(host.reached.isEmpty())
    }

    @Test
    fun theFacebookButtonOpensFacebooksSignIn() {
        // Added before start, so the Facebook screen is recorded in host.reached, and the current
        // activity stays the login home.
        host.stopAt += FacebookActivity::class.java
        host.start()
        host.settle { host.current is LoginHomeActivity }
        host.tap("Agree")
        host.tap("More login options")
        host.tap("Continue with Facebook")

        assertEquals(listOf(FacebookActivity::class.java), host.reached)
        assertTrue(host.current is LoginHomeActivity)
    }
}
