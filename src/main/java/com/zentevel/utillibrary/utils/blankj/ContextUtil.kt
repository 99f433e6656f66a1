package com.zentevel.utillibrary.utils.blankj

import android.content.Context

/**
 * Application context for code that has no Context of its own.
 */
object ContextUtil {

    @JvmStatic
    fun getApplicationContext(): Context = Utils.getApp().applicationContext ?: Utils.getApp()
}
