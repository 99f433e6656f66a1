/*
 * Checks publishing a post from the posts tab. openNewPost signs in and then sets the man's coins
 * and VIP level under the state lock before opening the editor, so the pricing sees them. Pictures
 * arrive by calling the gallery's result listener, and voice clips by holding a touch on the
 * recorder across the app's clock. submit waits in real time because Submit ignores quick taps.
 * Results are read from toasts, the main screen's destination and the server's list of dynamics.
 */
package com.telnevik.xunta.dynamic

import android.Manifest
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.DynamicState
import standin.server.Member

/** A member publishes a dynamic (post) with text and a picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewDynamicTest {
    private val host = AppHost()
    private val state get() = host.server.state()
    private val dynamics get() = state.area(DynamicState::class.java, ::DynamicState)

    @After
    fun stop() = host.stop()

    /** Signs in a man with [coins] (and VIP level [vip]) and opens the new-post screen from the posts tab. */
    private fun openNewPost(coins: Long = 0, vip: Int = 0): Member {
        val member = host.signInTo("Posts")
        synchronized(state) {
            // These are set after sign-in but before New post, so the editor sees this balance and
            // VIP level.
            member.coins = coins
            member.vip = vip
        }
        host.tap("New post")
        return member
    }

    /** Picks a picture in the gallery the app opens (the picker answers through its result listener). */
    private fun pickPicture() {
        val file = File(host.app.cacheDir, "beach.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker activity is stopped at, and the test answers for it by calling the listener
        // below.
        host.stopAt += com.luck.picture.lib.PictureSelectorActivity::class.java
        host.tap(R.id.iv_item_add)
        // Both path and androidQToPath point at the written file, along with its 8 by 8 size.
        val picked = LocalMedia().apply { path = file.path; androidQToPath = file.path; mimeType = "image/png"; width = 8; height = 8 }
        PictureSelectionConfig.listener.onResult(mutableListOf(picked))
        host.settle(1)
    }

    /** The app takes a tap on Submit only 1.5 s (real time) after the last tap it took. */
    private fun submit() {
        Thread.sleep(1500)
        host.tap("Submit")
    }

    /** Holds a finger on the view with the id [id] for [seconds] of the app's time. */
    private fun hold(id: Int, seconds: Long) {
        // Searches the windows starting from the last one, so a view in a later window wins over
        // one beneath it.
        val view = host.windows().asReversed().firstNotNullOf { AppHost.shown(it, id) }
        // Touches one pixel inside the view's top-left corner, measured from the view's left and
        // top.
        val x = view.left + 1f
        val y = view.top + 1f
        // The down and up events share one down time. The up event's time is read after the hold,
        // so the gesture spans the whole wait.
        val now = SystemClock.uptimeMillis()
        host.current.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // settle lets [seconds] of the app's time pass while the finger stays down.
        host.settle(seconds)
        host.current.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        host.settle(1)
    }

    @Test
    fun aMemberPostsTextAndAPictureSeesItInTheFeedAndDeletesIt() {
        val member = openNewPost(coins = 500)
        host.type(R.id.edt_dynamic_content_input, "Sunset at the beach")
        pickPicture()
        submit()
        // A post costs 50 coins, so 500 − 50 leaves the 450 checked below.
        host.tap("Post(50coins)")
        host.settle(2)

        assertEquals("Posted successfully", host.toast())
        assertTrue(host.texts().contains("Sunset at the beach"))
        val posted = synchronized(state) { dynamics.dynamics().single() }
        // There is exactly one post, by this member, with one image attachment.
        assertEquals(member.no to 1, posted.memberNo to posted.attachments("image").size)
        assertEquals(450L, member.coins)
        // The feed loads the photo from the image server that /api/version named.
        val photo = "/" + posted.attachments("image").single().path
        host.settle(3) { host.server.requests().any { it.path().startsWith(photo) } }
        assertTrue(host.server.requests().any { it.method() == "GET" && it.path().startsWith(photo) })

        host.tap(R.id.iv_dynamic_more)
        host.tap("Delete")
        host.settle(2)
        // Deleting marks the post as deleted on the server and removes it from the feed.
        assertTrue(posted.deleted)
        assertFalse(host.texts().contains("Sunset at the beach"))
    }

    @Test
    fun aVoiceClipHeldOnTheRecorderGoesWithThePost() {
        openNewPost(vip = 1)
        // Recording needs these permissions, and they are granted before the recorder opens.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host.tap("Tap to record")
        // A 6-second hold, so the stored clip must last at least 5000 ms.
        hold(R.id.record_center_control, seconds = 6)
        host.tap(R.id.record_center_control)
        submit()
        host.settle(2)

        val voice = synchronized(state) { dynamics.dynamics().single().attachments("voice").single() }
        assertTrue(voice.bytes.isNotEmpty() && voice.duration >= 5000)
    }

    @Test
    fun postingWithNothingFilledInGetsTheAppsMessage() {
        openNewPost()
        submit()

        assertEquals("Content cannot be empty", host.toast())
        // Empty content is refused before the app even asks whether posting must be paid for.
        assertTrue(host.server.requests("GET", "/api/consume/check/postNews").isEmpty())
    }

    @Test
    fun aManWithoutCoinsForThePaidPostIsSentToTheWallet() {
        openNewPost(coins = 0)
        host.type(R.id.edt_dynamic_content_input, "Hello everyone")
        submit()
        host.tap("Post(50coins)")
        host.settle(2)

        // With no coins, the prompt's Post leads to the wallet screen, and no post is stored.
        assertEquals(R.id.wallet_fragment, host.destination())
        assertTrue(synchronized(state) { dynamics.dynamics().isEmpty() })
    }

    @Test
    fun aVipPostsForFreeWithoutTheCoinPrompt() {
        // At VIP level 1 the coin prompt is skipped, so the coins stay at 500.
        val member = openNewPost(coins = 500, vip = 1)
        host.type(R.id.edt_dynamic_content_input, "Members post for free")
        submit()
        host.settle(2)

        assertEquals("Posted successfully", host.toast())
        assertEquals(500L, member.coins)
        assertEquals("Members post for free", synchronized(state) { dynamics.dynamics().single().content })
    }
}
