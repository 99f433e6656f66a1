/*
 * Checks each response for an expired session and a refreshed token. A 401 shows the
 * session-expired toast and logs out, and a token header overwrites the stored token for later
 * requests. The response is returned unchanged either way.
 */
package com.telnevik.xunta.network

import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.helper.UIHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class MyTokenInterceptor : Interceptor {

    var lastLogoutTiming = 0L

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val proceed = chain.proceed(chain.request())
        if (proceed.code == 401) {
            ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.sessionExpired)
            UIHelper.logout()
        }
        val header = proceed?.header("token")
        if (header != null) {
            BaseDataSaveUtil.token = header
        }
        return proceed;
    }
}
