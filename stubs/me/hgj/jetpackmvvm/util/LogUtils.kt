// Stand-in for the JetpackMvvm library (not served): logging helper.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {

    private const val TAG = "JetpackMvvm"

    @JvmStatic
    fun warnInfo(message: String) {
        Log.w(TAG, message)
    }
}
