package com.telnevik.xunta.mine

import android.webkit.WebView
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.web.ExternalLinkActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The agreement opens as a web page, whose `login` call through the `android` bridge opens the login home. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun theWebPagesLoginCallOpensTheLoginHome() {
        host.signInAs("912345678", 1, "Minh")
        host.openMe()
        host.tap(R.id.iv_mind_setting)
        host.tapRow(R.id.rv_setting_item_list, "Agreement")
        host.tap(R.id.rl_user_agreement)
        host.settle(2) { host.current is ExternalLinkActivity }
        val page = host.current.findViewById<WebView>(R.id.link_web_view)
        val bridge = shadowOf(page).getJavascriptInterface("android") as ExternalLinkActivity

        // The page sends its JSON quoted and escaped; a key other than login leaves it open.
        bridge.goToOtherPage("\"{\\\"key\\\":\\\"share\\\"}\"")
        host.settle(1)
        assertTrue(host.current is ExternalLinkActivity)
        bridge.goToOtherPage("\"{\\\"key\\\":\\\"login\\\",\\\"value\\\":\\\"home\\\"}\"")
        host.settle(2) { host.current is LoginHomeActivity }
        assertTrue(host.current is LoginHomeActivity)
    }
}
