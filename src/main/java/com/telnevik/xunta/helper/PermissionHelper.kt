/*
 * Holds an overlay permission request code and checks the fine and coarse location permissions
 * together through PermissionUtils.
 */
package com.telnevik.xunta.helper

import android.Manifest
import com.zentevel.utillibrary.utils.blankj.PermissionUtils

object PermissionHelper {

    const val OVERLAY_PERMISSION_CODE = 100101

    fun isGrantLocationPermission(): Boolean =
        PermissionUtils.isGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
}
