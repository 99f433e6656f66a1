// Stand-in for TUIKit (not served): the handlers a chat input bar reports to (the app's OperatorInputLayout uses these).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class InputLayout {

    /** Told of voice recording steps (OperatorInputLayout.ChatInputHandler's codes) and of the input area opening. */
    public interface ChatInputHandler {
        void onRecordStatusChanged(int status);

        void onInputAreaClick();
    }

    /** Sends a message the input bar built. */
    public interface MessageHandler {
        void sendMessage(MessageInfo message);
    }
}
