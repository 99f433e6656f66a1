/*
 * One Gson, built lazily on first use with HTML escaping turned off so characters such as < and &
 * are written as they are, serves every call. Parse errors are thrown to the caller.
 */
package com.zentevel.utillibrary.utils.blankj

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object GsonUtils {

    private val gson: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * Null or empty json gives null, as Gson does.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
