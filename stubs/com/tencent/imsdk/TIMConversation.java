// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): a conversation, named by its type and its peer (the other user, or the group).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends msg from the signed-in user to this conversation's peer through ImCloud; the callback
     * runs on the main thread with the stamped message.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (TIMManager.getInstance().getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) {
            ImCloud.runOnMain(() -> callBack.onError(ImCloud.ERR_SDK_NOT_LOGGED_IN, "no user is signed in"));
            return;
        }
        try {
            TIMMessage sent = ImCloud.get().send(me, type, peer, msg);
            ImCloud.runOnMain(() -> callBack.onSuccess(sent));
        } catch (ImCloud.Failure f) {
            ImCloud.runOnMain(() -> callBack.onError(f.code, f.getMessage()));
        }
    }

    /**
     * Up to count of the signed-in user's messages here older than lastMsg (null: the latest),
     * newest first; the callback runs on the main thread.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> all = ImCloud.get().getMessages(TIMManager.getInstance().getLoginUser(), this);
        int end = all.size();
        if (lastMsg != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getMsgId().equals(lastMsg.getMsgId())) {
                    end = i;
                    break;
                }
            }
        }
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        ImCloud.runOnMain(() -> callBack.onSuccess(page));
    }

    /** Marks everything here read for the signed-in user (lastRead is not needed). */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        ImCloud.get().markRead(TIMManager.getInstance().getLoginUser(), this);
        ImCloud.runOnMain(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    public long getUnreadMessageNum() {
        return ImCloud.get().getUnread(TIMManager.getInstance().getLoginUser(), this);
    }

    /** The latest message here, or null. */
    public TIMMessage getLastMsg() {
        List<TIMMessage> all = ImCloud.get().getMessages(TIMManager.getInstance().getLoginUser(), this);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) return false;
        TIMConversation other = (TIMConversation) o;
        return type == other.type && peer.equals(other.peer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, peer);
    }
}
