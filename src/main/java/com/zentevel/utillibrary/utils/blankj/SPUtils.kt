/*
 * Caches one wrapper per preferences file name, so every getInstance call with the same name
 * shares it; put writes a string asynchronously with apply().
 */
package com.zentevel.utillibrary.utils.blankj

import android.content.Context
import android.content.SharedPreferences

/**
 * A named SharedPreferences file of the application.
 */
class SPUtils private constructor(name: String) {

    private val sp: SharedPreferences =
        Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    companion object {
        private val instances = HashMap<String, SPUtils>()

        @JvmStatic
        fun getInstance(name: String): SPUtils = synchronized(instances) {
            instances.getOrPut(name) { SPUtils(name) }
        }
    }
}
