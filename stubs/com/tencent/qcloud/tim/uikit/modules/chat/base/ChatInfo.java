// Stand-in for TUIKit (not served): who a chat screen talks to (passed to it as a Serializable).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private TIMConversationType type = TIMConversationType.C2C;
    private String chatName;
    private boolean service;
    private String friendAvatar;

    /** The peer: the other user's id (or the group's). */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** Whether the peer is the customer service account. */
    public boolean isService() {
        return service;
    }

    /** The same as isService(), for callers that use the property name "service". */
    public boolean getService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }
}
