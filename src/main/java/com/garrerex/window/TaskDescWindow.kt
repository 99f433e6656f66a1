/*
 * A singleton that shows one full-screen popup containing a text, centred over an activity, and
 * closes it when its parent layout is tapped. The popup reference and the showing flag are shared
 * state. showTaskDescWindow refuses to open while either is set, and the dismiss listener clears
 * both, so a new popup can only open after the previous one has been dismissed.
 */
package com.garrerex.window

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * @Description 任务说明 窗口
 */
object TaskDescWindow {

    private var showing = false
    var taskDescsWindow: PopupWindow? = null
    private var tagDismiss: Boolean = false
    private var isCLoseAlpha: Boolean = true
    fun isShowing(): Boolean {
        return showing
    }

    fun showTaskDescWindow(
        activity: Activity,
        content: String?,
        isCLoseAlpha: Boolean
    ) {
        // Prevents stacked popups: a second call while one is up returns and changes nothing.
        if (taskDescsWindow != null || showing) {
            return
        }
        this.isCLoseAlpha = isCLoseAlpha
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_task_desc, null)
        taskDescsWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        taskDescsWindow?.isOutsideTouchable = true
        taskDescsWindow?.isClippingEnabled = false
        val rlParent = view.findViewById<RelativeLayout?>(R.id.rl_task_desc_parent)
        val taskDes = view.findViewById<TextView>(R.id.tv_task_desc)
        taskDes.text = content
        // If the activity is finishing, the reference is dropped and the method returns without
        // showing the popup or wiring any listener.
        if (!showing && !activity.isFinishing) {
            showing = true
            taskDescsWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            taskDescsWindow = null
            return
        }
        taskDescsWindow?.setOnDismissListener {
            showing = false
            taskDescsWindow = null
        }
        rlParent?.setOnClickListener {
            windowDismiss()
        }
    }

    fun windowDismiss() {
        if (!tagDismiss) {
            taskDescsWindow?.dismiss()
        }
    }

    /**
     * Acts only when tagDismiss is set, and clears it first so the guard in windowDismiss lets the
     * dismiss through.
     */
    fun windowTagDismiss() {
        if (tagDismiss) {
            tagDismiss = false
            windowDismiss()
        }
    }
}
