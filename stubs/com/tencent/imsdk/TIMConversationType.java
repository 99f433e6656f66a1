// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
