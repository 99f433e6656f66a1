// Stand-in for TUIKit (not served; the app's modified kit): a tap on a paid message: its kind, its sender and its payload.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

public interface OnMessageClickListener {
    void onMessageClick(String messageType, String fromUser, Object data);
}
