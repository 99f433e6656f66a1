// Stand-in for TUIKit (not served; the app's modified kit): a tap on a button of the chat's input bar, named by a tag ("send", "image", "gift_send", ...).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public interface OperatorInputLayoutClickListener {
    void onOperatorClick(String tag);
}
