// Stand-in for TUIKit (not served): the one-to-one chat screen's body: title bar, a notice area, the message list and the app's input bar.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.OperatorInputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final LinearLayout noticeLayout;
    private final MessageLayout messageLayout;
    private final OperatorInputLayout inputLayout;
    private final MessageListAdapter adapter;
    private ChatInfo chatInfo;
    private boolean loading;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noticeLayout = new LinearLayout(context);
        noticeLayout.setOrientation(VERTICAL);
        addView(noticeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new OperatorInputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new MessageListAdapter(messageLayout);
        messageLayout.setAdapter(adapter);
    }

    /** Wires the list's paging and the input bar's handlers. */
    public void initDefault() {
        messageLayout.setLoadMoreMessageHandler(() -> loadMessages(false));
        inputLayout.setMessageHandler(message -> sendMessage(message, false));
        inputLayout.setChatInputHandler(new com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout.ChatInputHandler() {
            // A voice recording status change does nothing in this stub, unlike TUIKit's chat
            // layout, which shows and hides a recording indicator as recording starts, stops or is
            // cancelled.
            @Override
            public void onRecordStatusChanged(int status) {
            }

            @Override
            public void onInputAreaClick() {
                messageLayout.scrollToEnd();
            }
        });
    }

    /** Opens the chat with info's peer and loads its latest messages. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName() == null || info.getChatName().isEmpty() ? info.getId() : info.getChatName());
        inputLayout.setReceiverId(info.getId());
        TIMUserProfile me = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
        messageLayout.setAvatars(me == null ? null : me.getFaceUrl(), info.getFriendAvatar());
        C2CChatManagerKit kit = C2CChatManagerKit.getInstance();
        kit.setCurrentChatInfo(info);
        adapter.setDataSource(kit.mCurrentProvider);
        loadMessages(true);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Loads the latest page (first) or the page before the oldest one shown. */
    public void loadMessages(boolean first) {
        C2CChatManagerKit kit = C2CChatManagerKit.getInstance();
        if (loading || (!first && !kit.hasMore())) return;
        MessageInfo oldest = first || kit.mCurrentProvider.getDataSource().isEmpty() ? null : kit.mCurrentProvider.getDataSource().get(0);
        loading = true;
        kit.loadChatMessages(oldest, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loading = false;
                if (first) messageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                loading = false;
            }
        });
    }

    /** Shows message and sends it to the peer (retry: it is already shown). */
    public void sendMessage(MessageInfo message, boolean retry) {
        // This stub passes no callback and ignores the send result, unlike TUIKit's chat layout,
        // which scrolls the message list to the end once the send succeeds.
        C2CChatManagerKit.getInstance().sendMessage(message, retry, null);
    }

    /** The chat screen closed. */
    public void exitChat() {
        C2CChatManagerKit.getInstance().destroyChat();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    /** Room under the title bar for the screen's own notices. */
    public LinearLayout getNoticeLayout() {
        return noticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public OperatorInputLayout getInputLayout() {
        return inputLayout;
    }
}
