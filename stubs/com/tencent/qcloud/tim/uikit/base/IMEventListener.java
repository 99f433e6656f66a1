// Stand-in for TUIKit (not served): IM events for the app's screens; override the ones wanted.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** The signed-in user was put offline (signed in elsewhere). */
    public void onForceOffline() {
    }

    /** The connection to the IM was lost; the user must sign in again. */
    public void onDisconnected(int code, String desc) {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
