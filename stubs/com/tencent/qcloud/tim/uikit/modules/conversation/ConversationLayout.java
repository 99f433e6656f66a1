// Stand-in for TUIKit (not served; the app's modified kit): the inbox body: the helper-notices and message header rows above the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ConversationLayout extends LinearLayout {
    private final ConversationItemView helpHeader;
    private final ConversationItemView messageHeader;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        helpHeader = new ConversationItemView(context);
        addView(helpHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageHeader = new ConversationItemView(context);
        messageHeader.setVisibility(View.GONE);
        addView(messageHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Binds the list to the kit's rows. */
    public void initDefault() {
        conversationList.bind(ConversationManagerKit.getInstance());
    }

    /** The row of the helper (system) notices. */
    public ConversationItemView getHelpHeader() {
        return helpHeader;
    }

    /** The row of the dynamic (comment and like) notices; hidden until used. */
    public ConversationItemView getMessageHeader() {
        return messageHeader;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
