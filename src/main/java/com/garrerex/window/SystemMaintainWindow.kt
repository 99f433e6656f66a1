/*
 * Shows one full-screen maintenance popup with a top icon and a scrollable message, dimming the
 * activity while it is up. State sits in the object. The guard at the start of showMaintainWindow
 * ignores new calls until the dismiss listener clears the flag and the reference, and
 * windowDismiss closes the popup from outside.
 */
package com.garrerex.window

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.garrerex.window.util.ValueUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.weight.scroll.ObservableScrollView

/**
 * @Description 系统维护弹窗
 */
@SuppressLint("InflateParams")
object SystemMaintainWindow {

    private var maintainWindow: PopupWindow? = null
    private var isShowing: Boolean = false

    fun showMaintainWindow(
        activity: Activity,
        content: Any?,
        tipIconRes: Int? = 0,
        forceShow: Boolean = false
    ) {
        // A second call while a window exists returns without updating the text already shown.
        if (isShowing || maintainWindow != null) return

        val layout = LayoutInflater.from(activity).inflate(R.layout.pop_maintain_window, null)
        maintainWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // forceShow turns off outside touch and focus, and no click handlers are set here, so such
        // a window closes only through windowDismiss.
        maintainWindow?.isOutsideTouchable = !forceShow
        maintainWindow?.isFocusable = !forceShow

        val systemTipTopIv = layout.findViewById<ImageView>(R.id.iv_system_top)
        val contentScrollView = layout.findViewById<ObservableScrollView>(R.id.content_scroll_view)
        val contentTv = layout.findViewById<TextView>(R.id.text_maintain)

        contentScrollView.setMaxHeight(650)

        //设置提示icon
        if (tipIconRes != 0 || tipIconRes == null) {
            GlideUtil.loadImage(systemTipTopIv, tipIconRes)
        }

        //设置提示文案
        if (content is String) contentTv.text = content
        // Only String or SpannableString content is written. A SpannableString also gets link
        // taps, with no tap highlight and focus turned off after the movement method.
        if (content is SpannableString) {
            contentTv.text = content
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            contentTv.isFocusable = false
            contentTv.highlightColor = Color.TRANSPARENT
        }

        if (!isShowing) {
            ValueUtil.setAlpha(activity, 0.5f)
            isShowing = true
            maintainWindow?.showAtLocation(layout, Gravity.CENTER, 0, 0)
        }

        // Restores full alpha and clears both fields, so the next showMaintainWindow call is not
        // blocked.
        maintainWindow?.setOnDismissListener {
            ValueUtil.setAlpha(activity, 1f)
            isShowing = false
            maintainWindow = null
        }
    }

    fun windowDismiss() {
        maintainWindow?.dismiss()
    }

}
