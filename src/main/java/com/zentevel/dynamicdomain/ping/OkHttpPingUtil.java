/*
 * Checks whether an API domain answers by sending an asynchronous GET to that domain plus
 * BaseApi.PING with encrypted headers, and passes a domain that replies with HTTP 200 to a
 * ChangeDomainListener. requestGetPing chooses the domain to try and addHeaders fills in the
 * request headers. The OkHttp callback then either reports success or calls requestGetPing again
 * with the domain from SaveApiUtil.changeApiDomain(). Domain state lives in SaveApiUtil and is
 * read and changed only through those static calls.
 */
package com.zentevel.dynamicdomain.ping;

import android.text.TextUtils;
import android.util.Log;

import com.zentevel.dynamicdomain.BaseApi;
import com.zentevel.dynamicdomain.SaveApiUtil;
import com.zentevel.dynamicdomain.listeners.ChangeDomainListener;
import com.zentevel.utillibrary.utils.blankj.LogUtils;
import com.zentevel.utillibrary.utils.enctypt.EncryptUtil;
import com.zentevel.utillibrary.utils.header.HeaderUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpPingUtil {
    public static void requestGetPing(String changeUrl, ChangeDomainListener changeUriCallBack) {
        // An empty or null URL ends the call with no request and no callback.
        if (TextUtils.isEmpty(changeUrl)){
            return ;
        }
        // A ping of the domain already in use is switched to the one changeApiDomain() returns,
        // except when that domain is BaseApi.BASE_URL, which is pinged as given.
        if (changeUrl.equals(SaveApiUtil.getCurrentApiDomain()) && !changeUrl.equals(BaseApi.BASE_URL)){
            changeUrl = SaveApiUtil.changeApiDomain();
        }
        Log.e("Header-Request-Ping", "requestGetPing: "+changeUrl );

        // A value without "http" cannot form a request URL, so the method starts over with the
        // next domain from changeApiDomain().
        if (!changeUrl.contains("http")){
            requestGetPing(SaveApiUtil.changeApiDomain(), changeUriCallBack);
            return;
        }

        // A new client is built on every call, and its 5-second connect and read timeouts mean an
        // unreachable host reaches onFailure after about five seconds.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, EncryptUtil.getEncryptionKey());
        // Kept because changeUrl may be reassigned above, and the anonymous callback can only
        // capture an effectively final variable.
        String finalChangeUrl = changeUrl;
        client.newCall(builder.url(changeUrl + BaseApi.PING)
                        .get()
                        .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure, rotate to the next domain and ping again
                        requestGetPing(SaveApiUtil.changeApiDomain(), changeUriCallBack);
                        Log.e("Header-Request-Ping", "onFailure: ");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            LogUtils.printJson("Header-Request-Ping", response.body().source().getBuffer().readByteString().utf8(), finalChangeUrl + BaseApi.PING);
                            // Only status 200 reaches the listener; any other status ends the
                            // chain with no retry, and a null listener turns the ping into a check
                            // only.
                            if (response.code() == 200) {
                                if (changeUriCallBack != null) {
                                    changeUriCallBack.onPingSuccess(finalChangeUrl);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            // Runs even when reading or logging the body throws, so the response
                            // is always closed.
                            response.close();
                        }
                    }
                });
    }


    /**
     * The header map comes from EncryptUtil.getEncryptHeaderMap with the given key and the base
     * headers from HeaderUtils; each entry becomes one header, and String.valueOf sends a null
     * value as the text "null".
     */
    public static void addHeaders(Request.Builder builder, String key) {
        Map<String, String> map = EncryptUtil.getEncryptHeaderMap(key, HeaderUtils.INSTANCE.addRequestHeader(false));
        for (String headKey : map.keySet()) {
            Log.e("Header-Request-Ping", "Add Ping Header key= " + headKey + " and value= " + map.get(headKey));
            builder.addHeader(headKey, String.valueOf(map.get(headKey)));
        }
    }
}
