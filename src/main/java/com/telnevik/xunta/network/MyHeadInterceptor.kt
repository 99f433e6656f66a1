/*
 * Adds the app's request headers to calls and, when encryption is switched on, wraps POST bodies
 * in an AES-encrypted cipherText JSON field and decrypts cipherText responses. intercept picks one
 * of two paths. The plain path only sets Content-Type and the HeaderUtils headers. The encrypted
 * path fetches one key from EncryptUtil and uses it for the body, the encryption headers and the
 * response decryption. Upload and media-sending endpoints, plus two payment callbacks, take the
 * plain path. A failed decryption leaves the server's response as it was.
 */
package com.telnevik.xunta.network

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.zentevel.utillibrary.utils.blankj.EncryptUtils
import com.zentevel.utillibrary.utils.enctypt.EncryptUtil
import com.zentevel.utillibrary.utils.header.HeaderUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // encryptStatus is checked first, so the URL filter only runs when encryption is on.
        return if (!BaseDataSaveUtil.encryptStatus || filterWithoutEncryptionRequest(chain)) {
            normalRequestAndResponse(chain)
        } else {
            encryptRequestAndDecryptResponse(chain)
        }
    }

    //过滤不需要加密的请求
    private fun filterWithoutEncryptionRequest(chain: Interceptor.Chain): Boolean {
        val request = chain.request()
        val requestUrl = request.url
        Log.e(
            "Header-Request-Path", "filterWithoutEncryptionRequest: host:  " + requestUrl.host
                + "   requestUrl : " + requestUrl
        )
        // The two payment callbacks must match the full URL exactly, while the other endpoints
        // match as substrings anywhere in the URL, query included.
        return requestUrl.toString() == "https://pay-hk1.example/googlePay/success" || requestUrl.toString() == "https://pay-test.example/googlePay/success" || requestUrl.toString()
            .contains("/api/member/icon/upload/base64") || requestUrl.toString()
            .contains("/api/member/album/upload/base64") || requestUrl.toString()
            .contains("/api/member/certify/goddess/verify/base64") || requestUrl.toString()
            .contains("/api/member/certify/verify/native") || requestUrl.toString()
            .contains("/api/chat/image/send") || requestUrl.toString()
            .contains("/api/chat/customer/image/send") || requestUrl.toString()
            .contains("/api/chat/videoMsg/send") || requestUrl.toString()
            .contains("/api/chat/customer/videoMsg/send") || requestUrl.toString()
            .contains("/api/v2/radio/createRadio") || requestUrl.toString()
            .contains("/api/member/audio/upload/base64") || requestUrl.toString()
            .contains("/api/chat/voice/send")
    }

    //非加密的请求及返回
    private fun normalRequestAndResponse(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val requestBody = chain.request().body
        // With no body or no content type the safe call yields null, and toString turns it into
        // the text "null", which the check below treats like empty, falling back to
        // application/json.
        val multipartBody = requestBody?.contentType().toString()
        Log.e("Header-Content-Type", "intercept: $multipartBody")
        if (!TextUtils.isEmpty(multipartBody) && "null" != multipartBody) {
            // addHeader appends rather than replaces, so any Content-Type already on the request
            // stays alongside this one.
            builder.addHeader("Content-Type", multipartBody)
        } else {
            builder.addHeader("Content-Type", "application/json")
        }
        val addRequestHeaderMap: Map<String, String>? = HeaderUtils.addRequestHeader(true)
        if (null != addRequestHeaderMap) {
            val listKey = addRequestHeaderMap.keys
            if (null != listKey) {
                for (key in listKey) {
                    // Each key from HeaderUtils becomes a header, and a missing value is sent as
                    // an empty string.
                    builder.addHeader(
                        key,
                        if (null == addRequestHeaderMap) "" else addRequestHeaderMap[key] ?: ""
                    )
                }
            }
        }
        return chain.proceed(builder.build())
    }


    //加密的请求及返回
    private fun encryptRequestAndDecryptResponse(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val originalRequest = chain.request()

        val requestBody = chain.request().body
        val multipartBody = requestBody?.contentType().toString()
        val encryptionKey = EncryptUtil.getEncryptionKey()
        Log.e(
            "HankRequest",
            originalRequest.method
        )
        // Only POST requests with a body are encrypted; other methods keep their body but still
        // get the headers added below.
        if (originalRequest.body != null && originalRequest.method == "POST") {
            val buffer = Buffer()
            // The body is written into a local buffer to read its text, with the charset taken
            // from the content type and defaulting to UTF-8.
            originalRequest.body!!.writeTo(buffer)
            var charset = Charset.forName("UTF-8")
            if (originalRequest.body!!.contentType() != null) {
                charset =
                    originalRequest.body!!.contentType()!!.charset(Charset.forName("UTF-8"))
            }
            val requestInfo = buffer.clone()?.readString(charset!!)
            // An empty body is left unencrypted.
            if (null != requestInfo && requestInfo.isNotEmpty()){
                Log.e("HankRequest", requestInfo)
                // The text is encrypted as UTF-8 with the shared key under the given
                // transformation, with no IV passed. The Base64 result becomes a single-field JSON
                // object, so a body {"a":1} is sent as {"cipherText":"<base64>"} typed
                // application/json.
                val encrypted =
                    EncryptUtils.encryptAES2Base64(requestInfo.toByteArray(charset = Charsets.UTF_8),
                        encryptionKey.toByteArray(charset = Charsets.UTF_8),
                        "AES/ECB/PKCS5Padding", null);
                val hashMap = HashMap<String, String>()
                hashMap["cipherText"] = encrypted.decodeToString()
                val gson = Gson()
                val json = gson.toJson(hashMap)
                val mediaType = "application/json".toMediaType()
                val body = json.toByteArray(charset!!).toRequestBody(mediaType)
                builder.method(originalRequest.method, body)
            }
        }
        // multipartBody was read from the original body, so this header carries the pre-encryption
        // content type.
        if (!TextUtils.isEmpty(multipartBody) && "null" != multipartBody) {
            builder.addHeader("Content-Type", multipartBody)
        } else {
            builder.addHeader("Content-Type", "application/json")
        }
        val addRequestHeaderMap: Map<String, String> = HeaderUtils.addRequestHeader(true)!!
        // The key passed here is the same one used for the body and later for decrypting the
        // response.
        val headerMap = HeaderUtils.addEncryptHeader(encryptionKey, addRequestHeaderMap)
        if (null != headerMap) {
            val listKey = headerMap.keys
            if (null != listKey) {
                for (key in listKey) {
                    builder.addHeader(key, addRequestHeaderMap[key]!!)
                }
            }
        }
        //得到响应
        val response = chain.proceed(builder.build())
        // Error responses come back untouched, and encryptStatus is read again, so switching it
        // off during the call skips decryption.
        if (!response.isSuccessful || !BaseDataSaveUtil.encryptStatus) {
            return response
        }
        //解密过程
        var originalJson = response.body?.let { response.peekBody(Long.MAX_VALUE).string() }
        // originalJson came from peekBody, which copies the whole body without consuming it, so
        // each fallback below still returns a readable original response.
        try {
            if (!isJson(originalJson)) {
                return response
            }
            val jsonObject = JSONObject(originalJson!!)
            // Only responses wrapped in a cipherText field are decrypted; other JSON passes
            // through unchanged.
            if (jsonObject.has("cipherText")) {
                Log.e(
                    "Header-originalJson", "加密字段: " + jsonObject.get("cipherText")
                )
                // Decryption takes the request's key and URL. The result replaces the body as
                // text/plain, while status and headers stay the same.
                val decryptedBody = EncryptUtil.decryptResponse(
                    jsonObject.get("cipherText").toString(),
                    encryptionKey,
                    originalRequest.url.toString()
                )
                val body = decryptedBody.toResponseBody("text/plain".toMediaType())

                // 创建新的 Response 对象，设置修改后的 body
                return response.newBuilder()
                    .body(body)
                    .build()
            }
        } catch (e: Exception) {
            // Malformed JSON or a failed decryption ends here, and the original, unread response
            // is returned.
            e.printStackTrace()

        }
        return response


    }


    /**
     * 判断是否是json结构
     */
    private fun isJson(content: String?): Boolean {
        try {
            // The parser is chosen by the presence of both brackets: {"cipherText":"abc"} has
            // none, so it goes to JSONObject, parses, and the method returns true.
            if (content == null || !content.contains("[") || !content.contains("]")) {
                JSONObject(content)
            } else {
                JSONArray(content)
            }
        } catch (e: JSONException) {
            // Only JSONException means false; any other exception escapes to the caller's catch.
            return false
        }
        return true
    }



}
