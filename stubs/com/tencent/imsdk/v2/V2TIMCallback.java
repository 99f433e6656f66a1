// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): result of a V2 action that returns nothing.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
