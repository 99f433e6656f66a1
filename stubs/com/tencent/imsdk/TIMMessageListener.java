// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): receives new messages; returning true stops the passing on to later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
