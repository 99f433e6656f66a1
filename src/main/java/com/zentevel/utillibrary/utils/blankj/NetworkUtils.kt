/*
 * Reports whether the active network can reach the internet, using the given context or else the
 * application context from ContextUtil.
 */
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
            val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            // A null network or capabilities without NET_CAPABILITY_INTERNET does not end the
            // check; the older connected state of NetworkInfo then decides.
            if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                true
            } else {
                // Capabilities missing or incomplete: the connection state decides.
                @Suppress("DEPRECATION")
                cm.activeNetworkInfo?.isConnected == true
            }
        } catch (e: SecurityException) {
            // A SecurityException, which is thrown when the permission is missing, counts as no
            // network.
            false
        }
    }
}
