// Stand-in for the Megvii MegLive still SDK (vendor, not served): pre-detect callback.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
