// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): a message: its elements, sender, time and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A new message is the sender's own until ImCloud.send stamps it (sender, id, time, conversation).
 * The receiver gets a copy (own copies of custom elements, other elements shared) that is not "self" and names the sender as its peer.
 */
public class TIMMessage {
    private final List<TIMElem> elements;
    private String msgId = "";
    private String sender = "";
    private long timestamp = System.currentTimeMillis() / 1000;
    private boolean self = true;
    private TIMConversation conversation;
    private TIMMessageOfflinePushSettings offlinePushSettings;
    private TIMGroupReceiveMessageOpt recvFlag = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    private TIMGroupMemberInfo senderGroupMemberProfile;
    private volatile boolean peerReaded;
    private volatile int customInt;

    public TIMMessage() {
        elements = new ArrayList<>();
    }

    private TIMMessage(List<TIMElem> elements) {
        this.elements = elements;
    }

    /** Returns 0, or 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    /** null when i is out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    /** null until the message is sent or received. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** null unless the sender set some. */
    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return recvFlag;
    }

    /** The sender's group profile; null for a one-to-one message. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderGroupMemberProfile;
    }

    /** Whether the receiver has read this (own, one-to-one) message. */
    public boolean isPeerReaded() {
        return peerReaded;
    }

    void setPeerReaded() {
        peerReaded = true;
    }

    /** A local number kept with this copy of the message (the kit marks played voice messages with it). */
    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    void stamp(String msgId, String sender, long timestamp, TIMConversation conversation) {
        this.msgId = msgId;
        this.sender = sender;
        this.timestamp = timestamp;
        this.conversation = conversation;
        this.self = true;
    }

    /** The receiver's copy: the same content, id, time and push settings; seen from the receiver's side. */
    TIMMessage copyForReceiver(TIMConversation receiverConversation, TIMGroupMemberInfo senderProfile) {
        List<TIMElem> own = new ArrayList<>();
        for (TIMElem e : elements) {
            if (e instanceof TIMCustomElem) {
                // the receiver's app may rewrite its copy's payload (an unlocked paid message)
                TIMCustomElem c = new TIMCustomElem();
                c.setData(((TIMCustomElem) e).getData().clone());
                c.setDesc(((TIMCustomElem) e).getDesc());
                c.setExt(((TIMCustomElem) e).getExt().clone());
                own.add(c);
            } else {
                own.add(e);
            }
        }
        TIMMessage copy = new TIMMessage(own);
        copy.msgId = msgId;
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.self = false;
        copy.conversation = receiverConversation;
        copy.offlinePushSettings = offlinePushSettings;
        copy.recvFlag = recvFlag;
        copy.senderGroupMemberProfile = senderProfile;
        return copy;
    }
}
