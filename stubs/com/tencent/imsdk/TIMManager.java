// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): the SDK's entry point, this process's client of ImCloud.
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Signs one user at a time in to ImCloud and hands the cloud's events to listeners on the main thread. */
public class TIMManager {
    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGINING = 2;
    public static final int TIM_STATUS_LOGOUT = 3;

    private static final TIMManager INSTANCE = new TIMManager();

    private final ImCloud cloud = ImCloud.get();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile TIMUserStatusListener userStatusListener;
    private volatile TIMConnListener connListener;
    private volatile TIMMessageReceiptListener receiptListener;
    private Context context;
    private String loginUser = "";
    private int loginStatus = TIM_STATUS_LOGOUT;

    private final ImCloud.Client client = new ImCloud.Client() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            ImCloud.runOnMain(() -> {
                for (TIMMessageListener l : messageListeners) {
                    if (l.onNewMessages(msgs)) break;
                }
            });
        }

        @Override
        public void onForceOffline() {
            dropSession();
            ImCloud.runOnMain(() -> {
                TIMUserStatusListener l = userStatusListener;
                if (l != null) l.onForceOffline();
            });
        }

        @Override
        public void onPeerRead(TIMConversation conversation) {
            ImCloud.runOnMain(() -> {
                TIMMessageReceiptListener l = receiptListener;
                if (l != null) l.onRecvReceipt(conversation);
            });
        }

        @Override
        public void onDisconnected(int code, String desc) {
            dropSession();
            ImCloud.runOnMain(() -> {
                TIMConnListener l = connListener;
                if (l != null) l.onDisconnected(code, desc);
            });
        }
    };

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Must come before login; any sdkAppId is accepted. A new process (application) starts signed out. */
    public boolean init(Context context, int sdkAppId) {
        String user;
        synchronized (this) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            user = loginUser;
            loginUser = "";
            loginStatus = TIM_STATUS_LOGOUT;
        }
        if (!user.isEmpty()) cloud.signOut(user, client);
        return true;
    }

    /** Any non-empty userSig is accepted for the user. The callback runs on the main thread. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        String previous;
        synchronized (this) {
            if (context == null) {
                fail(callBack, ImCloud.ERR_SDK_NOT_INITIALIZED, "the SDK is not initialized");
                return;
            }
            if (ImCloud.isEmpty(identifier) || ImCloud.isEmpty(userSig)) {
                fail(callBack, ImCloud.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            previous = loginUser;
            loginStatus = TIM_STATUS_LOGINING;
        }
        if (!previous.isEmpty() && !previous.equals(identifier)) cloud.signOut(previous, client);
        cloud.signIn(identifier, client);
        synchronized (this) {
            loginUser = identifier;
            loginStatus = TIM_STATUS_LOGINED;
        }
        ImCloud.runOnMain(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** The callback runs on the main thread. */
    public void logout(TIMCallBack callBack) {
        String user;
        synchronized (this) {
            user = loginUser;
            loginUser = "";
            loginStatus = TIM_STATUS_LOGOUT;
        }
        if (!user.isEmpty()) cloud.signOut(user, client);
        ImCloud.runOnMain(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** One of TIM_STATUS_LOGINED, TIM_STATUS_LOGINING, TIM_STATUS_LOGOUT. */
    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    /** The signed-in user, or "" when none. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void setMessageReceiptListener(TIMMessageReceiptListener listener) {
        receiptListener = listener;
    }

    /** The conversation of the signed-in user with peer (it exists once a message is in it). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The signed-in user's conversations, the latest active first. */
    public List<TIMConversation> getConversationList() {
        return cloud.getConversations(getLoginUser());
    }

    /** Removes the conversation and its messages for the signed-in user. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return cloud.deleteConversation(getLoginUser(), new TIMConversation(type, peer));
    }

    private synchronized void dropSession() {
        loginUser = "";
        loginStatus = TIM_STATUS_LOGOUT;
    }

    static void fail(TIMCallBack callBack, int code, String desc) {
        ImCloud.runOnMain(() -> {
            if (callBack != null) callBack.onError(code, desc);
        });
    }
}
