package com.telnevik.xunta.app.util

import android.net.Uri
import android.os.Build

import com.telnevik.xunta.R
import com.zentevel.utillibrary.utils.blankj.ContextUtil

object PackageUtil {
    fun isAndroidQ(): Boolean {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun getRowVideoResource(): Uri {
        return Uri.parse("android.resource://" + ContextUtil.getApplicationContext().packageName + "/" + R.raw.mv_splash)
    }

    fun getDeviceType(): String {
        return "4"
    }

    fun isGooglePackage() = true
}
