/*
 * A singleton that builds one centred tips popup with an optional title, logo, confirm and cancel
 * buttons and a close icon, and reports each choice to a CenterTipsWindowListener. The popup
 * reference and isShowing together block a second popup until the dismiss listener resets both.
 * While the popup is up, ValueUtil dims the activity to alpha 0.5, and the dismiss listener
 * restores it to 1, so every close path must end in dismiss. Cancel and confirm report their own
 * trimmed text, while the close icon and background report TAG_WINDOW_DISMISS.
 */
package com.garrerex.window

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.garrerex.window.listener.CenterTipsWindowListener
import com.garrerex.window.util.ValueUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil

/**
 * @Description 中心弹窗
 */
object UpdateTipsWindow {
    private var updateWindow: PopupWindow? = null

    //弹窗是否展示
    private var isShowing = false

    /**
     * @param title 提示
     * @param tipsLogoRes 提示图标
     * @param textConfirm 确认
     * @param textCancel 取消按钮
     * @param hideCloseIcon 隐藏关闭按钮
     * @param forceShow 强行弹出带遮罩不取消
     */
    fun showUpdateTipsWindow(
        activity: Activity,
        title: Any?,
        tipsLogoRes: Int = 0,
        textConfirm: String? = null,
        textCancel: String? = null,
        hideCloseIcon: Boolean = false,
        forceShow: Boolean = false,
        centerTipsWindowListener: CenterTipsWindowListener
    ) {
        // Only one popup exists at a time; a call while one exists is ignored along with all its
        // parameters.
        if (updateWindow != null || isShowing) {
            return
        }
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.pop_update_tips_window, null)
        updateWindow =
            PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        //是否可以点击外部取消
        updateWindow!!.isOutsideTouchable = !forceShow
        // With forceShow the popup is neither focusable nor outside-touchable, so outside taps and
        // the back key do not dismiss it; without forceShow both close it and run the dismiss
        // listener.
        updateWindow!!.isFocusable = !forceShow
        val bgView: View = view.findViewById(R.id.bg_view)
        val tvCloseWindow: View = view.findViewById(R.id.iv_window_close)
        val tvTitle: TextView = view.findViewById<View>(R.id.tips_title) as TextView
        val tvConfirm: TextView = view.findViewById<View>(R.id.btn_confirm) as TextView
        val tvCancal: TextView = view.findViewById<View>(R.id.btn_cancel) as TextView
        val tipsLogo: ImageView = view.findViewById<View>(R.id.iv_tips_logo) as ImageView
        // Visibility here depends only on null or empty checks, and text is set further down, so a
        // non-null title that is neither String nor SpannableString shows the layout's default
        // text.
        if (title == null) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }
        if (textConfirm.isNullOrEmpty()) {
            tvConfirm.visibility = View.GONE
        } else {
            tvConfirm.visibility = View.VISIBLE
        }
        if (textCancel.isNullOrEmpty()) {
            tvCancal.visibility = View.GONE
        } else {
            tvCancal.visibility = View.VISIBLE
        }
        // 0 means no logo; any other value is treated as a resource id and loaded through
        // GlideUtil.
        if (tipsLogoRes == 0) {
            tipsLogo.visibility = View.GONE
        } else {
            tipsLogo.visibility = View.VISIBLE
            GlideUtil.loadImage(tipsLogo, tipsLogoRes)
        }
        if (title is String) {
            tvTitle.text = title
        }
        if (title is SpannableString) {
            tvTitle.text = title
            // LinkMovementMethod makes ClickableSpans in the title respond to taps, while the
            // TextView itself stays unfocusable.
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            tvTitle.isFocusable = false
            // 必须设置为透明色，否则超链接点击会有高亮背景色
            tvTitle.highlightColor = Color.TRANSPARENT
        }
        if (!TextUtils.isEmpty(textCancel)) {
            tvCancal.text = textCancel
        }
        if (!TextUtils.isEmpty(textConfirm)) {
            tvConfirm.text = textConfirm
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        tvCloseWindow.visibility = if (hideCloseIcon) View.INVISIBLE else View.VISIBLE
        tvCloseWindow.setOnClickListener {
            centerTipsWindowListener.onCenterTipsListener(TAG_WINDOW_DISMISS)
            updateWindow?.dismiss()
        }
        tvCancal.setOnClickListener {
            // The listener identifies the button by its displayed text, trimmed; for example,
            // textCancel " Later " arrives as "Later".
            val cancel = tvCancal.text.toString()
            centerTipsWindowListener.onCenterTipsListener(cancel.trim())
            updateWindow?.dismiss()
        }
        // Confirm reports its text but leaves the popup open; closing it is left to the caller,
        // for example through windowDismiss.
        tvConfirm.setOnClickListener {
            val ok = tvConfirm.text.toString()
            centerTipsWindowListener.onCenterTipsListener(ok.trim())
        }
        if (forceShow) {
            // Under forceShow, taps on the background do nothing.
            bgView.setOnClickListener(null)
        } else {
            bgView.setOnClickListener {
                centerTipsWindowListener.onCenterTipsListener(TAG_WINDOW_DISMISS)
                updateWindow?.dismiss()
            }
        }
        if (!isShowing) {
            isShowing = true
            ValueUtil.setAlpha(activity, 0.5f)
            updateWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
        // Every dismissal, including an outside touch or the back key, resets the flag, restores
        // full alpha and frees the reference for the next call.
        updateWindow?.setOnDismissListener {
            isShowing = false
            ValueUtil.setAlpha(activity, 1f)
            updateWindow = null
        }
    }

    fun windowDismiss() {
        updateWindow?.dismiss()
    }

    /**
     * Passed to the listener for close-icon and background taps, which sets them apart from button
     * text.
     */
    const val TAG_WINDOW_DISMISS = "WindowDisMiss"
}
