/*
 * Builds the app's OkHttp and Retrofit setup by overriding the two builder hooks of
 * BaseNetworkApi. One lazily created INSTANCE is shared across threads.
 */
package com.telnevik.xunta.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.hjq.gson.factory.GsonFactory
import java.io.File
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    /**
     * Cookies are cached in memory and persisted to SharedPreferences. The jar is created on first
     * use by the client builder.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(appContext)
        )
    }

    companion object {

        val INSTANCE: NetworkApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder.apply {
            // Cache 的设置
            cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10 * 1024 * 1024L))
            cookieJar(cookieJar)
            // Application interceptors run in the order added. The domain is rewritten before
            // MyHeadInterceptor matches URLs and encrypts, so LogInterceptor sees encrypted
            // bodies. Responses reach MyTokenInterceptor before MyHeadInterceptor decrypts them.
            addInterceptor(ChangeApiDomainInterceptor())
            addInterceptor(MyHeadInterceptor())
            addInterceptor(MyTokenInterceptor())
            //缓存拦截器
            addInterceptor(CacheInterceptor())
            // 添加 Log 拦截器
            addInterceptor(LogInterceptor())
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        return builder.apply {
            //设置json转换工厂
            addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))

        }
    }

}
