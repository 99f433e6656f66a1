/*
 * Robolectric tests that walk a woman through the verification center. openCenter signs her in,
 * sets her member type to a level in the server state and opens the center from Me; click and page
 * then move between the pager's center page (0) and upload page (1). pick imitates the gallery
 * with temporary PNG files handed to PictureSelectionConfig.listener, and each test checks the
 * latest VerifyState request, the server's recorded POSTs, the screen texts or the toast.
 */
package com.telnevik.xunta.verify

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.mine.verification.FemaleVerificationCenterFragment
import com.telnevik.xunta.ui.fragment.mine.verification.VerificationCenterFragment
import com.telnevik.xunta.ui.fragment.mine.verification.VerificationUploadFragment
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Member
import standin.server.VerifyState

/** A woman verifies herself in the verification center (real-person check, then goddess photos). */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    /**
     * PictureSelectorActivity joins the host's stopAt set; the tests never drive that gallery
     * screen, and pick answers it through the listener instead.
     */
    private val host = AppHost().apply { stopAt += PictureSelectorActivity::class.java }
    private val state get() = host.server.state()
    private val verify get() = state.area(VerifyState::class.java, ::VerifyState)

    @After
    fun stop() = host.stop()

    /** Signs in as a woman at verification level [level] (Member.type) and opens the center from Me. */
    private fun openCenter(level: Int, before: (Member) -> Unit = {}): Member {
        val member = host.signIn(gender = 2, name = "Lan")
        // The level and before run under the state's lock and ahead of the tap on Me, so the
        // center sees them when it opens; the waiting-review test uses before to submit a pending
        // request.
        synchronized(state) { member.type = level; before(member) }
        host.settle(2)
        host.tap("Me")
        // A tap the app's click guard swallowed (another click just before) is simply tapped again.
        repeat(3) {
            // The none check stops the retries once the center is in the fragment tree, so there
            // are at most three taps.
            if (fragments().none { it is VerificationCenterFragment }) host.tap(R.id.ll_mind_identity)
        }
        host.settle(2)
        return member
    }

    /** The pager's pages are both laid out: reach a view of one page by its fragment. */
    private inline fun <reified F : Fragment> view(id: Int): View =
        fragments().first { it is F }.requireView().findViewById(id)

    private fun fragments(): List<Fragment> {
        // Depth first, each fragment before its children, so fragments inside the pager are found
        // too; the cast fails if the current activity is not a FragmentActivity.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    private inline fun <reified F : Fragment> click(id: Int) {
        Thread.sleep(600) // the app's click guard
        view<F>(id).performClick()
        host.settle(2)
    }

    /**
     * Page 0 is the center and 1 the upload page: tv_to_verification on the center moves to 1, and
     * a sent upload returns to 0.
     */
    private fun page() = (view<FemaleVerificationCenterFragment>(R.id.no_scroll_view_pager) as ViewPager).currentItem

    /** Opens the gallery from the upload page and picks [count] photos there. */
    private fun pick(count: Int) {
        click<VerificationUploadFragment>(R.id.rl_upload_bg)
        val photos = (1..count).map { n ->
            File.createTempFile("me$n", ".png").apply {
                // Each photo is a real PNG 30 pixels high and 40 + n wide, so pick(3) writes
                // images 41, 42 and 43 pixels wide.
                outputStream().use { Bitmap.createBitmap(40 + n, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The gallery is the device's: hand the picked photos to the listener the app gave it.
        PictureSelectionConfig.listener.onResult(photos.map { LocalMedia().apply { path = it.path; mimeType = "image/png" } }.toMutableList())
        host.settle(1)
    }

    private fun sent(path: String) = host.server.requests("POST", path).isNotEmpty()

    @Test
    fun aWomanWhoPassedTheFaceCheckSendsGoddessPhotosAndTheReviewShowsInTheCenter() {
        val member = openCenter(VerifyState.LEVEL_REAL_PERSON)
        assertTrue(host.texts().contains("Goddess verification"))
        click<VerificationCenterFragment>(R.id.tv_to_verification)
        assertEquals(1, page())
        pick(3)
        click<VerificationUploadFragment>(R.id.tv_to_verification)
        // Waits until the pager is back on the center page, where the upload leads once it is
        // sent.
        host.settle(3) { page() == 0 }

        val request = synchronized(state) { verify.latest(member.no) }
        assertEquals(VerifyState.LEVEL_GODDESS, request.level)
        assertEquals(3, request.photos.size)
        assertEquals(VerifyState.Review.PENDING, request.review)

        // Approves the request on the server; the center is then left and reopened from Me so it
        // loads again with the approved level.
        verify.review(state, member.no, true)
        click<VerificationCenterFragment>(TitleBar.ID_LEFT) // back to Me
        host.tap(R.id.ll_mind_identity)
        host.settle(2)
        assertEquals(VerifyState.LEVEL_GODDESS, member.type)
        assertTrue(host.texts().contains("Goddess verification passed"))
    }

    @Test
    fun whileARequestWaitsForReviewTheCenterSaysSoAndGoesNoFurther() {
        // A level-0 member whose pending real-person request is submitted by before, so it exists
        // when the center first loads.
        openCenter(0) { verify.submit(it.no, VerifyState.LEVEL_REAL_PERSON, listOf(byteArrayOf(1)), byteArrayOf(2)) }
        assertTrue(host.texts().contains("Verification submitted, waiting for review"))
        click<VerificationCenterFragment>(R.id.tv_to_verification)
        // The center stays on page 0 while the review is pending.
        assertEquals(0, page())
    }

    @Test
    fun withoutTheFaceServiceTheRealPersonCheckStopsWithTheNetworkTipAndSendsNothing() {
        openCenter(0)
        click<VerificationCenterFragment>(R.id.tv_to_verification)
        assertEquals(1, page())
        pick(1)
        // Granted only after the pick and just before the submit click, the step that leads to the
        // face check.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        click<VerificationUploadFragment>(R.id.tv_to_verification)
        host.settle(5) { host.toast() != null }

        assertEquals("Network error. Please check your connection.", host.toast())
        assertTrue(!sent("/api/member/certify/verify/native"))
    }

    @Test
    fun goddessVerificationNeedsThreePhotos() {
        openCenter(VerifyState.LEVEL_REAL_PERSON)
        click<VerificationCenterFragment>(R.id.tv_to_verification)
        // Two photos, one short of the three the goddess check needs, so the click below is
        // refused with a toast and no POST.
        pick(2)
        click<VerificationUploadFragment>(R.id.tv_to_verification)

        assertEquals("Upload at least 3 photos for goddess verification", host.toast())
        assertTrue(!sent("/api/member/certify/goddess/verify/base64"))
    }
}
