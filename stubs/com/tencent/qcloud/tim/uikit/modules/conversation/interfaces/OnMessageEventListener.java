// Stand-in for TUIKit (not served; the app's modified kit): an event raised from inside a message ("unlockAccounts", ...).
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

public interface OnMessageEventListener {
    void onMessageClick(String event, Object data);
}
