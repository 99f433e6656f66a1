package com.telnevik.xunta.network.face

import android.util.Log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * HTTP helper for the Megvii FaceID API (api-sgp.megvii.com), which takes multipart form posts.
 * Calls block, so run them off the main thread.
 */
object MegRequest {

    private const val TAG = "Header-Meg-Request"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Posts a multipart form: every text field of params, then every file of byteMap as a binary
     * part named by its key.
     *
     * @param contentType the multipart subtype, "form-data" for Megvii
     * @return the response body (also for HTTP errors, where Megvii puts its error JSON)
     * @throws IOException when the request cannot be made or has no body; inside an Rx
     * Observable this ends in onError
     */
    @JvmStatic
    @Throws(IOException::class)
    fun formUpload(
        url: String,
        params: Map<String, String>?,
        byteMap: Map<String, ByteArray>?,
        contentType: String
    ): String {
        if (params.isNullOrEmpty() && byteMap.isNullOrEmpty()) {
            throw IOException("formUpload: no form fields")
        }
        val body = MultipartBody.Builder()
            .setType("multipart/$contentType".toMediaType())
        params?.forEach { (name, value) -> body.addFormDataPart(name, value) }
        byteMap?.forEach { (name, bytes) ->
            body.addFormDataPart(name, name, bytes.toRequestBody("application/octet-stream".toMediaType()))
        }
        val request = Request.Builder()
            .url(url)
            .post(body.build())
            .build()
        client.newCall(request).execute().use { response ->
            val result = response.body?.string() ?: throw IOException("formUpload: HTTP ${response.code}, no body")
            if (!response.isSuccessful) {
                Log.e(TAG, "formUpload: HTTP ${response.code} $result")
            }
            return result
        }
    }
}
