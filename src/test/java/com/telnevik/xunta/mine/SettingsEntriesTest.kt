/*
 * Checks that three rows of the settings list each open their own screen. The settings icon on the
 * Me page opens the list, each row is tapped by its label, and back returns to the list before the
 * next row. The first two rows are checked by the fragment on screen, and help and feedback by a
 * text its screen shows.
 */
package com.telnevik.xunta.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.mine.setting.AgreementFragment
import com.telnevik.xunta.ui.fragment.mine.setting.LanguageChangeFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings entries reach their screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsEntriesTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun theLanguageAgreementAndHelpEntriesReachTheirScreens() {
        host.signInAs("912345678", 1, "Minh")
        host.openMe()
        host.tap(R.id.iv_mind_setting)
        host.tapRow(R.id.rv_setting_item_list, "Language settings")
        assertTrue(host.fragments().any { it is LanguageChangeFragment })
        // Back returns to the settings list so that the next row can be tapped there.
        host.back()
        host.tapRow(R.id.rv_setting_item_list, "Agreement")
        assertTrue(host.fragments().any { it is AgreementFragment })
        host.back()
        host.tapRow(R.id.rv_setting_item_list, "Help and feedback")
        // The wait's condition is asserted again afterwards, so the test fails on it.
        host.settle(2) { "Online customer service" in host.texts() }
        assertTrue("Online customer service" in host.texts())
    }
}
