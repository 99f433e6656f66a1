/*
 * Keeps domain flags and strings in MMKV. Each read and write reopens the store through
 * instanceMMKV, so callers pass only a key and value. A missing key reads back as false or the
 * caller's default.
 */
package com.zentevel.utillibrary.utils.save

import com.tencent.mmkv.MMKV

/**
 * Desc: 存储全部域名
 */
object DomainDataSaveUtil {
    fun instanceMMKV(): MMKV {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE,"Domain")
    }

    /**
     * 存储boolean
     */
    fun putBoolean(key: String, value: Boolean) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取boolean
     */
    fun getBoolean(key: String): Boolean {
        return instanceMMKV().decodeBool(key, false)
    }

    /**
     * 存储String
     */
    fun putString(key: String, value: String) {
        instanceMMKV().encode(key, value)
    }

    /**
     * 读取String
     */
    fun getString(key: String, defaultValue: String): String {
        return instanceMMKV().decodeString(key, defaultValue)
    }
}
