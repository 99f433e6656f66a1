package com.telnevik.xunta.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zentevel.dynamicdomain.SaveApiUtil
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.Server

/**
 * Runs the app the way its host would, under Robolectric: the stand-in of the app's server first,
 * the app pointed at it through its own domain setting, then the launcher activity from the
 * launcher intent; each activity the app starts is started in turn. With [shots] set, every screen
 * reached is printed and saved as a PNG.
 */
class AppHost(private val shots: File? = null) {
    val server: Server = Server.start(0)
    val app: Application = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    val screens get() = controllers.map { it.get() }
    val current: Activity get() = screens.last { !it.isFinishing }

    fun start(): Activity {
        SaveApiUtil.setCurrentDomain(server.url())
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return current
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val below = controllers.lastOrNull { !it.get().isFinishing }
        below?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        below?.stop()?.let { stopped += it }
        controllers += controller
        screen(controller.get())
    }

    /**
     * Lets [seconds] of the app's time pass on the main looper, in steps that leave the app's
     * background threads (its requests to the server) real time to answer; each activity the app
     * starts is started. Stops early once [until] holds.
     */
    fun settle(seconds: Long = 10, until: () -> Boolean = { false }): Activity {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { launch(it) }
            finishFinished()
            if (until()) return current
        }
        return current
    }

    /** Takes the activities that finished through the rest of their lifecycle, as Android would. */
    private fun finishFinished() {
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            (if (it in stopped) it else it.pause().stop()).destroy()
        }
    }

    /** Prints what the screen shows and, with [shots] set, saves it as a PNG. */
    fun screen(activity: Activity = current, name: String = activity.javaClass.simpleName) {
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.map { it.javaClass.simpleName }
        println("[screen] $name ${fragments.joinToString(prefix = "[", postfix = "]")} ${texts(activity.window.decorView)}")
        val dir = shots ?: return
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        FileOutputStream(File(dir, "%02d-%s.png".format(dir.list()!!.size + 1, name))).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    fun stop() = server.stop()

    companion object {
        /** The texts the view tree shows, in order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
