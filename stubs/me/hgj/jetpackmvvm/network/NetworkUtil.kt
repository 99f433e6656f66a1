// Stand-in for the JetpackMvvm library (not served): network helpers.
package me.hgj.jetpackmvvm.network

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtil {

    /** First non-loopback IPv4 address of an interface that is up, or null. */
    @JvmStatic
    fun getLocalIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            for (nif in interfaces) {
                if (!nif.isUp || nif.isLoopback) continue
                for (address in nif.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) return address.hostAddress
                }
            }
        } catch (e: Exception) {
            // No permission or no interfaces.
        }
        return null
    }

    /** Whether a network is connected; true when it cannot be told (no service or no permission). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        cm?.activeNetworkInfo?.isConnected ?: (cm == null)
    } catch (e: Exception) {
        true
    }
}
