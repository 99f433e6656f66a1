package com.telnevik.xunta.ui.third.util

import android.content.Context

/**
 * Application context for code in this package that has no Context of its own.
 */
object ContextUtil {

    @JvmStatic
    fun getApplicationContext(): Context =
        com.zentevel.utillibrary.utils.blankj.ContextUtil.getApplicationContext()
}
