package com.zentevel.utillibrary.utils.blankj

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * Digits only, e.g. 20240105134501; message serials are built from it.
     */
    const val YMDHMS = "yyyyMMddHHmmss"

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).format(Date(millis))
}
