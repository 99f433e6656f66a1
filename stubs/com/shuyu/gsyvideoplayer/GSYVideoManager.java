// Stand-in for GSYVideoPlayer (not served): the one shared player, tracking the video view that plays now.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoView listener;
    private boolean needMute;
    private Context context;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The view now playing; a newly started view takes the player from the previous one, which is reset. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView view) {
        GSYVideoView old = listener;
        listener = view;
        if (old != null && view != null && old != view) {
            old.onVideoReset();
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isPlaying() {
        return listener != null && listener.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
    }

    /** Lets android.resource:// URIs be played; nothing is decoded here, so the context is only kept. */
    public void enableRawPlay(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void onPause() {
        GSYVideoView view = INSTANCE.listener;
        if (view != null) {
            view.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoView view = INSTANCE.listener;
        if (view != null) {
            view.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoView view = INSTANCE.listener;
        INSTANCE.listener = null;
        if (view != null) {
            view.onVideoReset();
        }
    }

    /** No view of this stand-in ever goes full screen. */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    public static boolean backFromWindowFull(Activity activity) {
        return false;
    }
}
