package com.telnevik.xunta.mine

import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member's own page, a new avatar, and the profile edited from the settings. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val host = AppHost()
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    @Test
    fun theMePageShowsTheMemberAndANewAvatar() {
        val lan = host.signInAs("912345678", 2, "Lan") {
            it.coins = 25
            // Two visitors, so the count on the page must read "2".
            it.visitors += listOf("900000001", "900000002")
        }
        host.openMe()
        host.screen()
        assertTrue(host.texts().containsAll(listOf("Lan", "ID:${lan.no}", "25")))
        assertEquals("2", (host.windows().firstNotNullOf { AppHost.shown(it, R.id.tv_mind_task_count) } as TextView).text.toString())

        host.tap(R.id.iv_mind_avatar)
        host.pick(photo("face"))

        val iconPath = state.memberByNo(lan.no).iconPath
        // The new avatar is stored under the server's /files/avatar/ path.
        assertTrue(iconPath.startsWith(host.server.url() + "/files/avatar/"))
        // The app's view model holds the same path the server stored.
        assertEquals(iconPath, (host.current as BaseActivity<*>).appViewModel.selfMemberInfo.value?.iconPath)
    }

    @Test
    fun theProfileEditedFromTheSettingsIsSavedAndShown() {
        val lan = host.signInAs("912345678", 2, "Lan") {
            it.facebook = "lanfb88"
            it.iconPath = "https://img.example/lan.png"
            // City and label are taken from the server's profile data, so they match the choices
            // the edit screen loads.
            it.residentCityIds += state.profileData.defaultCityId
            it.residentCityNames += state.profileData.city(state.profileData.defaultCityId).name
            it.labels += "1"
            it.labelNames += state.profileData.label("1").name
        }
        host.openMe()
        host.tap(R.id.iv_mind_setting)
        host.tap("Edit profile")
        host.type(R.id.edt_nickname_input, "Lan Anh")
        host.tap("Save")

        assertEquals("Changed successfully", host.toast())
        assertEquals("Lan Anh", state.memberByNo(lan.no).name)
        host.back()
        // Going back to the "me" page shows the new name.
        assertTrue(host.texts().contains("Lan Anh"))
    }
}
