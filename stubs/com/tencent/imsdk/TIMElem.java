// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): one element (text, custom data, ...) of a message.
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
