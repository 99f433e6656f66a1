// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): told when a peer has read the signed-in user's messages.
package com.tencent.imsdk;

public interface TIMMessageReceiptListener {
    void onRecvReceipt(TIMConversation conversation);
}
