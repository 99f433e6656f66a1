/*
 * Opens the login home, accepts the terms, goes to the help page and checks that choosing customer
 * service shows a contact option. The assertion message is the full list of shown texts, so a
 * failure shows what appeared instead.
 */
package com.telnevik.xunta.login

import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.EncounterProblemsActivity
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help page from the login screens, with its ways out. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun theHelpPageOffersTheCustomerService() {
        host.start()
        host.settle { host.current is LoginHomeActivity }
        host.tap("Agree")
        host.tap("Login Problems?")
        assertTrue(host.current is EncounterProblemsActivity)

        host.tap("Contact customer service")

        assertTrue(host.texts().toString(), host.texts().contains("Whatsapp"))
    }
}
