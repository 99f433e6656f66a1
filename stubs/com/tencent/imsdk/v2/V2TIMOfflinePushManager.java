// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): registers the signed-in user's push token with ImCloud.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMManager;

/** The callback runs on the main thread; without a signed-in user it fails with ERR_SDK_NOT_LOGGED_IN. */
public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (manager.getLoginStatus() != TIMManager.TIM_STATUS_LOGINED || config == null) {
            int code = config == null ? ImCloud.ERR_INVALID_PARAMETERS : ImCloud.ERR_SDK_NOT_LOGGED_IN;
            ImCloud.runOnMain(() -> {
                if (callback != null) callback.onError(code, config == null ? "no config" : "no user is signed in");
            });
            return;
        }
        ImCloud.get().setPushToken(user, config.getToken());
        ImCloud.runOnMain(() -> {
            if (callback != null) callback.onSuccess();
        });
    }
}
