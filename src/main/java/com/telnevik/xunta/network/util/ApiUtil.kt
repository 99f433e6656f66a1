/*
 * Serialises any object, maps included, to JSON with a new Gson and wraps it as a UTF-8 JSON
 * OkHttp request body.
 */
package com.telnevik.xunta.network.util

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object ApiUtil {

    fun parseObjectToBody(params: Any?): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), Gson().toJson(params))
    }
}
