package com.tencent.qcloud.tim.demo.push;

/**
 * Keeps the device's third-party (FCM) push token for the IM's offline pushes.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private volatile String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }
}
