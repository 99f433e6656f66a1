/*
 * Shows a text message at the top, center or bottom of the screen through a shared toast helper,
 * on the main thread.
 */
package com.zentevel.utillibrary.utils.toast

import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import com.zentevel.utillibrary.utils.blankj.ContextUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastUtils {

    private var toast: Toast? = null

    fun toastTop(tips: String?) {
        toastTips(tips, Gravity.TOP)
    }

    fun toastCenter(tips: String?) {
        toastTips(tips, Gravity.CENTER)
    }

    fun toastBottom(tips: String?) {
        toastTips(tips, Gravity.BOTTOM)
    }

    private fun toastTips(tips: String?, gravity: Int) {
        // Null or empty text, or a missing application context, returns before any coroutine
        // starts.
        if (ContextUtil.getApplicationContext() == null || TextUtils.isEmpty(tips)) {
            return
        }
        // Both calls run on the main dispatcher, so any thread may call these methods.
        GlobalScope.launch(Dispatchers.Main) {
            com.hjq.toast.ToastUtils.setGravity(gravity)
            com.hjq.toast.ToastUtils.show(tips)
        }
    }
}
