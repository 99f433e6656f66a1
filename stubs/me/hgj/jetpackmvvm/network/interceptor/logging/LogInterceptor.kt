// Stand-in for the JetpackMvvm library (not served): OkHttp interceptor that logs requests and responses.
package me.hgj.jetpackmvvm.network.interceptor.logging

import android.util.Log
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * Logs method, URL, headers and text bodies of each request, and code, time and text body of each
 * response (read with peekBody, so the body stays readable for the caller).
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sb = StringBuilder("--> ${request.method} ${request.url}\n")
        request.headers.forEach { (name, value) -> sb.append("$name: $value\n") }
        val body = request.body
        if (body != null) {
            body.contentType()?.let { sb.append("Content-Type: $it\n") }
            if (body.isDuplex() || body.isOneShot() || !isText(body.contentType())) {
                sb.append("(body of ${body.contentLength()} bytes not logged)")
            } else {
                val buffer = Buffer()
                body.writeTo(buffer)
                sb.append(buffer.readString(charsetOf(body.contentType())))
            }
        }
        log(sb.toString())

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.w(TAG, "<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val out = StringBuilder("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)\n")
        val contentType = response.body?.contentType()
        if (response.body != null && isText(contentType)) {
            out.append(response.peekBody(MAX_LOGGED_BODY).string())
        }
        log(out.toString())
        return response
    }

    private fun isText(type: MediaType?): Boolean {
        if (type == null) return true
        val subtype = type.subtype.lowercase()
        return type.type == "text" || subtype.contains("json") || subtype.contains("xml") ||
            subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html")
    }

    private fun charsetOf(type: MediaType?): Charset = type?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    /** Log lines are cut by the platform at about 4 KB, so long text is logged in pieces. */
    private fun log(text: String) {
        var i = 0
        while (i < text.length) {
            Log.d(TAG, text.substring(i, minOf(text.length, i + CHUNK)))
            i += CHUNK
        }
    }

    private companion object {
        const val TAG = "LogInterceptor"
        const val CHUNK = 3000
        const val MAX_LOGGED_BODY = 1024L * 1024L
    }
}
