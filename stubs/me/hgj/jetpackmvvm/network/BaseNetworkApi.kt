// Stand-in for the JetpackMvvm library (not served): builds Retrofit services on a shared OkHttpClient.
package me.hgj.jetpackmvvm.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /** Built once from setHttpClientBuilder and shared by every service. */
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        setHttpClientBuilder(OkHttpClient.Builder()).build()
    }

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
        return setRetrofitBuilder(builder).build().create(serviceClass)
    }

    /** Adds interceptors, cache, cookies and timeouts. */
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    /** Adds converter (and call adapter) factories. */
    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
