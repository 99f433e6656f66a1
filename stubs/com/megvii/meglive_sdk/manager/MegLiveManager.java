// Stand-in for the Megvii MegLive still SDK (vendor, not served): no face check service can be had here, so pre-detect and detect both report it unavailable.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    /** Neither 1000 (success) nor any code the app handles by name. */
    private static final int CODE_SERVICE_UNAVAILABLE = 4200;
    private static final String MESSAGE_SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE: the face liveness service is not available on this device";

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String bizToken = "";

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    /** Calls back on the main thread: onPreStart, then onPreFinish with the unavailable code. */
    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken != null ? bizToken : "";
        if (callback == null) {
            return;
        }
        final String token = this.bizToken;
        mainHandler.post(() -> {
            callback.onPreStart();
            callback.onPreFinish(token, CODE_SERVICE_UNAVAILABLE, MESSAGE_SERVICE_UNAVAILABLE);
        });
    }

    public void startDetect(DetectCallback callback) {
        if (callback == null) {
            return;
        }
        final String token = bizToken;
        mainHandler.post(() -> callback.onDetectFinish(token, CODE_SERVICE_UNAVAILABLE, MESSAGE_SERVICE_UNAVAILABLE, ""));
    }
}
