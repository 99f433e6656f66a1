/*
 * Starts, binds, unbinds and looks up services by class through the application context from
 * ContextUtil. Start and bind failures are logged under "ServiceUtils" instead of thrown.
 */
package com.zentevel.utillibrary.utils.blankj

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.util.Log

object ServiceUtils {

    private const val TAG = "ServiceUtils"

    /**
     * Whether a service of this class is running in the app.
     */
    @JvmStatic
    fun isServiceRunning(cls: Class<*>): Boolean {
        val am = ContextUtil.getApplicationContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        // Int.MAX_VALUE asks for all running services; a match compares only the component's class
        // name with cls.name.
        @Suppress("DEPRECATION")
        val services = am.getRunningServices(Int.MAX_VALUE) ?: return false
        return services.any { it.service?.className == cls.name }
    }

    @JvmStatic
    fun startService(cls: Class<*>) {
        val context = ContextUtil.getApplicationContext()
        try {
            context.startService(Intent(context, cls))
        } catch (e: Exception) {
            // Android 8+ refuses background starts.
            Log.w(TAG, "startService ${cls.name} failed", e)
        }
    }

    @JvmStatic
    fun bindService(cls: Class<*>, conn: ServiceConnection, flags: Int): Boolean {
        val context = ContextUtil.getApplicationContext()
        // Both a refused bind and a thrown exception return false; the exception is logged.
        return try {
            context.bindService(Intent(context, cls), conn, flags)
        } catch (e: Exception) {
            Log.w(TAG, "bindService ${cls.name} failed", e)
            false
        }
    }

    @JvmStatic
    fun unbindService(conn: ServiceConnection) {
        // The connection must have been bound on this same application context, which is the
        // context bindService here uses.
        ContextUtil.getApplicationContext().unbindService(conn)
    }
}
