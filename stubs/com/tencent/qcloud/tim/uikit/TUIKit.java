// Stand-in for TUIKit (not served): the kit's entry point over the stand-in IM SDK.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the IM SDK's events (on the main thread) to the open chat, the conversation list and every IMEventListener added here. */
public class TUIKit {
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static boolean hooked;

    public static synchronized void init(Context context, int sdkAppId) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TIMManager manager = TIMManager.getInstance();
        manager.init(appContext, sdkAppId);
        // a new process starts with no listeners, no chat open and no inbox
        listeners.clear();
        C2CChatManagerKit.getInstance().destroyChat();
        ConversationManagerKit.getInstance().reset();
        if (hooked) return;
        hooked = true;
        manager.addMessageListener(msgs -> {
            C2CChatManagerKit.getInstance().onNewMessages(msgs);
            ConversationManagerKit.getInstance().onNewMessages(msgs);
            for (IMEventListener l : listeners) l.onNewMessages(msgs);
            return false;
        });
        manager.setMessageReceiptListener(conversation -> C2CChatManagerKit.getInstance().onReadReport(conversation));
        manager.setUserStatusListener(() -> {
            for (IMEventListener l : listeners) l.onForceOffline();
        });
        manager.setConnectionListener((code, desc) -> {
            for (IMEventListener l : listeners) l.onDisconnected(code, desc);
        });
    }

    /** The application context given to init, or null before it. */
    public static Context getAppContext() {
        return appContext;
    }

    /** Signs userid in to the IM; callback runs on the main thread. */
    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().refresh();
                if (callback != null) callback.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
