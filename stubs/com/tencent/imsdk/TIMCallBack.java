// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): result of an action that returns nothing.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
