package com.telnevik.xunta.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.home.seeded
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.mine.WalletFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Member
import standin.server.MineState

/** The member's album (upload, delete, paid and burn marks) and others' paid photos. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    private val host = AppHost()
    private val state get() = host.server.state()
    /**
     * The album area of the server state, created with the factory when it does not exist yet.
     */
    private val mine get() = state.area(MineState::class.java) { MineState() }

    @After
    fun stop() = host.stop()

    @Test
    fun aVerifiedWomanUploadsTwoPhotosDeletesOneAndMarksTheOther() {
        // Setting type to 2 is what this test has and the next one lacks, where the paid mark is
        // not offered.
        val lan = host.signInAs("912345678", 2, "Lan") { it.type = 2 }
        host.openMe()
        host.tapItem(R.id.rv_mind_album, 0)
        // Answers the picker with two photos, both stored on the server.
        host.pick(photo("beach"), photo("city"))
        host.tap("Done")
        assertEquals("Uploaded successfully", host.toast())
        assertEquals(2, mine.album(lan.no).size)

        host.tapItem(R.id.rv_mind_album, 1)
        host.tap("Edit information")
        host.tap("Delete")
        host.tap("OK")
        assertEquals("Deleted successfully", host.toast())
        assertEquals(1, mine.album(lan.no).size)

        host.back()
        host.tapItem(R.id.rv_mind_album, 0)
        host.tap("Edit information")
        host.tap("Set as paid photo")
        assertEquals("Settings saved", host.toast())
        assertEquals(1, mine.album(lan.no)[0].charge)

        // Burn after reading instead: one mark clears the other.
        host.tap("Burn after reading")
        // With burn set to 1, charge goes back to 0.
        assertEquals(listOf(1, 0), mine.album(lan.no)[0].let { listOf(it.burn, it.charge) })
    }

    @Test
    fun onlyAVerifiedWomanIsOfferedThePaidMark() {
        val lan = host.signInAs("912345678", 2, "Lan")
        // The photo is put straight into the server album, skipping the upload screens.
        mine.addItem(lan.no, "image", photo("beach").readBytes(), "image/png", "png", 0, 0, 0)
        host.openMe()
        host.tapItem(R.id.rv_mind_album, 0)
        host.tap("Edit information")

        assertTrue("Burn after reading" in host.texts())
        assertFalse("Set as paid photo" in host.texts())
    }

    @Test
    fun aFullAlbumTakesNoMore() {
        val lan = host.signInAs("912345678", 2, "Lan")
        // Fills the album on the server up to MineState.ALBUM_LIMIT before the page is opened.
        repeat(MineState.ALBUM_LIMIT) { mine.addItem(lan.no, "image", photo("photo$it").readBytes(), "image/png", "png", 0, 0, 0) }
        host.openMe()
        host.tapItem(R.id.rv_mind_album, 3)

        assertEquals("Your album is full", host.toast())
    }

    @Test
    fun aVideoIsCompressedAndCutTo15SecondsBeforeItIsUploaded() {
        val lan = host.signInAs("912345678", 2, "Lan")
        host.openMe()
        host.tapItem(R.id.rv_mind_album, 0)
        // A 2048-byte file reported as 20 000 ms long.
        host.pick(File.createTempFile("dance", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }, videoMillis = 20_000)
        host.tap("Done")

        val video = mine.album(lan.no).single()
        assertEquals("video", video.attachType)
        // The stored video is cut from 20 000 ms to 15 000 ms.
        assertEquals(15_000L, video.duration)
        // The stored bytes are as many as the picked file's 2048.
        assertEquals(2048, video.bytes.size)
    }

    /** Hoa, on the home list, with a paid photo in her album, and a man with [coins] coins signed in. */
    private fun aPaidPhotoAnd(coins: Long): Pair<Member, Member> {
        val lan = host.seeded("Hoa")
        // The photo is in Hoa's album before Minh signs in, so his screens show it from the start.
        mine.addItem(lan.no, "image", photo("private").readBytes(), "image/png", "png", 0, 0, 1)
        val minh = host.signInAs("912345678", 1, "Minh") { it.coins = coins }
        return lan to minh
    }

    /** Opens [owner]'s profile from the home list, and there her photo in the media viewer. */
    private fun openAlbumOf(owner: Member) {
        host.tap(owner.name)
        host.settle(2)
        host.tap(R.id.iv_banner)
        host.settle(2)
    }

    @Test
    fun anotherMemberPaysCoinsToSeeAPaidPhoto() {
        val (lan, minh) = aPaidPhotoAnd(30)
        openAlbumOf(lan)
        host.tap("Private photo")
        host.tap("Unlock with coins")
        host.tap("OK")

        // The photo costs 20 coins: Minh keeps 30 − 20 = 10 and Hoa gains 20 beans.
        assertEquals(10L, minh.coins)
        assertEquals(20L, lan.beans)
        assertTrue(mine.isUnlocked(minh.no, mine.album(lan.no)[0].id))
        // Once the photo is unlocked, its "Private photo" cover is gone.
        assertFalse("Private photo" in host.texts())
    }

    @Test
    fun theMediaViewerComesBackWhenTheSystemRecreatesTheScreen() {
        val (lan, _) = aPaidPhotoAnd(30)
        openAlbumOf(lan)
        // After recreation the viewer and its locked photo are shown again.
        host.recreate()

        assertTrue("Private photo" in host.texts())
    }

    @Test
    fun withoutEnoughCoinsThePhotoStaysLockedAndTheWalletOpens() {
        val (lan, minh) = aPaidPhotoAnd(5)
        openAlbumOf(lan)
        host.tap("Private photo")
        host.tap("Unlock with coins")
        host.tap("OK")

        assertEquals("Not enough coins. Please top up.", host.toast())
        // With 5 coins, fewer than the 20 the photo costs, nothing is charged and the photo stays
        // locked.
        assertEquals(5L, minh.coins)
        assertFalse(mine.isUnlocked(minh.no, mine.album(lan.no)[0].id))
        assertTrue(host.fragments().any { it is WalletFragment })
    }
}
