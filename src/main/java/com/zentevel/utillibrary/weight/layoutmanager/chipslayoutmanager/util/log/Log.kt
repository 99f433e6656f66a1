package com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log

/**
 * Log calls that accept null messages; they go to android.util.Log.
 */
object Log {

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        android.util.Log.e(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        android.util.Log.i(tag, msg ?: "null")
    }
}
