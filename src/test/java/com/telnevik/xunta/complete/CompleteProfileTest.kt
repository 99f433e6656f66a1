/*
 * Checks the profile step that a new member meets right after signing up with a phone number.
 * signUpAs drives the login, SMS code, password and sex choice on an AppHost whose stopAt list
 * holds MainActivity, so reaching the main screen shows up in host.reached. Each test then fills
 * in or leaves out fields. It checks either the toast and the absence of a completeInfo request,
 * or the member the server stored. Server state comes from host.server.state() and can be set
 * before signUpAs, as the two review-flag tests do.
 */
package com.telnevik.xunta.complete

import android.graphics.Bitmap
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.CompleteInfoActivity
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A new member completes the profile after signing up. */
@RunWith(RobolectricTestRunner::class)
class CompleteProfileTest {
    private val host = AppHost().apply { stopAt += MainActivity::class.java }
    private val state get() = host.server.state()

    @After
    fun stop() = host.stop()

    /** Signs up a new phone number with an SMS code and a password, then picks the sex [sex]. */
    private fun signUpAs(sex: Int) {
        // Fixing the SMS code in advance lets the test type a code the server will accept.
        state.fixedSmsCode = "123456"
        host.start()
        host.settle { host.current is LoginHomeActivity }
        host.tap("Agree")
        host.tap("Log in with phone number")
        host.type(R.id.edt_login_account, "912345678")
        host.tap("Next")
        host.type(R.id.vcv_sms_code, "123456")
        host.type(R.id.edt_new_password, "secret1")
        host.type(R.id.edt_confirm_password, "secret1")
        host.tap("Done")
        host.settle(3) { host.current is CompleteInfoActivity }
        assertTrue(host.current is CompleteInfoActivity)
        // A sex of 1 picks male, and any other value picks female.
        host.tap(if (sex == 1) R.id.iv_sex_choose_male else R.id.iv_sex_choose_female)
        host.tap("Next")
        host.settle(2)
    }

    /**
     * True once the app has sent the profile completion request, whatever the server answered.
     */
    private fun completed() = host.server.requests().any { it.path() == "/api/register/completeInfo/v2" }

    @Test
    fun aManWithTheSuggestedNicknameAndAChosenCityLandsOnTheMainScreen() {
        signUpAs(1)
        host.tap(R.id.cl_resident_city_container)
        host.tap("Bangkok")
        // This Save belongs to the city picker and returns to the profile screen. The second Save
        // then submits the profile.
        host.tap("Save")
        host.settle(2) { host.current is CompleteInfoActivity }
        host.tap("Save")
        host.settle(3) { host.reached.isNotEmpty() }

        // Exactly one stop was reached, and it is the main screen.
        assertEquals(listOf(MainActivity::class.java), host.reached)
        val member = state.member("912345678")
        assertTrue(member.profileComplete)
        assertEquals(1, member.gender)
        assertTrue(member.name.isNotEmpty() && member.residentCityIds.isNotEmpty())
        // New members get their sex's labels; choosing them comes with editing the profile.
        assertEquals(listOf("21", "29"), member.labels)
    }

    @Test
    fun anEmptyNicknameIsRefused() {
        signUpAs(1)
        // Clearing the suggested nickname leaves the field empty, so Save must neither submit nor
        // leave the screen.
        host.type(R.id.edt_nickname_input, "")
        host.tap("Save")

        assertTrue(host.current is CompleteInfoActivity)
        assertTrue(!completed() && host.reached.isEmpty())
    }

    @Test
    fun aWomanMustUploadAPhoto() {
        signUpAs(2)
        // Without a photo and without the review flag, a woman's Save stops at the photo check.
        host.tap("Save")

        assertEquals("Please upload a profile photo", host.toast())
        assertTrue(!completed())
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsUploadedAsItIsAndBecomesTheAvatar() {
        // A 40 by 30 PNG written to a temp file is the photo that the gallery will hand back.
        val photo = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The gallery activity is stopped at, because the test answers for it through the
        // listener.
        host.stopAt += PictureSelectorActivity::class.java
        signUpAs(2)
        host.tap(R.id.iv_avatar_mask)
        // The gallery is the device's: hand the picked photo to the listener the app gave it.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path; mimeType = "image/png" }))
        // Waits until the server has received the upload before filling in the rest of the form.
        host.settle(2) { state.uploads().isNotEmpty() }
        host.type(R.id.edt_nickname_input, "Lan")
        host.tap(R.id.ll_social_account_container)
        host.type(R.id.edt_social_input, "lanfb88")
        host.tap("OK")
        host.tap("Save")
        host.settle(3) { host.reached.contains(MainActivity::class.java) }

        val upload = state.uploads().single()
        // The uploaded bytes match the file's bytes unchanged, and the upload's attach id becomes
        // the member's icon id.
        assertArrayEquals(photo.readBytes(), upload.bytes())
        assertEquals(upload.attachId(), state.member("912345678").iconId)
        assertEquals(2, state.member("912345678").gender)
    }

    @Test
    fun theReviewFlagWaivesThePhotoButAWomanStillNeedsASocialAccount() {
        // The review flag waives the photo requirement for this run only.
        state.arraigned.not_required_avatar = true
        signUpAs(2)
        host.type(R.id.edt_nickname_input, "Lan")
        host.tap("Save")

        // With the photo waived, the next check in line is the social account.
        assertEquals("Please enter your social account", host.toast())
        assertTrue(!completed())
    }

    @Test
    fun aWomanWithTheWaiverAndASocialAccountLandsOnTheMainScreen() {
        state.arraigned.not_required_avatar = true
        signUpAs(2)
        host.type(R.id.edt_nickname_input, "Lan")
        host.tap(R.id.ll_social_account_container)
        host.type(R.id.edt_social_input, "lanfb88")
        host.tap("OK")
        host.tap("Save")
        host.settle(3) { host.reached.isNotEmpty() }

        assertEquals(listOf(MainActivity::class.java), host.reached)
        val member = state.member("912345678")
        assertEquals(2, member.gender)
        assertEquals("Lan", member.name)
        // The social account typed in the dialog is stored in the member's facebook field.
        assertEquals("lanfb88", member.facebook)
    }
}
