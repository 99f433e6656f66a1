/*
 * Drives the settings screens and checks both what the app shows and what the host's server
 * records. The backpack lists privileges and gifts granted on the server, the privacy switches
 * write the member's social visibility, and a password change is stored on the server and must
 * then be used at login. Each test signs in and opens the list through openSettings, then taps
 * rows by their labels. Both password tests share the steps in changePassword.
 */
package com.telnevik.xunta.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import com.zentevel.dynamicdomain.SaveApiUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.MineHandlers
import standin.server.MineState

/** Privileges, privacy, password and logging out, and the other settings entries. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = AppHost()
    /**
     * Read afresh on each use, so every test reaches the state of its own host's server.
     */
    private val state get() = host.server.state()
    /**
     * The MineState area of that state, looked up by class, with the lambda supplying a new one
     * when needed.
     */
    private val mine get() = state.area(MineState::class.java) { MineState() }

    @After
    fun stop() = host.stop()

    private fun openSettings() {
        host.openMe()
        host.tap(R.id.iv_mind_setting)
    }

    @Test
    fun theBackpackShowsThePrivilegesAndGifts() {
        host.signInAs("912345678", 1, "Minh") {
            // Done in the sign-in block, where `it` is the member being signed in.
            mine.grantPrivilege(it.no, MineHandlers.SOCIAL_UNLOCK_PRIVILEGE, "Unlock social account", 3)
            mine.grantGift(it.no, "rose", "Rose", 2)
        }
        openSettings()
        host.tapRow(R.id.rv_setting_item_list, "My privileges")

        // The privilege granted 3 times shows as "3 /times", and the gift count 2 shows as its own
        // text.
        assertTrue(host.shows("3 /times") && "2" in host.texts())
    }

    @Test
    fun socialAccountsAreHiddenFromOthersInThePrivacySettings() {
        // Lan has a Facebook account, so switching social visibility off goes through to the
        // server.
        val lan = host.signInAs("912345678", 2, "Lan") { it.facebook = "lanfb88" }
        openSettings()
        host.tapRow(R.id.rv_setting_item_list, "Privacy settings")
        host.tap(R.id.sv_privacy_social_off)

        // After the off switch the server holds "0" for Lan.
        assertEquals("0", mine.socialVisible(lan.no))
    }

    @Test
    fun withoutASocialAccountThereIsNothingToHide() {
        val minh = host.signInAs("912345678", 1, "Minh")
        openSettings()
        host.tapRow(R.id.rv_setting_item_list, "Privacy settings")
        host.tap(R.id.sv_privacy_social_on)

        // Minh has no social account, so the app refuses with this toast and the server value
        // stays "1".
        assertEquals("You have not added a social account yet", host.toast())
        assertEquals("1", mine.socialVisible(minh.no))
    }

    /**
     * Shared by both password tests: opens account and security, types the old and new passwords,
     * then confirms.
     */
    private fun changePassword(old: String, new: String) {
        openSettings()
        host.tapRow(R.id.rv_setting_item_list, "Account and security")
        host.tap("Change password")
        host.type(R.id.edit_amend_psd_old_psd, old)
        host.type(R.id.edit_amend_psd_new_psd, new)
        host.tap("OK")
    }

    @Test
    fun theNewPasswordReplacesTheOldOneAndTheMemberLogsOut() {
        val minh = host.signInAs("912345678", 1, "Minh")
        // The last assertion expects host.reached to hold only MainActivity after the member logs
        // in again.
        host.stopAt += MainActivity::class.java
        changePassword("secret1", "secret2")
        assertEquals("Changed successfully", host.toast())
        // The server now holds secret2. The test with the wrong old password shows that sign-in
        // gave Minh secret1.
        assertEquals("secret2", minh.password)

        host.tap("Log out")
        host.tap("OK")
        host.settle(3) { host.current is LoginHomeActivity }
        assertTrue(host.current is LoginHomeActivity)
        // Logging out clears the saved settings, the server domain too: the host points the app at it again.
        SaveApiUtil.setCurrentDomain(host.server.url())
        host.tap("Log in with account and password")
        host.type(R.id.edt_login_account, "912345678")
        host.type(R.id.edt_login_password, "secret1")
        host.tap("Next")
        // On the same login screen the old password is refused and the new one is accepted.
        assertEquals("Wrong account or password", host.toast())
        host.type(R.id.edt_login_password, "secret2")
        host.tap("Next")
        host.settle(3) { host.reached.isNotEmpty() }
        assertEquals(listOf(MainActivity::class.java), host.reached)
    }

    @Test
    fun aWrongOldPasswordIsRefusedWithTheAppsMessage() {
        val minh = host.signInAs("912345678", 1, "Minh")
        changePassword("secret9", "secret2")

        // secret9 is not Minh's password, so the server keeps secret1 and the app shows its own
        // message.
        assertEquals("The current password is incorrect", host.toast())
        assertEquals("secret1", minh.password)
    }
}
