/*
 * Robolectric tests of the ways-to-make-friends screen for a woman: openSettings signs her in,
 * sets her level under the state's lock and opens Settings from Me, and openWays goes on to the
 * ways screen. The microphone is imitated by writing bytes into the recording file while record
 * holds the button, the gallery by calling PictureSelectionConfig.listener. Results are read from
 * the ways map of the server's VerifyState, keyed by member number, or from the screen.
 */
package com.telnevik.xunta.verify

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.mine.setting.SettingFragment
import com.telnevik.xunta.ui.fragment.mine.setting.WayOfMakeFriendFragment
import com.telnevik.xunta.ui.fragment.mine.verification.FemaleVerificationCenterFragment
import com.telnevik.xunta.ui.fragment.record.AudioRecordFragment
import com.zentevel.utillibrary.helper.FilePathHelper
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Member
import standin.server.VerifyState

/** A woman chooses her ways of making friends, with a recorded voice intro and an uploaded video. */
@RunWith(RobolectricTestRunner::class)
class WayOfMakeFriendTest {
    private val host = AppHost().apply { stopAt += PictureSelectorActivity::class.java }
    private val state get() = host.server.state()
    /**
     * Only fetching the map holds the lock; it is fetched anew on each use, so the settle
     * conditions below see entries the server adds in the meantime.
     */
    private val ways get() = synchronized(state) { state.area(VerifyState::class.java, ::VerifyState).ways }

    @After
    fun stop() = host.stop()

    private fun fragments(): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** A tap the app's click guard swallowed (another click just before) is simply tapped again. */
    private fun tapUntil(id: Int, done: () -> Boolean) {
        // done is checked before each tap, so there are at most three taps and none when it
        // already holds; the settle runs either way.
        repeat(3) { if (!done()) host.tap(id) }
        host.settle(2)
    }

    /** Signs in as a woman at verification level [level] and opens Settings from Me. */
    private fun openSettings(level: Int): Member {
        val member = host.signIn(gender = 2, name = "Lan")
        synchronized(state) { member.type = level }
        host.tap("Me")
        tapUntil(R.id.iv_mind_setting) { fragments().any { it is SettingFragment } }
        return member
    }

    private fun openWays(level: Int): Member = openSettings(level).also {
        host.tap("Ways to make friends")
        host.settle(2)
        // Fails the test if the ways screen did not open, as for the unverified level in the last
        // test, where a prompt shows instead.
        assertTrue(fragments().any { it is WayOfMakeFriendFragment })
    }

    /** Holds the record button for [seconds] while the microphone records [sound]. */
    private fun record(seconds: Long, sound: ByteArray) {
        // Granted before the press that starts the recording.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val button = host.current.findViewById<View>(R.id.record_center_control)
        val x = (button.left + button.right) / 2f
        // The centre of the button from its layout bounds, e.g. left 100 and right 300 give x =
        // 200.
        val y = (button.top + button.bottom) / 2f
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
            .also { host.current.dispatchTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN)
        // The hold lasts while the host settles for the given seconds; the voice test holds for 8
        // and expects 8000 ms and the label 8''.
        host.settle(seconds)
        // The recorder is a device: what the microphone heard lands in the app's recording file.
        File(FilePathHelper.directoryAudio, UserDataSaveUtil.getUserNo() + ".mp3").writeBytes(sound)
        touch(MotionEvent.ACTION_UP)
        host.settle(1)
    }

    @Test
    fun aVerifiedWomanRecordsHerVoiceIntroAndTurnsVoiceOn() {
        val member = openWays(VerifyState.LEVEL_REAL_PERSON)
        host.tap("Tap to record")
        assertTrue(fragments().any { it is AudioRecordFragment })
        // 2048 bytes counting 0 to 250 over and over, compared byte for byte with what the server
        // stored.
        val sound = ByteArray(2048) { (it % 251).toByte() }
        record(8, sound)
        // A second tap on the same control after recording; the wait below lasts until the server
        // holds a voice file for this member.
        host.tap(R.id.record_center_control)
        host.settle(3) { ways[member.no]?.voiceFile != null }

        val voice = ways[member.no]!!.voiceFile
        assertArrayEquals(sound, voice.bytes())
        assertEquals(8000, voice.duration())
        assertTrue(host.texts().containsAll(listOf("8''", "Record again")))

        // With a recording in place, choosing voice and confirming with OK saves it: voice becomes
        // 1 and the success toast shows.
        host.tap(R.id.cl_audio_container)
        host.tap("OK")
        host.settle(2)
        assertEquals(1, ways[member.no]!!.voice)
        assertEquals("Changed successfully", host.toast())
    }

    @Test
    fun aVideoFromTheGalleryIsUploadedForVideoDating() {
        val member = openWays(VerifyState.LEVEL_REAL_PERSON)
        val video = File.createTempFile("intro", ".mp4").apply { writeBytes(ByteArray(4096) { (it % 13).toByte() }) }
        host.tap("Tap to upload")
        // The gallery is the device's: hand the picked video to the listener the app gave it.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply {
            // This duration is the 9000 checked below; the file's bytes are only a 0 to 12
            // pattern.
            path = video.path; mimeType = "video/mp4"; duration = 9000
        }))
        host.settle(3) { ways[member.no]?.videoFile != null }

        val uploaded = ways[member.no]!!.videoFile
        assertArrayEquals(video.readBytes(), uploaded.bytes())
        assertEquals(9000, uploaded.duration())
        host.settle(2) { "Upload again" in host.texts() }
        assertTrue(host.texts().contains("Upload again"))
    }

    @Test
    fun withoutARecordingVoiceStaysOffAndDatingCannotBeTheLastWayDropped() {
        val member = openWays(VerifyState.LEVEL_REAL_PERSON)
        // With no recording, voice stays off, and dating, the last way left, stays on: appointment
        // 1, voice 0.
        host.tap(R.id.cl_audio_container)
        host.tap(R.id.ll_date_container)
        host.tap("OK")
        host.settle(2)

        val chosen = ways[member.no]!!
        assertEquals(1, chosen.appointment)
        assertEquals(0, chosen.voice)
    }

    @Test
    fun anUnverifiedWomanIsSentToTheVerificationCenter() {
        // Unverified (level 1) already when she logs in (the login screen's area code is 66).
        state.registerMember("66", "912345678", "secret1", 2, "Lan").type = 1
        openSettings(1)
        host.tap("Ways to make friends")
        host.settle(1)
        assertTrue(host.texts().contains("Turn on voice or video calls to meet more people"))
        host.tap("Go to verification")
        host.settle(2)
        assertTrue(fragments().any { it is FemaleVerificationCenterFragment })
    }
}
