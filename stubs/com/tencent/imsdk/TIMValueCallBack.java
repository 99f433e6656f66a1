// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): result of an action that returns a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
