/*
 * Starts the app from the splash screen and checks where start-up lands. With the server up, the
 * app fetches the function settings and the version and saves what they say. A maintenance notice
 * from the version keeps the app on the splash with a popup. With the server stopped, the app
 * still reaches the login home but saves no club setting.
 */
package com.telnevik.xunta.start

import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.SplashActivity
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Open the app and get a working, configured session. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun freshInstallTakesTheServersSettingsAndReachesTheLoginHome() {
        // Set before start so the saved club flag can be checked: true here, and false in the test
        // without a server.
        host.server.state().arraigned.hide_club = true
        host.start()
        assertTrue(host.current is SplashActivity)

        host.settle { host.current is LoginHomeActivity }

        assertTrue(host.current is LoginHomeActivity)
        val asked = host.server.requests().map { it.path() }
        assertTrue(asked.toString(), "/api/arraignment/func" in asked && "/api/version" in asked)
        assertTrue(UserDataSaveUtil.getClub())
    }

    @Test
    fun aMaintenanceNoticeFromTheVersionShowsOnTheSplash() {
        host.server.state().setMaintenance("Maintenance", "Back at 10:00")
        host.start()

        host.settle(2)

        assertTrue(host.current is SplashActivity)
        // The notice is found as the latest popup window, and its text is searched in the popup's
        // content view.
        val notice = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(notice != null && notice.isShowing)
        assertTrue(AppHost.texts(notice.contentView).joinToString().contains("Back at 10:00"))
    }

    @Test
    fun withoutTheServerItStillReachesTheLoginHome() {
        host.server.stop()
        host.start()

        host.settle { host.current is LoginHomeActivity }

        assertTrue(host.current is LoginHomeActivity)
        // No request reached the stopped server, so getClub stays false.
        assertEquals(0, host.server.requests().size)
        assertFalse(UserDataSaveUtil.getClub())
    }
}
