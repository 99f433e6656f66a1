/*
 * Gives the display size in pixels from the WindowManager's real size, falling back to the
 * resources' display metrics.
 */
package com.zentevel.utillibrary.utils.blankj

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ScreenUtils {

    /**
     * Full screen width in pixels.
     */
    @JvmStatic
    fun getScreenWidth(): Int = screenSize(ContextUtil.getApplicationContext()).x

    /**
     * Full screen height in pixels (the application context is used when none is given).
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        screenSize(context ?: ContextUtil.getApplicationContext()).y

    private fun screenSize(context: Context): Point {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        try {
            @Suppress("DEPRECATION")
            wm?.defaultDisplay?.getRealSize(point)
        } catch (e: Exception) {
            point.set(0, 0)
        }
        // A missing WindowManager or display, or a thrown error, leaves a zero point, so the
        // display metrics are used instead.
        if (point.x <= 0 || point.y <= 0) {
            val dm = context.resources.displayMetrics
            point.set(dm.widthPixels, dm.heightPixels)
        }
        return point
    }
}
