/*
 * Logs through android.util.Log under the given tag, or "LogUtils" when it is null. printJson
 * pretty-prints JSON text with a four-space indent beneath an optional header line, and warnInfo
 * logs a warning with "null" for a missing message.
 */
package com.zentevel.utillibrary.utils.blankj

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

object LogUtils {

    private const val TAG = "LogUtils"

    /**
     * Logs the json indented, under a header line (e.g. the request url).
     */
    @JvmStatic
    fun printJson(tag: String?, json: String?, headString: String?) {
        val text = json?.trim().orEmpty()
        // Text that is not JSON or fails to parse, such as "{broken", is logged trimmed but
        // otherwise unchanged.
        val pretty = try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(4)
                text.startsWith("[") -> JSONArray(text).toString(4)
                else -> text
            }
        } catch (e: Exception) {
            text
        }
        val head = if (headString.isNullOrEmpty()) "" else "$headString\n"
        Log.d(tag ?: TAG, head + pretty)
    }

    @JvmStatic
    fun warnInfo(msg: String?) {
        Log.w(TAG, msg ?: "null")
    }
}
