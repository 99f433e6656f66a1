// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): told when the connection to the cloud is lost.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onDisconnected(int code, String desc);
}
