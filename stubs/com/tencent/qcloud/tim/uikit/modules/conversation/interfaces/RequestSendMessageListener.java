// Stand-in for TUIKit (not served; the app's modified kit): the input bar asks the app to send a message of a kind ("text", "image", ...) to receiverId.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

public interface RequestSendMessageListener {
    void onRequestSendMessage(String messageType, String receiverId, Object data);
}
