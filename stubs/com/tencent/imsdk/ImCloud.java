// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): the "IM cloud", one in-memory service per JVM.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds the users, who is signed in (and through which client), each user's conversations with their
 * messages and unread counts, blacklists and offline-push tokens. TIMManager is this process's client;
 * tests and other stand-ins act as other users through send(), and cause kickOut/dropConnection.
 * Only one-to-one (C2C) conversations are served.
 */
public final class ImCloud {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_IN_PEER_BLACKLIST = 20007;

    /** A signed-in client; the cloud calls it from the sending thread. */
    interface Client {
        void onNewMessages(List<TIMMessage> msgs);

        void onForceOffline();

        void onDisconnected(int code, String desc);

        /** The peer of conversation has read this user's messages in it. */
        default void onPeerRead(TIMConversation conversation) {
        }
    }

    /** A refused request, with the SDK's error code. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final class Conv {
        final TIMConversation conversation;
        final List<TIMMessage> messages = new ArrayList<>();
        int unread;
        long lastSeq;

        Conv(TIMConversation conversation) {
            this.conversation = conversation;
        }
    }

    private static final class User {
        final Map<TIMConversation, Conv> conversations = new LinkedHashMap<>();
        final LinkedHashSet<String> blackList = new LinkedHashSet<>();
        Client client;
        String pushToken;
        String nickName = "";
        String faceUrl = "";
    }

    private static final ImCloud INSTANCE = new ImCloud();

    private final Map<String, User> users = new LinkedHashMap<>();
    private long nextSeq = 1;

    private ImCloud() {
    }

    public static ImCloud get() {
        return INSTANCE;
    }

    /** Runs r on the main thread later, as the SDK delivers its callbacks. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- users and sessions

    public synchronized void registerUser(String userId) {
        user(userId);
    }

    public synchronized boolean hasUser(String userId) {
        return users.containsKey(userId);
    }

    public synchronized boolean isOnline(String userId) {
        User u = users.get(userId);
        return u != null && u.client != null;
    }

    private User user(String userId) {
        User u = users.get(userId);
        if (u == null) {
            u = new User();
            users.put(userId, u);
        }
        return u;
    }

    /** Signs userId in through client; another client holding the same user is put offline. */
    void signIn(String userId, Client client) {
        Client previous;
        synchronized (this) {
            User u = user(userId);
            previous = u.client;
            u.client = client;
        }
        if (previous != null && previous != client) previous.onForceOffline();
    }

    synchronized void signOut(String userId, Client client) {
        User u = users.get(userId);
        if (u != null && u.client == client) u.client = null;
    }

    /** Puts userId offline, as when the account signs in elsewhere. */
    public void kickOut(String userId) {
        Client client = detach(userId);
        if (client != null) client.onForceOffline();
    }

    /** Cuts userId's connection; the client must sign in again to get messages pushed. */
    public void dropConnection(String userId, int code, String desc) {
        Client client = detach(userId);
        if (client != null) client.onDisconnected(code, desc);
    }

    private synchronized Client detach(String userId) {
        User u = users.get(userId);
        if (u == null) return null;
        Client client = u.client;
        u.client = null;
        return client;
    }

    /** Forgets everything (for tests). */
    public synchronized void reset() {
        users.clear();
        nextSeq = 1;
    }

    // ---- messages

    /**
     * Sends message from one user to another (C2C): stamps it, stores it in both users' conversations,
     * counts it unread for the receiver and pushes it to the receiver's client. Returns the stamped message.
     */
    public TIMMessage send(String from, TIMConversationType type, String peer, TIMMessage message) throws Failure {
        if (isEmpty(from) || isEmpty(peer) || message == null || message.getElementCount() == 0) {
            throw new Failure(ERR_INVALID_PARAMETERS, "invalid sender, receiver or message");
        }
        if (type != TIMConversationType.C2C) {
            throw new Failure(ERR_INVALID_PARAMETERS, "only one-to-one conversations are served");
        }
        TIMMessage received;
        Client receiverClient;
        synchronized (this) {
            User sender = user(from);
            User receiver = user(peer);
            if (receiver.blackList.contains(from)) {
                throw new Failure(ERR_IN_PEER_BLACKLIST, "the receiver has blacklisted the sender");
            }
            long seq = nextSeq++;
            long time = System.currentTimeMillis() / 1000;
            TIMConversation senderSide = new TIMConversation(TIMConversationType.C2C, peer);
            message.stamp("msg-" + seq, from, time, senderSide);
            conv(sender, senderSide).messages.add(message);
            conv(sender, senderSide).lastSeq = seq;

            TIMConversation receiverSide = new TIMConversation(TIMConversationType.C2C, from);
            received = message.copyForReceiver(receiverSide, null);
            Conv c = conv(receiver, receiverSide);
            c.messages.add(received);
            c.lastSeq = seq;
            c.unread++;
            receiverClient = receiver.client;
        }
        if (receiverClient != null) receiverClient.onNewMessages(Collections.singletonList(received));
        return message;
    }

    private Conv conv(User u, TIMConversation conversation) {
        Conv c = u.conversations.get(conversation);
        if (c == null) {
            c = new Conv(conversation);
            u.conversations.put(conversation, c);
        }
        return c;
    }

    /** owner's conversations, the latest active first. */
    public synchronized List<TIMConversation> getConversations(String owner) {
        User u = users.get(owner);
        List<TIMConversation> result = new ArrayList<>();
        if (u == null) return result;
        List<Conv> list = new ArrayList<>(u.conversations.values());
        list.sort((a, b) -> Long.compare(b.lastSeq, a.lastSeq));
        for (Conv c : list) result.add(c.conversation);
        return result;
    }

    /** The messages of one of owner's conversations, oldest first. */
    public synchronized List<TIMMessage> getMessages(String owner, TIMConversation conversation) {
        User u = users.get(owner);
        Conv c = u == null ? null : u.conversations.get(conversation);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    public synchronized int getUnread(String owner, TIMConversation conversation) {
        User u = users.get(owner);
        Conv c = u == null ? null : u.conversations.get(conversation);
        return c == null ? 0 : c.unread;
    }

    /** Clears owner's unread count of the conversation; the peer's messages in it become "read by the peer". */
    public void markRead(String owner, TIMConversation conversation) {
        Client peerClient = null;
        TIMConversation peerSide = null;
        synchronized (this) {
            User u = users.get(owner);
            Conv c = u == null ? null : u.conversations.get(conversation);
            if (c == null) return;
            c.unread = 0;
            User peer = conversation.getType() == TIMConversationType.C2C ? users.get(conversation.getPeer()) : null;
            Conv pc = peer == null ? null : peer.conversations.get(new TIMConversation(TIMConversationType.C2C, owner));
            if (pc != null) {
                boolean changed = false;
                for (TIMMessage m : pc.messages) {
                    if (m.isSelf() && !m.isPeerReaded()) {
                        m.setPeerReaded();
                        changed = true;
                    }
                }
                if (changed) {
                    peerClient = peer.client;
                    peerSide = pc.conversation;
                }
            }
        }
        if (peerClient != null) peerClient.onPeerRead(peerSide);
    }

    /** Removes the conversation and its messages from owner's list; false when there was none. */
    public synchronized boolean deleteConversation(String owner, TIMConversation conversation) {
        User u = users.get(owner);
        return u != null && u.conversations.remove(conversation) != null;
    }

    // ---- profiles

    public synchronized void setProfile(String userId, String nickName, String faceUrl) {
        User u = user(userId);
        if (nickName != null) u.nickName = nickName;
        if (faceUrl != null) u.faceUrl = faceUrl;
    }

    /** null for an unknown user. */
    public synchronized TIMUserProfile getProfile(String userId) {
        User u = users.get(userId);
        return u == null ? null : new TIMUserProfile(userId, u.nickName, u.faceUrl);
    }

    // ---- blacklists

    public synchronized List<String> getBlackList(String owner) {
        User u = users.get(owner);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.blackList);
    }

    synchronized List<TIMFriendResult> addBlackList(String owner, List<String> ids) {
        User u = user(owner);
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : ids) {
            boolean ok = !isEmpty(id) && !id.equals(owner);
            if (ok) u.blackList.add(id);
            results.add(new TIMFriendResult(id, ok ? 0 : ERR_INVALID_PARAMETERS));
        }
        return results;
    }

    synchronized List<TIMFriendResult> deleteBlackList(String owner, List<String> ids) {
        User u = user(owner);
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : ids) {
            u.blackList.remove(id);
            results.add(new TIMFriendResult(id, 0));
        }
        return results;
    }

    // ---- offline push

    public synchronized void setPushToken(String owner, String token) {
        user(owner).pushToken = token;
    }

    /** null when owner registered none. */
    public synchronized String getPushToken(String owner) {
        User u = users.get(owner);
        return u == null ? null : u.pushToken;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
