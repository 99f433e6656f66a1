/*
 * Lazily creates one shared ApiService from NetworkApi.INSTANCE against a fixed base URL.
 */
package com.telnevik.xunta.network

import com.telnevik.xunta.network.request.ApiService

val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, "https://api-test.example")
}
