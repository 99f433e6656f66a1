// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): told when the signed-in user is put offline by the cloud.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();
}
