// Stand-in for TUIKit (not served): the open one-to-one chat: loads its messages from the IM, sends new ones, takes in arriving ones and marks them read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Collections;
import java.util.List;

public class C2CChatManagerKit {
    public static final int PAGE_SIZE = 20;

    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    /** The open chat's messages (an empty provider while no chat is open). */
    public ChatProvider mCurrentProvider = new ChatProvider();

    private ChatInfo mCurrentChatInfo;
    private TIMConversation mCurrentConversation;
    private boolean mHasMore = true;

    private C2CChatManagerKit() {
    }

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    /** Opens the chat with info's peer: a fresh provider, nothing loaded yet. */
    public void setCurrentChatInfo(ChatInfo info) {
        mCurrentChatInfo = info;
        mCurrentProvider = new ChatProvider();
        mHasMore = true;
        TIMConversationType type = info.getType() == null ? TIMConversationType.C2C : info.getType();
        mCurrentConversation = TIMManager.getInstance().getConversation(type, info.getId());
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * Loads the page of messages before lastMessage (null: the latest page) into the provider and
     * marks the chat read.
     */
    public void loadChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        TIMConversation conversation = mCurrentConversation;
        if (conversation == null) {
            if (callBack != null) callBack.onError("C2CChatManagerKit", -1, "no chat is open");
            return;
        }
        ChatProvider provider = mCurrentProvider;
        conversation.getLocalMessage(PAGE_SIZE, lastMessage == null ? null : lastMessage.getTIMMessage(),
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callBack != null) callBack.onError("C2CChatManagerKit", code, desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        if (provider != mCurrentProvider) return;
                        mHasMore = msgs.size() >= PAGE_SIZE;
                        List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(msgs);
                        Collections.reverse(infos);
                        provider.addMessageList(infos, lastMessage != null);
                        markRead();
                        if (callBack != null) callBack.onSuccess(provider);
                    }
                });
    }

    /**
     * Shows message (unless retrying) and sends it to the open chat's peer; its status follows the
     * IM's answer.
     */
    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        TIMConversation conversation = mCurrentConversation;
        ChatProvider provider = mCurrentProvider;
        if (message == null || conversation == null) {
            if (callBack != null) callBack.onError("C2CChatManagerKit", -1, "no chat is open");
            return;
        }
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (message.getTIMMessage().getOfflinePushSettings() == null) {
            message.getTIMMessage().setOfflinePushSettings(offlinePushSettings(message.getTIMMessage()));
        }
        if (!retry) provider.addMessageInfo(message);
        else provider.updateMessageInfo(message);
        conversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                provider.updateMessageInfo(message);
                if (callBack != null) callBack.onError("C2CChatManagerKit", code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                message.refreshFromTIMMessage();
                message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                provider.updateMessageInfo(message);
                ConversationManagerKit.getInstance().refresh();
                if (callBack != null) callBack.onSuccess(message);
            }
        });
    }

    /** What the receiver's notification shows: the sender's nickname and the text as the receiver sees it. */
    private static TIMMessageOfflinePushSettings offlinePushSettings(TIMMessage message) {
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setDescr(MessageInfoUtil.displayText(message, false));
        TIMUserProfile me = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
        if (me != null) settings.getAndroidSettings().setTitle(me.getNickName());
        return settings;
    }

    /** New messages from the IM: the open chat's go into its provider and are read at once. */
    public void onNewMessages(List<TIMMessage> msgs) {
        TIMConversation conversation = mCurrentConversation;
        if (conversation == null || mCurrentChatInfo == null || msgs == null) return;
        boolean mine = false;
        for (TIMMessage m : msgs) {
            if (conversation.equals(m.getConversation())) {
                MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(m);
                if (info != null && mCurrentProvider.addMessageInfo(info)) mine = true;
            }
        }
        if (mine) markRead();
    }

    /** The peer read the open chat: redraw the read marks. */
    public void onReadReport(TIMConversation conversation) {
        if (conversation != null && conversation.equals(mCurrentConversation)) mCurrentProvider.notifyDataChanged();
    }

    private void markRead() {
        TIMConversation conversation = mCurrentConversation;
        if (conversation == null || conversation.getUnreadMessageNum() == 0) return;
        conversation.setReadMessage(null, null);
        ConversationManagerKit.getInstance().refresh();
    }

    /** The chat screen closed. */
    public void destroyChat() {
        mCurrentChatInfo = null;
        mCurrentConversation = null;
    }
}
