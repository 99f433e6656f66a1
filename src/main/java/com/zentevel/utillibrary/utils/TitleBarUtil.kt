package com.zentevel.utillibrary.utils

import android.app.Activity
import android.view.View
import java.util.WeakHashMap

/**
 * Pages draw under a transparent status bar; their title bar is pushed down by the status bar
 * height.
 */
object TitleBarUtil {

    private val fittedViews = WeakHashMap<View, Boolean>()

    /**
     * Adds the status bar height to the view's top padding (and to its height when that is
     * fixed). A view is fitted once, however often a page calls this.
     */
    fun fitTitleBar(activity: Activity, view: View?) {
        if (view == null || fittedViews.containsKey(view)) return
        val statusBarHeight = getStatusBarHeight(activity)
        if (statusBarHeight <= 0) return
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
            view.layoutParams = lp
        }
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight,
            view.paddingRight,
            view.paddingBottom
        )
        fittedViews[view] = true
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
