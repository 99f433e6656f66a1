package com.zentevel.utillibrary.weight.marqueeview

import android.content.Context
import android.content.res.Resources

object Utils {

    /**
     * dp to whole pixels, rounded; the system density is used when there is no context.
     */
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }
}
