// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): V2 message (only its send-failed status is used).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
}
