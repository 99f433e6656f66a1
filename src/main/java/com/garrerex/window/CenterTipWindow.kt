/*
 * Shows one centered tip popup at a time, built from a layout whose title, content, bottom tips,
 * logo, checkbox, close icon and two buttons are each shown or hidden from the arguments. The two
 * short overloads forward to the full one. It inflates the layout, fills the views, wires the
 * clicks and shows the popup at the screen center while dimming the activity. User actions reach
 * the single CenterTipsWindowListener as strings: a button's trimmed label, TAG_WINDOW_DISMISS, or
 * a checkbox tag. State lives in the object, so a second call is ignored until the dismiss
 * listener clears centerTipsWindow, and the checkbox value carries over between windows.
 */
package com.garrerex.window

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.garrerex.window.listener.CenterTipsWindowListener
import com.garrerex.window.util.ValueUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.weight.scroll.ObservableScrollView

/**
 * @Description 居中提示对话框
 */
@SuppressLint("InflateParams")
object CenterTipWindow {

    /**
     * Non-null from creation until the dismiss listener runs; together with windowShowing it
     * blocks a second window.
     */
    private var centerTipsWindow: PopupWindow? = null
    private var windowShowing: Boolean = false
    /**
     * Starts true and is shared by every window, so the box opens with whatever the user last
     * picked.
     */
    private var checkBoxSelected: Boolean = true

    /**
     * Passed to the listener for a close-icon or background tap and for checkbox changes; button
     * taps pass their own label instead.
     */
    const val TAG_WINDOW_DISMISS: String = "WindowDisMiss"
    const val TAG_BOX_CHECKED: String = "TAG_BOX_CHECKED"
    const val TAG_BOX_UNCHECKED: String = "TAG_BOX_UNCHECKED"


    /**
     * 居中模式 - 不带icon
     */
    fun showCenterTipsWindow(
        activity: Activity,
        title: Any? = "",
        content: Any? = "",
        contentGravity: Int? = Gravity.LEFT,
        bottomTips: Any? = "",
        showCloseIcon: Boolean = true,
        forceShow: Boolean = false,
        textConfirm: String? = null,
        textCancel: String? = null,
        centerTipsWindowListener: CenterTipsWindowListener
    ) {
        // Forwards with no logo and no checkbox, and with a confirm button that always closes the
        // window.
        showCenterTipsWindow(activity, title, content, contentGravity, bottomTips, textConfirm, textCancel, centerTipsWindowListener, showCloseIcon, forceShow, 0, false, false)
    }

    /**
     * 支持icon
     */
    fun showCenterTipsWindow(
        activity: Activity,
        title: Any? = null,
        content: Any? = null,
        bottomTips: Any? = null,
        textConfirm: String? = null,
        textCancel: String? = null,
        centerTipsWindowListener: CenterTipsWindowListener,
        forceShow: Boolean,
        tipsLogoRes: Int = 0
    ) {
        // Content is always left-aligned and the close icon is always shown on this path.
        showCenterTipsWindow(activity, title, content, Gravity.LEFT, bottomTips, textConfirm, textCancel, centerTipsWindowListener, true, forceShow, tipsLogoRes, false, false)
    }

    fun showCenterTipsWindow(
        activity: Activity,
        title: Any? = null,
        content: Any? = null,
        gravityContent: Int? = Gravity.CENTER,
        bottomTips: Any? = null,
        textConfirm: String? = null,
        textCancel: String? = null,
        centerTipsWindowListener: CenterTipsWindowListener,
        showCloseIcon: Boolean = true,
        forceShow: Boolean = false,
        tipsLogoRes: Int = 0,
        showCheckBox: Boolean = false,
        cannotClose: Boolean = false
    ) {
        // A call while a window exists returns silently instead of replacing or updating it.
        if (centerTipsWindow != null || windowShowing) return

        val layout = LayoutInflater.from(activity).inflate(R.layout.pop_center_tip_winodw, null)
        centerTipsWindow = PopupWindow(
            layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        centerTipsWindow?.isOutsideTouchable = !forceShow
        centerTipsWindow?.isFocusable = !forceShow

        val bgView = layout.findViewById<View>(R.id.bg_view)
        val iconClose = layout.findViewById<ImageView>(R.id.iv_window_close)
        val titleTv = layout.findViewById<TextView>(R.id.tips_title)
        val contentTv = layout.findViewById<TextView>(R.id.tips_content)
        val bottomTipsContainer = layout.findViewById<LinearLayout>(R.id.ll_bottom_tip_container)
        val bottemTipsTv = layout.findViewById<TextView>(R.id.window_bottom_tips)
        val checkBox = layout.findViewById<CheckBox>(R.id.check_box)
        val btnConfirm = layout.findViewById<TextView>(R.id.btn_confirm)
        val btnCancel = layout.findViewById<TextView>(R.id.btn_cancel)
        val tipLogoIv = layout.findViewById<ImageView>(R.id.iv_tips_logo)
        val contentScrollView = layout.findViewById<ObservableScrollView>(R.id.content_scroll_view)

        contentScrollView.setMaxHeight(600)

        // Visibility tests only for null, so the first overload's default "" keeps the title
        // visible but blank.
        if (title == null) titleTv.visibility = View.GONE else titleTv.visibility = View.VISIBLE
        if (content == null) {
            contentTv.visibility = View.GONE
            contentScrollView.visibility = View.GONE
        } else {
            contentTv.visibility = View.VISIBLE
            contentScrollView.visibility = View.VISIBLE
            gravityContent?.let { contentTv.gravity = it }
        }
        if (textConfirm.isNullOrEmpty()) btnConfirm.visibility = View.GONE else btnConfirm.visibility = View.VISIBLE
        if (textCancel.isNullOrEmpty()) btnCancel.visibility = View.GONE else btnCancel.visibility = View.VISIBLE
        if (bottomTips == null) {
            bottomTipsContainer.visibility = View.GONE
            bottemTipsTv.visibility = View.GONE
        } else {
            bottomTipsContainer.visibility = View.VISIBLE
            bottemTipsTv.visibility = View.VISIBLE
        }
        if (showCheckBox) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }

        if (showCloseIcon) {
            iconClose.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            iconClose.visibility = View.INVISIBLE
        }

        if (tipsLogoRes == 0) {
            tipLogoIv.visibility = View.GONE
        } else {
            tipLogoIv.visibility = View.VISIBLE
            GlideUtil.loadImage(tipLogoIv, tipsLogoRes)
        }

        // Only String and SpannableString are written, so any other non-null value, such as a
        // SpannableStringBuilder, leaves the view visible with the layout's own text.
        if (title is String) {
            titleTv.text = title
        }
        if (title is SpannableString) {
            titleTv.text = title
            // LinkMovementMethod makes clickable spans respond to taps; focus is turned off after
            // it, and the tap highlight is made transparent.
            titleTv.movementMethod = LinkMovementMethod.getInstance()
            titleTv.isFocusable = false
            titleTv.highlightColor = Color.TRANSPARENT
        }
        if (content is String) {
            contentTv.text = content
        }
        if (content is SpannableString) {
            contentTv.text = content
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            contentTv.isFocusable = false
            contentTv.highlightColor = Color.TRANSPARENT
        }
        if (bottomTips is String) {
            bottemTipsTv.text = bottomTips
        }
        if (bottomTips is SpannableString) {
            bottemTipsTv.text = bottomTips
            bottemTipsTv.movementMethod = LinkMovementMethod.getInstance()
            bottemTipsTv.isFocusable = false
            bottemTipsTv.highlightColor = Color.TRANSPARENT
        }

        if (!TextUtils.isEmpty(textCancel)) {
            btnCancel.text = textCancel
        }

        if (!TextUtils.isEmpty(textConfirm)) {
            btnConfirm.text = textConfirm
        }

        iconClose.setOnClickListener {
            // Only the close icon and the background report TAG_WINDOW_DISMISS. Closing through
            // windowDismiss or PopupWindow's own outside-touch handling reaches only the dismiss
            // listener and makes no listener call.
            centerTipsWindowListener.onCenterTipsListener(TAG_WINDOW_DISMISS)
            centerTipsWindow?.dismiss()
        }

        btnCancel.setOnClickListener {
            // Reports the shown label trimmed, so a textCancel of " Later " arrives as "Later".
            centerTipsWindowListener.onCenterTipsListener(btnCancel.text.toString().trim())
            centerTipsWindow?.dismiss()
        }

        btnConfirm.setOnClickListener {
            centerTipsWindowListener.onCenterTipsListener(btnConfirm.text.toString().trim())
            // With cannotClose the confirm tap is reported, but the window stays up until
            // windowDismiss or another close path closes it.
            if (!cannotClose) {
                centerTipsWindow?.dismiss()
            }
        }

        // The box shows the carried-over state, so what is seen is what getCheckBoxState returns.
        checkBox.isChecked = checkBoxSelected
        // Set after the line above, so the initial isChecked value does not reach the listener;
        // only later user changes fire it.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkBoxSelected = isChecked
            if (isChecked) {
                centerTipsWindowListener.onCenterTipsListener(TAG_BOX_CHECKED)
            } else {
                centerTipsWindowListener.onCenterTipsListener(TAG_BOX_UNCHECKED)
            }
        }

        // With forceShow the background tap is cleared, and outside touch and focus are already
        // off. Only the close icon, the buttons or windowDismiss can then close the window.
        if (forceShow) {
            bgView.setOnClickListener(null)
        } else {
            bgView.setOnClickListener {
                centerTipsWindowListener.onCenterTipsListener(TAG_WINDOW_DISMISS)
                centerTipsWindow?.dismiss()
            }
        }

        if (!windowShowing) {
            windowShowing = true
            // Dims the activity to 0.5; the dismiss listener restores 1.
            ValueUtil.setAlpha(activity, 0.5f)
            centerTipsWindow?.showAtLocation(layout, Gravity.CENTER, 0, 0)
        }

        // Attached after showing; it resets the flag and the reference, so the guard at the top
        // lets the next call through.
        centerTipsWindow?.setOnDismissListener {
            windowShowing = false
            ValueUtil.setAlpha(activity, 1f)
            centerTipsWindow = null
        }
    }

    /**
     * Does nothing when no window is showing; state is cleared by the dismiss listener, not here.
     */
    fun windowDismiss() {
        centerTipsWindow?.dismiss()
    }

    /**
     * Still valid after the window closes, and returns true if the box was never shown or touched.
     */
    fun getCheckBoxState(): Boolean {
        return checkBoxSelected
    }

}
