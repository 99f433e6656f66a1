// Stand-in for the Megvii MegLive still SDK (vendor, not served): detect result callback.
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
