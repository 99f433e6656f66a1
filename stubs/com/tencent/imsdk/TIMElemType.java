// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): kind of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    Image,
    Sound,
    Custom,
    File,
    Face,
    Location,
    Video
}
