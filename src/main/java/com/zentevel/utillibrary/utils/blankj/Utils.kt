package com.zentevel.utillibrary.utils.blankj

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper

/**
 * Holds the Application given to UtilsBridge.init and a few helpers built on it.
 */
object Utils {

    @Volatile
    private var sApp: Application? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * App foreground / background callback, driven by the activity start/stop counts.
     */
    interface OnAppStatusChangedListener {
        fun onForeground()
        fun onBackground()
    }

    internal fun init(app: Application) {
        sApp = app
    }

    /**
     * The Application passed to UtilsBridge.init; before that, the process's current application.
     */
    @JvmStatic
    fun getApp(): Application {
        sApp?.let { return it }
        val current = currentApplication()
            ?: throw IllegalStateException("UtilsBridge.init(application) has not been called")
        sApp = current
        return current
    }

    /**
     * The preferences file used by the util classes themselves (e.g. the chosen locale).
     */
    @JvmStatic
    fun getSpUtils4Utils(): SPUtils = SPUtils.getInstance("Utils")

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as? Application
    } catch (e: Exception) {
        null
    }
}
