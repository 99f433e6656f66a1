/*
 * Finishes tracked activities whose class equals clz exactly; subclasses of clz, and activities
 * already finishing, are left alone.
 */
package com.zentevel.utillibrary.utils.blankj

import android.app.Activity

object ActivityUtils {

    /**
     * Finishes every live activity of the given class.
     */
    @JvmStatic
    fun finishActivity(clz: Class<out Activity>) {
        UtilsActivityLifecycleImpl.getActivityList().forEach { activity ->
            if (activity.javaClass == clz && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
