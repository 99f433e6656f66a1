package com.telnevik.xunta.mine

import android.util.Base64
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import java.io.File
import standin.server.Member

/** Helpers of the "me" tests: signing in a member set up first, picking photos, tapping list rows. */

/** As [AppHost.signIn], with [setup] applied to the member on the server before the login. */
internal fun AppHost.signInAs(phone: String, gender: Int, name: String, setup: (Member) -> Unit = {}): Member {
    // The photo picker is a library screen: only recorded, the test answers it with pick().
    stopAt += listOf("PictureSelectorActivity", "PictureSelectorWeChatStyleActivity").map { Class.forName("com.luck.picture.lib.$it") }
    start()
    settle { current is LoginHomeActivity }
    tap("Agree")
    tap("Log in with account and password")
    val area = (windows().firstNotNullOf { AppHost.shown(it, R.id.tv_area_code) } as TextView).text.toString()
    val member = server.state().registerMember(area, phone, "secret1", gender, name)
    setup(member)
    type(R.id.edt_login_account, phone)
    type(R.id.edt_login_password, "secret1")
    tap("Next")
    settle(5) { current is MainActivity }
    settle(2)
    return member
}

/** The member chooses [files] in the photo picker the app opened (videos of [videoMillis]). */
internal fun AppHost.pick(vararg files: File, videoMillis: Long = 0) {
    val media = files.map { f ->
        LocalMedia().apply {
            path = f.path
            mimeType = if (f.name.endsWith(".mp4")) "video/mp4" else "image/png"
            if (f.name.endsWith(".mp4")) duration = videoMillis
        }
    }
    PictureSelectionConfig.listener!!.onResult(media.toMutableList())
    settle(2)
}

/** Taps the row or tile at [position] of the shown list [listId]. */
internal fun AppHost.tapItem(listId: Int, position: Int) {
    val list = windows().asReversed().firstNotNullOf { AppHost.shown(it, listId) } as RecyclerView
    settle(3) { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    settle(2)
}

/** A small PNG image file named [name]. */
internal fun photo(name: String): File =
    File.createTempFile(name, ".png").apply {
        writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT))
    }

/** Opens the "me" tab. Its resume refresh takes the app's shared click guard, so the next tap waits. */
internal fun AppHost.openMe() {
    tap("Me")
    Thread.sleep(500)
}

/** The member presses the back button. */
internal fun AppHost.back() {
    (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    settle(1)
}

/** The fragments of the current screen, nested ones included. */
internal fun AppHost.fragments(): List<androidx.fragment.app.Fragment> {
    fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    return all((current as androidx.fragment.app.FragmentActivity).supportFragmentManager)
}

/** Taps the row showing [text] of the list [listId], scrolling the list until the row is laid out. */
internal fun AppHost.tapRow(listId: Int, text: String) {
    val list = windows().asReversed().firstNotNullOf { AppHost.shown(it, listId) } as RecyclerView
    for (position in 0 until list.adapter!!.itemCount) {
        if (AppHost.texts(list).contains(text)) break
        list.scrollToPosition(position)
        settle(1)
    }
    tap(text)
}

/** Whether [text] is on screen once the app had up to 3 s to show it (answers from the server come later). */
internal fun AppHost.shows(text: String): Boolean {
    settle(3) { text in texts() }
    return text in texts()
}
