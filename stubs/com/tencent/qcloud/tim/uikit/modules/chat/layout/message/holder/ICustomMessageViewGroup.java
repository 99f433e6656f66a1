// Stand-in for TUIKit (not served): the row a custom message renderer draws into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /**
     * Puts view in the message's bubble place, beside the sender's avatar; wide lets it take the
     * row's whole width (videos).
     */
    void addMessageContentView(View view, boolean wide);

    /** Puts view across the whole row, with no avatar (notices). */
    void addMessageItemView(View view);
}
