/*
 * Every method gets the input method service from the application context, so none needs an
 * activity to reach it. Each call does nothing when the service is unavailable.
 */
package com.zentevel.utillibrary.utils.blankj

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    private fun imm(): InputMethodManager? =
        ContextUtil.getApplicationContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Hides the keyboard of the activity's focused view (or its window).
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // Falling back to the decor view still gives a window token when nothing has focus.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideSoftInput(view)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        imm()?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows the keyboard for whatever view has focus in the top activity.
     */
    @JvmStatic
    fun showSoftInput() {
        // Takes the first entry of the tracked activity list, so which activity counts as top
        // depends on that list's order.
        val focused = UtilsActivityLifecycleImpl.getActivityList().firstOrNull()?.currentFocus
        if (focused != null) {
            showSoftInput(focused)
        } else {
            @Suppress("DEPRECATION")
            imm()?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    @JvmStatic
    fun showSoftInput(view: View) {
        // Makes the view able to take focus first, because showSoftInput has no effect for a view
        // without focus.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm()?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
