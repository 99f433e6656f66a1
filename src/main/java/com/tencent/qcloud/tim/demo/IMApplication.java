package com.tencent.qcloud.tim.demo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

import com.telnevik.language.languageModel.Language;
import com.telnevik.xunta.app.base.model.AppViewModel;
import com.telnevik.xunta.app.util.CacheUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.demo.signature.GenerateTestUserSig;
import com.tencent.qcloud.tim.demo.window.CustomTIMOfflinePushNotification;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import me.hgj.jetpackmvvm.base.BaseApp;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The IM part of the application: starts TUIKit (and with it the IM SDK), notifies messages that
 * arrive while the app is in the background, keeps the launcher badge count and the id of the next
 * message notification, and gives the IM screens the current language.
 */
public class IMApplication extends BaseApp {
    private static IMApplication instance;

    /** Messages counted on the launcher badge since the app was last brought to the front. */
    public static int unreadCount = 0;

    /** Id of the next message notification (also names its channel). */
    public static int notificationId = 0;

    private int startedActivities = 0;

    public static IMApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        TUIKit.init(this, GenerateTestUserSig.SDKAPPID);
        registerActivityLifecycleCallbacks(new ForegroundWatcher());
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                notifyInBackground(msgs);
            }
        });
    }

    /** While no screen is started (the app is in the background) each new message is notified. */
    private void notifyInBackground(List<TIMMessage> msgs) {
        if (startedActivities > 0 || msgs == null) return;
        for (TIMMessage msg : msgs) {
            CustomTIMOfflinePushNotification notification = new CustomTIMOfflinePushNotification(this, msg);
            if (notification.isValid()) notification.doNotify(this, R.mipmap.icon_logo);
        }
    }

    /**
     * The language package the app shows now: the app view model's, else the cached one (or the default).
     */
    public Language getLanguage() {
        Language language = getAppViewModelProvider().get(AppViewModel.class).getLanguage().getValue();
        return language != null ? language : CacheUtil.INSTANCE.getLanguage();
    }

    /** Clears the badge count when the app comes to the front. */
    private class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && unreadCount != 0) {
                unreadCount = 0;
                try {
                    ShortcutBadger.removeCount(IMApplication.this);
                } catch (Exception e) {
                    // launchers without badges
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
