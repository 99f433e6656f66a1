/*
 * Checks runtime permissions one at a time against the application context from ContextUtil.
 */
package com.zentevel.utillibrary.utils.blankj

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * True only when every given permission is granted.
     */
    @JvmStatic
    fun isGranted(vararg permissions: String): Boolean {
        val context = ContextUtil.getApplicationContext()
        // With no permissions given, all() returns true.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
