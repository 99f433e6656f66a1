/*
 * Shows one full-screen loading popup at a time, with a spinner and optional tip text, dimming the
 * activity while it is up. showLoadingWindow creates and shows it, and its dismiss listener clears
 * the state so the next call can show again. A window opened with tagDismiss ignores loadingHide,
 * and only loadingTagHide closes it.
 */
package com.garrerex.window

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.garrerex.window.avloading.AVLoadingIndicatorView
import com.zentevel.utillibrary.utils.screen.ScreenUtil

@SuppressLint("InflateParams")
object LoadingWindow {

    private var loadingWindow: PopupWindow? = null
    private var showing: Boolean = false
    /**
     * When true, plain loadingHide calls do nothing; only loadingTagHide resets it.
     */
    private var tagDismiss: Boolean = false

    fun showLoadingWindow(activity: Activity, loadingTips: String?, outViewTouchable: Boolean, tagDismiss: Boolean = false) {
        if (loadingWindow != null || showing) return

        this.tagDismiss = tagDismiss
        val layout = LayoutInflater.from(activity).inflate(R.layout.pop_loading_window, null)
        loadingWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val bgView = layout.findViewById<View>(R.id.bg_view)
        val loadingAnim = layout.findViewById<AVLoadingIndicatorView>(R.id.av_loading)
        val tipsTv = layout.findViewById<TextView>(R.id.tv_loading_tips)

        // One flag sets both outside touch and focus, so outViewTouchable = true lets a tap
        // outside close the window.
        loadingWindow?.isOutsideTouchable = outViewTouchable
        loadingWindow?.isFocusable = outViewTouchable

        //设置文字或隐藏
        if (TextUtils.isEmpty(loadingTips)) {
            tipsTv.visibility = View.GONE
        } else {
            tipsTv.visibility = View.VISIBLE
            tipsTv.text = loadingTips
        }

        if (!showing && !activity.isFinishing) {
            showing = true
            ScreenUtil.setAlpha(activity, 0.9f)
            loadingAnim.show()
            loadingWindow?.showAtLocation(layout, Gravity.CENTER, 0, 0)
        } else {
            // A finishing activity gets no window; nulling it keeps the guard at the top from
            // blocking the next call.
            loadingWindow = null
        }

        loadingWindow?.setOnDismissListener {
            showing = false
            ScreenUtil.setAlpha(activity, 1f)
            loadingAnim.hide()
            loadingWindow = null
        }
    }

    fun loadingHide() {
        if (!tagDismiss) {
            loadingWindow?.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun loadingTagHide() {
        // Does nothing for an untagged window; otherwise it clears the flag first, so loadingHide
        // actually dismisses.
        if (!tagDismiss) return
        tagDismiss = false
        loadingHide()
    }

}
