package com.telnevik.xunta.ui.window.video

import android.content.Context
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 禁止录屏/截屏
 */
class NoRecordUtil private constructor() {

    /**
     * Marks the shown popup's own window secure, so screenshots and recordings show it blank.
     * A popup that is not showing has no window yet and is left as it is.
     */
    fun noScreenRecord(popupWindow: PopupWindow?) {
        val root = popupWindow?.contentView?.rootView ?: return
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_SECURE
        val windowManager = root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            windowManager.updateViewLayout(root, params)
        } catch (e: IllegalArgumentException) {
            // The view is not attached to the window manager (popup already gone).
            e.printStackTrace()
        }
    }

    companion object {
        private val INSTANCE: NoRecordUtil by lazy { NoRecordUtil() }

        fun instance(): NoRecordUtil = INSTANCE
    }
}
