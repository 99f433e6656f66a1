/*
 * Moves API calls to the domain currently held by SaveApiUtil by rewriting only their scheme, host
 * and port, while speed-test calls and image-file paths keep their original host. Any exception
 * while rewriting falls back to the unmodified request, so the chain still proceeds.
 */
package com.telnevik.xunta.network

import android.util.Log
import com.zentevel.dynamicdomain.BaseApi
import com.zentevel.dynamicdomain.SaveApiUtil
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ChangeApiDomainInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(changeApiDomain(chain))
    }

    fun changeApiDomain(chain: Interceptor.Chain): Request {
        try {
            val request = chain.request()
            // The path excludes the query, and the checks below are substring matches on it, so an
            // image extension anywhere in the path keeps the original domain.
            val path = request.url.toUrl().path

            Log.e("Header-Change-Url", "changeApiDomain Original Url : " + request.url)

            // 测速和图片请求保持原域名
            if (path.contains(BaseApi.PING) || path.contains(".jpg") || path.contains(".jpeg") || path.contains(
                    ".png"
                ) || path.contains(".gif") || path.contains(".webp") || path.contains(".bmp") || path.contains(
                    ".tif"
                ) || path.contains(".pcx") || path.contains(".tga") || path.contains(".exif")
            ) {
                return request
            }
            val httpUrl = request.url
            val builder = request.newBuilder()
            var newSchemeUrl = httpUrl
            // 接口请求切换到当前域名
            if (path.contains("/api/")) {

                // Only /api/ paths whose host does not contain the current domain string are
                // moved; otherwise newSchemeUrl stays the original URL and the rebuild below
                // reproduces it.
                if (!request.url.host.contains(SaveApiUtil.getCurrentApiDomain())) {
                    // An unparseable domain makes toHttpUrlOrNull return null, and the !! throws
                    // into the catch below.
                    newSchemeUrl = SaveApiUtil.getCurrentApiDomain().toHttpUrlOrNull()!!
                }
            }
            // Path and query are kept, so a call to /api/user?id=1 goes to the same path and query
            // on the new host.
            val newFullUrl = httpUrl.newBuilder()
                .scheme(newSchemeUrl.scheme).host(newSchemeUrl.host).port(newSchemeUrl.port).build()
            Log.e("Header-Change-Url", "changeApiDomain New Url: $newFullUrl")
            return builder.url(newFullUrl).build()
        } catch (e: Exception) {
            Log.e("Header-Change-Url", "changeApiDomain Error: 更换域名失败")
            e.printStackTrace()
        }


        return chain.request()
    }
}
