package com.telnevik.xunta.host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zentevel.dynamicdomain.SaveApiUtil
import com.zentevel.utillibrary.ext.lastClickTime
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.telnevik.xunta.R
import com.telnevik.xunta.ui.activity.LoginHomeActivity
import com.telnevik.xunta.ui.activity.MainActivity
import com.garrerex.window.CenterTipWindow
import razerdp.basepopup.BasePopupSDK
import standin.server.Member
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
    private var lastTap = 0L
    val screens get() = controllers.map { it.get() }
    val current: Activity get() = screens.lastOrNull { !it.isFinishing } ?: screens.last()

    /** The app's own services, as the app is bound to them. */
    val services = mutableListOf<Service>()

    inline fun <reified T : Service> service(): T = services.filterIsInstance<T>().single()

    fun start(): Activity {
        // BasePopup keeps the application it was first given in a static (a JVM runs several tests
        // of a class): cleared, so its initializer provider below hands it this test's.
        BasePopupSDK::class.java.getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        // The tip window's "Don't show again" state likewise starts ticked in each process.
        CenterTipWindow::class.java.getDeclaredField("checkBoxSelected").apply { isAccessible = true }.setBoolean(null, true)
        // Android starts the manifest's content providers with the process (FirebaseInitProvider
        // starts Firebase); Robolectric creates them only when asked.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty().sortedByDescending { it.initOrder }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        // Binding one of the app's own services creates it and hands its binder over, as Android does.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .filter { it.name.startsWith(app.packageName) && !it.name.endsWith("MessagingService") }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(it.name) as Class<Service>).create().get()
                services += service
                val name = ComponentName(app.packageName, it.name)
                shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(Intent().setComponent(name)))
            }
        SaveApiUtil.setCurrentDomain(server.url())
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return current
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // A singleTask screen that runs already is brought back with the intent, the screens over it closed.
        val running = controllers.lastOrNull { it.get().javaClass == type && !it.get().isFinishing }
        if (running != null && app.packageManager.getActivityInfo(ComponentName(app, type), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            controllers.dropWhile { it !== running }.drop(1).forEach { it.get().finish() }
            finishFinished()
            running.newIntent(intent)
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() }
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
            shadowOf(app).nextStartedActivity?.let { intent ->
                // An intent for another app (a browser, the settings) is only recorded.
                val target = intent.component?.let { Class.forName(it.className) }
                if (target == null) outside += intent else if (target in stopAt) reached += target else launch(intent)
            }
            finishFinished()
            if (until()) return current
        }
        return current
    }

    /** The system recreates the current screen from its saved state, as on a rotation. */
    fun recreate() {
        controllers.last { !it.get().isFinishing }.recreate()
        settle(2)
    }

    /** The user leaves the app and comes back to the current screen. */
    fun leaveAndReturn() {
        leave()
        comeBack()
    }

    /** The user leaves the app: the current screen goes behind. */
    fun leave() {
        controllers.last { !it.get().isFinishing }.pause().stop()
    }

    /** The user comes back to the screen left by [leave]. */
    fun comeBack() {
        controllers.last { !it.get().isFinishing }.restart().start().resume().visible()
        settle(1)
    }

    /** Takes the activities that finished through the rest of their lifecycle, as Android would. */
    private fun finishFinished() {
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            (if (it in stopped) it else it.pause().stop()).destroy()
        }
        // The screen below comes back when the one over it closes.
        controllers.lastOrNull { !it.get().isFinishing }?.takeIf { it in stopped }?.let {
            stopped -= it
            it.restart().start().resume().visible()
        }
    }

    /** The windows on screen, bottom first: the current activity's, then the popups over it. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.drop(maxOf(0, views.indexOf(current.window.decorView)))
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    /** The texts on screen, topmost window first. */
    fun texts(): List<String> = windows().asReversed().flatMap { texts(it) }

    /** The topmost shown view whose text is [text]. */
    fun find(text: String): View = windows().asReversed().firstNotNullOfOrNull { find(it, text) }
        ?: throw AssertionError("no \"$text\" on screen: ${texts()}")

    /** Taps the view that shows [text], as a user would, and lets the app react. */
    fun tap(text: String) = click(find(text))

    /** Taps the shown view with the id [id] (a picture, say, that shows no text). */
    fun tap(view: View) = click(view)

    fun tap(id: Int) = click(windows().asReversed().firstNotNullOf { shown(it, id) })

    /** Taps the tab [name] of the main screen's bottom bar (the pages above it may show the same text). */
    fun tapTab(name: String) =
        click(find(windows().firstNotNullOf { shown(it, R.id.bottom_bar) }, name) ?: throw AssertionError("no tab $name"))

    private fun click(target: View) {
        // The app ignores a second tap within 500 ms of real time of the last one it took (its
        // click guard, which its own refreshes take too), as a person's taps never come that fast.
        Thread.sleep(maxOf(0, maxOf(lastTap, lastClickTime) + 600 - System.currentTimeMillis()))
        lastTap = System.currentTimeMillis()
        var view = target
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        settle(1)
    }

    /** Types [text] into the field with the id [id] of the current screen (or the field in it). */
    fun type(id: Int, text: String) {
        val view = windows().asReversed().firstNotNullOf { shown(it, id) }
        val field = view as? EditText ?: editText(view) ?: throw AssertionError("no field in $view")
        field.requestFocus()
        field.setText(text)
        settle(1)
    }

    /** What the latest toast said. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The activities the app started that this host leaves unlaunched, in order. */
    val reached = mutableListOf<Class<*>>()

    /** Activities not to launch when the app starts them: each is only recorded in [reached]. */
    val stopAt = mutableSetOf<Class<*>>()

    /** Intents started for other apps. */
    val outside = mutableListOf<Intent>()

    /** Prints what the screen shows and, with [shots] set, saves it as a PNG. */
    fun screen(activity: Activity = current, name: String = activity.javaClass.simpleName) {
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.map { it.javaClass.simpleName }
        println("[screen] $name ${fragments.joinToString(prefix = "[", postfix = "]")} ${texts()}")
        val dir = shots ?: return
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        dir.mkdirs()
        FileOutputStream(File(dir, "%02d-%s.png".format(dir.list()!!.size + 1, name))).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /**
     * From the start, signs in by password as a member with a complete profile (registered on the
     * server stand-in first) and settles on the main screen; returns the member.
     */
    fun signIn(phone: String = "912345678", password: String = "secret1", gender: Int = 1, name: String = "Minh"): Member {
        start()
        settle { current is LoginHomeActivity }
        tap("Agree")
        tap("Log in with account and password")
        val area = (windows().firstNotNullOf { shown(it, R.id.tv_area_code) } as TextView).text.toString()
        val member = server.state().registerMember(area, phone, password, gender, name)
        type(R.id.edt_login_account, phone)
        type(R.id.edt_login_password, password)
        tap("Next")
        settle(5) { current is MainActivity }
        settle(2)
        return member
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

        /** The shown view with the id [id] under [view] (a hidden screen below may hold the same id). */
        fun shown(view: View, id: Int): View? = when {
            view.visibility != View.VISIBLE -> null
            view.id == id -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
            else -> null
        }

        private fun editText(view: View): EditText? = when (view) {
            is EditText -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
            else -> null
        }

        fun find(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }
}
