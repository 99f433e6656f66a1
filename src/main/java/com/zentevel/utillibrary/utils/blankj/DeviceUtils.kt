package com.zentevel.utillibrary.utils.blankj

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface
import java.util.UUID

object DeviceUtils {

    private const val PREFS_NAME = "device_utils"
    private const val KEY_UDID = "KEY_UDID"

    /**
     * ANDROID_ID, or "" when the system has none (or the well-known broken value).
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidID(): String {
        val id = try {
            Settings.Secure.getString(
                ContextUtil.getApplicationContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            null
        }
        if (id.isNullOrEmpty() || id == "9774d56d682e549c") return ""
        return id
    }

    /**
     * A device id that stays the same for this install: the ANDROID_ID when there is one, else a
     * random UUID. The first value is stored and returned from then on.
     */
    @JvmStatic
    @Synchronized
    fun getUniqueDeviceId(): String {
        val sp = ContextUtil.getApplicationContext()
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val saved = sp.getString(KEY_UDID, null)
        if (!saved.isNullOrEmpty()) return saved
        val androidId = getAndroidID()
        val udid = if (androidId.isNotEmpty()) {
            UUID.nameUUIDFromBytes(androidId.toByteArray()).toString().replace("-", "")
        } else {
            UUID.randomUUID().toString().replace("-", "")
        }
        sp.edit().putString(KEY_UDID, udid).apply()
        return udid
    }

    /**
     * The wlan0 hardware address where the system still reports it, else "".
     */
    @JvmStatic
    fun getMacAddress(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (ni in interfaces) {
                if (!ni.name.equals("wlan0", ignoreCase = true)) continue
                val bytes = ni.hardwareAddress ?: return ""
                val mac = bytes.joinToString(":") { String.format("%02x", it) }
                return if (mac == "02:00:00:00:00:00") "" else mac
            }
        } catch (e: Exception) {
            // No network interfaces readable here.
        }
        return ""
    }

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun getModel(): String = (Build.MODEL ?: "").trim()

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getSDKVersionCode(): Int = Build.VERSION.SDK_INT
}
