/*
 * Callback pair: success carries no data, and an error carries a module name, a code and a
 * message.
 */
package com.tencent.qcloud.tim.demo.conversation;

public interface ConversationLoginListener {
     void onSuccess();

     void onError(String module, int errCode, String errMsg);
}
