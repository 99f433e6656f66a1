/*
 * Checks the login home's first-open terms dialog, the user agreement link and the language
 * picker. Results are read both from the shown texts and from the values BaseDataSaveUtil keeps.
 * Each test starts the app through AppHost and waits for LoginHomeActivity before it does
 * anything.
 */
package com.telnevik.xunta.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.web.ExternalLinkActivity
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the login home: the terms on first open, and the language. */
@RunWith(RobolectricTestRunner::class)
class LoginHomeTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun openLoginHome() {
        host.start()
        host.settle { host.current is LoginHomeActivity }
        assertTrue(host.current is LoginHomeActivity)
    }

    @Test
    fun theFirstOpenAsksForTheTermsAndOnlyAcceptingEndsIt() {
        openLoginHome()
        assertTrue(host.texts().contains("Welcome"))

        host.tap("Decline")
        // After Decline, both saved flags still read as a first open without agreement, even
        // though the dialog text is gone.
        assertTrue(BaseDataSaveUtil.firstOpen)
        assertFalse(BaseDataSaveUtil.isAgreeProtocol)
        assertFalse(host.texts().contains("Welcome"))

        // Leaving and coming back brings the dialog up again, since the terms were never accepted.
        host.leaveAndReturn()
        host.tap("Agree")
        assertFalse(BaseDataSaveUtil.firstOpen)
        assertTrue(BaseDataSaveUtil.isAgreeProtocol)
    }

    @Test
    fun theUserAgreementOpensInTheWebPage() {
        openLoginHome()
        host.tap("Agree")

        // Windows are searched newest first, so the protocol text of the topmost window is the one
        // used.
        val protocol = host.windows().asReversed().firstNotNullOf { root ->
            root.findViewById<TextView>(com.telnevik.xunta.R.id.tv_bottom_protocol)
        }
        val text = protocol.text as Spanned
        val start = text.toString().indexOf("User Agreement")
        // The span is looked up at the phrase's first character and clicked directly. single()
        // fails if no span, or more than one, covers that character.
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(protocol)
        host.settle { host.current is ExternalLinkActivity }

        assertTrue(host.current is ExternalLinkActivity)
    }

    @Test
    fun choosingEnglishFromTheListChangesTheLanguageAndKeepsIt() {
        // Set before start, so the login home opens with this language already chosen.
        CacheUtil.setLanguageType("vi-VN")
        openLoginHome()
        host.tap("Agree")
        assertTrue(host.texts().toString(), host.texts().contains("Tiếng Việt"))

        host.tap("Tiếng Việt")
        host.tap("English")

        assertEquals("en-US", BaseDataSaveUtil.languageType)
        assertTrue(host.texts().contains("English"))
        assertFalse(host.texts().contains("Tiếng Việt"))
    }
}
