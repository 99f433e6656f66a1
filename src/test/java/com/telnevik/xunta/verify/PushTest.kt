/*
 * Feeds FCM messages straight into the app's messaging service and follows what happens. A push
 * becomes a notification whose tap opens the page named by its router. A push while the app is
 * open shows an in-app window that leads to the same page. Each tap is counted on the server under
 * the push's settingId. Further tests check a pop-up notice from the server on the home page, and
 * a new token that is saved and later bound to the member. fragments() walks the whole tree, and
 * clicks reads the server's counts under its lock.
 */
package com.telnevik.xunta.verify

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.service.XunTaFirebaseMessagingService
import com.telnevik.xunta.ui.fragment.mine.MemberCentreFragment
import com.telnevik.xunta.ui.fragment.mine.verification.FemaleVerificationCenterFragment
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.VerifyModels
import standin.server.VerifyState

/** A push becomes a notification; opening it (or the in-app window) leads to the page it names. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val host = AppHost()
    private val state get() = host.server.state()
    /**
     * Built and created only on first use, after the host is in place.
     */
    private val service by lazy { Robolectric.buildService(XunTaFirebaseMessagingService::class.java).create().get() }

    @After
    fun stop() {
        // EventBus is process-wide: this test's activities must not receive the next test's pushes.
        host.screens.filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }
        // Unregistering before stopping leaves no activity of this test on the bus.
        host.stop()
    }

    /** What FCM hands the service: a notification part and the app's payload. */
    private fun push(router: String, settingId: String) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Xunta")
        putString("gcm.n.body", "You have news")
        putString("android", router)
        putString("settingId", settingId)
    })

    private fun fragments(): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    private fun clicks(settingId: String) = synchronized(state) {
        // A push that was never tapped counts 0.
        state.area(VerifyState::class.java, ::VerifyState).pushClicks[settingId] ?: 0
    }

    @Test
    fun tappingThePushNotificationOpensThePageItNames() {
        host.signIn(gender = 2, name = "Lan")
        // Router for the verification centre, pushed to a signed-in woman.
        service.onMessageReceived(push("com.xunta.Authenticationcenter", "7"))
        val manager = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posted to the channel the app made at start (Android shows nothing on a channel that isn't there).
        assertTrue(manager.getNotificationChannel("1") != null)
        // Exactly one notification must have been posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Xunta", shadowOf(notification).contentTitle)

        // The user taps the notification.
        host.app.startActivity(shadowOf(notification.contentIntent).savedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // For a woman the verification centre is FemaleVerificationCenterFragment.
        host.settle(5) { fragments().any { it is FemaleVerificationCenterFragment } }

        assertTrue(fragments().any { it is FemaleVerificationCenterFragment })
        // The tap is counted once on the server for settingId 7.
        assertEquals(1, clicks("7"))
    }

    @Test
    fun aPushWhileTheAppIsOpenShowsItsWindowWhichLeadsToThePage() {
        host.signIn(gender = 2, name = "Lan")
        service.onMessageReceived(push("com.xunta.Authenticationcenter", "8"))
        host.settle(1)
        // The push's body text appears in the in-app window.
        assertTrue(host.texts().contains("You have news"))

        host.tap("You have news")
        host.settle(3) { fragments().any { it is FemaleVerificationCenterFragment } }
        assertTrue(fragments().any { it is FemaleVerificationCenterFragment })
        assertEquals(1, clicks("8"))
    }

    @Test
    fun aPageForTheOtherSexIsNotOpenedButTheTapIsStillCounted() {
        host.signIn(gender = 2, name = "Lan")
        // Lan is a woman, so the VIP centre router doesn't open MemberCentreFragment, but the tap
        // on her window is still counted.
        service.onMessageReceived(push("com.xunta.VIPcenter", "9"))
        host.settle(1)
        host.tap("You have news")
        host.settle(2)

        assertTrue(fragments().none { it is MemberCentreFragment })
        assertEquals(1, clicks("9"))
    }

    @Test
    fun aPopUpNoticeOnTheServerShowsOnTheHomePageAndItsCloseIsRecorded() {
        val verify = state.area(VerifyState::class.java, ::VerifyState)
        // Added before sign-in, so the notice is on the server when the home page asks for it.
        synchronized(state) { verify.pops += VerifyModels.PushPop().apply { id = 3; content = "Happy New Year from Xunta!" } }
        val member = host.signIn(gender = 2, name = "Lan")
        // The home page asks for its notices once the overlay prompt is answered.
        host.tap("Cancel")
        host.settle(2) { "Happy New Year from Xunta!" in host.texts() }

        assertTrue("Happy New Year from Xunta!" in host.texts())
        // The server holds id 3 as closed for Lan.
        assertEquals(setOf(3), synchronized(state) { verify.closedPops[member.no] })
    }

    @Test
    fun aNewPushTokenIsKeptAndBoundToTheMember() {
        val member = host.signIn()
        service.onNewToken("fcm-token-1")
        // The token is saved on the device at once.
        assertEquals("fcm-token-1", BaseDataSaveUtil.pushToken)
        // Leaving and returning gives the app the chance to send the saved token to the server.
        host.leaveAndReturn()
        host.settle(2) { member.pushRegistrationId != null }

        assertEquals("fcm-token-1", member.pushRegistrationId)
        // The server binds the token with registration type 2.
        assertEquals(2, member.pushRegistrationType)
    }
}
