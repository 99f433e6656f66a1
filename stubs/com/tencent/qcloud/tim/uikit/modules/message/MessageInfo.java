// Stand-in for TUIKit (not served): one message as the chat and conversation screens show it, over a TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_LOCATION = 0x60;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private final TIMMessage timMessage;
    private final int msgType;
    private String id = "";
    private String fromUser = "";
    private boolean self;
    private int status = MSG_STATUS_SENDING;
    private long msgTime;
    private Object extra;
    private String dataPath;

    MessageInfo(TIMMessage timMessage, int msgType) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.self = timMessage.isSelf();
        this.fromUser = timMessage.getSender();
        this.id = timMessage.getMsgId();
        this.msgTime = timMessage.timestamp();
    }

    /** The IM message id ("" until sent). */
    public String getId() {
        return id;
    }

    /** The sender's user id. */
    public String getFromUser() {
        return fromUser;
    }

    void setFromUser(String fromUser) {
        this.fromUser = fromUser == null ? "" : fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getStatus() {
        return status;
    }

    /** One of MSG_STATUS_SENDING, MSG_STATUS_SEND_SUCCESS, MSG_STATUS_SEND_FAIL. */
    public void setStatus(int status) {
        this.status = status;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /** The message's first element. */
    public TIMElem getElement() {
        return timMessage.getElement(0);
    }

    /** What the conversation list shows for this message. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** Local file of an image, video or file message. */
    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    /** For an own message: whether the peer has read it. */
    public boolean isRead() {
        return timMessage.isPeerReaded();
    }

    /** Whether a voice message was played (kept with the message). */
    public boolean isPlay() {
        return timMessage.getCustomInt() == 1;
    }

    public void setIsPlay(boolean play) {
        timMessage.setCustomInt(play ? 1 : 0);
    }

    /** Takes the id, sender and time the IM gave the message when it was sent. */
    public void refreshFromTIMMessage() {
        id = timMessage.getMsgId();
        fromUser = timMessage.getSender();
        msgTime = timMessage.timestamp();
        self = timMessage.isSelf();
    }
}
