/*
 * Sends one text to the v2 translate endpoint as a form POST and delivers the parsed result.
 * target() turns the app's language tag into the service's language code. Every outcome, including
 * empty input, network errors, HTTP errors, unparsable bodies and empty results, reaches the
 * callback exactly once through the main-thread Handler.
 */
package com.tencent.qcloud.tim.demo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.demo.translate.TranslationData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Translates a text with Google's translation API (v2). The callback runs on the main thread.
 */
public class TranslateUtils {
    private static final String URL = "https://translation.googleapis.com/language/translate/v2";
    private static final String API_KEY = "YOUR_GOOGLE_TRANSLATE_KEY";
    /**
     * One shared client, so all requests reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * The OkHttp callbacks run on a background thread, so results are posted through this Handler
     * to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface TranslationTextCallback {
        void onSuccess(TranslationData.Data data);

        void onFailed(String msg);
    }

    /**
     * languageType is the app's "language_COUNTRY" tag (e.g. "en_US", "zh_TW"); the service gets
     * the language, with the country only for Chinese ("zh-TW").
     */
    public static void translateText(Context context, String text, String languageType, TranslationTextCallback callback) {
        // Even this early failure is posted, so the callback is always invoked asynchronously.
        if (TextUtils.isEmpty(text)) {
            MAIN.post(() -> callback.onFailed("nothing to translate"));
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("q", text)
                .add("target", target(languageType))
                .add("format", "text")
                .add("key", API_KEY)
                .build();
        // enqueue returns at once, and the response arrives later on an OkHttp worker thread.
        CLIENT.newCall(new Request.Builder().url(URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailed(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json;
                try {
                    json = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    MAIN.post(() -> callback.onFailed(String.valueOf(e.getMessage())));
                    return;
                }
                TranslationData result = null;
                // Non-2xx responses are never parsed. Their status code and body end up in the
                // failure message instead.
                if (response.isSuccessful()) {
                    try {
                        result = new Gson().fromJson(json, TranslationData.class);
                    } catch (RuntimeException ignored) {
                        // reported below
                    }
                }
                TranslationData.Data data = result == null ? null : result.getData();
                // A response that parses but has no translations counts as a failure, for example
                // "HTTP 200 {}".
                if (data == null || data.getTranslations() == null || data.getTranslations().isEmpty()) {
                    String msg = "HTTP " + response.code() + " " + json;
                    MAIN.post(() -> callback.onFailed(msg));
                } else {
                    MAIN.post(() -> callback.onSuccess(data));
                }
            }
        });
    }

    /**
     * Traces: "en_US" gives "en", "pt-BR" gives "pt", "zh_CN" gives "zh-CN", and "zh_HK" gives
     * "zh-TW". A bare "zh" gives "zh", and an empty or null tag gives "en".
     */
    static String target(String languageType) {
        if (TextUtils.isEmpty(languageType)) return "en";
        String[] parts = languageType.replace('-', '_').split("_");
        if (parts[0].equals("zh") && parts.length > 1) {
            return "CN".equals(parts[1]) ? "zh-CN" : "zh-TW";
        }
        return parts[0];
    }
}
