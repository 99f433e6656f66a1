/*
 * Stores the current chat peer's name and avatar in a private SharedPreferences file, so other
 * screens can read them back later.
 */
package com.tencent.qcloud.tim.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Remembers the open chat's peer name and avatar (for screens started from its messages).
 */
public class ChatSPUtil {
    /**
     * Both keys live in this file, which is reached through the TUIKit application context. TUIKit
     * must be initialised before any call.
     */
    private static final String FILE = "chat_sp";
    private static final String CURRENT_CHAT_NAME = "CURRENT_CHAT_NAME";
    private static final String CURRENT_CHAT_AVATAR = "CURRENT_CHAT_AVATAR";

    private static SharedPreferences sp() {
        return TUIKit.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Both values go in one edit, so they are saved together. apply() writes asynchronously.
     */
    public static void setCurrentChat(String name, String avatar) {
        sp().edit().putString(CURRENT_CHAT_NAME, name).putString(CURRENT_CHAT_AVATAR, avatar).apply();
    }

    /**
     * Returns "" when nothing has been stored yet.
     */
    public static String getCurrentChatName() {
        return sp().getString(CURRENT_CHAT_NAME, "");
    }

    public static String getCurrentChatAvatar() {
        return sp().getString(CURRENT_CHAT_AVATAR, "");
    }
}
