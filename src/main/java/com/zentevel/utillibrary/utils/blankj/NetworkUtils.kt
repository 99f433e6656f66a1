package com.zentevel.utillibrary.utils.blankj

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    /**
     * Whether the active network offers internet access. Needs ACCESS_NETWORK_STATE.
     */
    @JvmStatic
    fun isNetAvailable(context: Context?): Boolean {
        val ctx = context ?: ContextUtil.getApplicationContext()
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return try {
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: SecurityException) {
            false
        }
    }
}
