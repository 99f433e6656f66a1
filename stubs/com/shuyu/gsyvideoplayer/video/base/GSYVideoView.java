// Stand-in for GSYVideoPlayer (not served): the video view, a dark surface that decodes nothing but walks the play states and reports progress over a nominal run.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.io.File;
import java.util.Map;

public class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Nothing is decoded, so every video "plays" for this long, reported in steps of STEP_MS. */
    private static final long NOMINAL_DURATION_MS = 3000;
    private static final long STEP_MS = 300;
    private static final long PREPARE_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = this::onPrepared;
    private final Runnable tick = this::onTick;

    private int currentState = CURRENT_STATE_NORMAL;
    private long position;
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean looping;
    private boolean autoFullWithSize;
    private String playTag = "";
    private View thumbImageView;
    private GSYStateUiListener stateUiListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoView(Context context) {
        this(context, null);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        return true;
    }

    /**
     * The cachePath and mapHeadData arguments are ignored in this stub, and only the URL, cache
     * flag and title are kept; GSYVideoPlayer uses them as the cache folder and the HTTP request
     * headers for the video.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isAutoFullWithSize() {
        return autoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    /** The thumb covers the surface whenever the video is not playing or paused. */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            updateThumb();
        }
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        this.stateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Takes the shared player, then moves through preparing to playing on the main looper. */
    public void startPlayLogic() {
        stopTimers();
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setListener(this);
        position = 0;
        setState(CURRENT_STATE_PREPAREING);
        handler.postDelayed(prepared, PREPARE_MS);
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPAREING) {
            stopTimers();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
            handler.postDelayed(tick, STEP_MS);
        }
    }

    /** Stops playback, lets go of the shared player and goes back to the normal state. */
    public void onVideoReset() {
        stopTimers();
        position = 0;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
        setState(CURRENT_STATE_NORMAL);
    }

    private void onPrepared() {
        setState(CURRENT_STATE_PLAYING);
        reportProgress();
        handler.postDelayed(tick, STEP_MS);
    }

    private void onTick() {
        position = Math.min(position + STEP_MS, NOMINAL_DURATION_MS);
        reportProgress();
        if (position < NOMINAL_DURATION_MS) {
            handler.postDelayed(tick, STEP_MS);
        } else if (looping) {
            position = 0;
            handler.postDelayed(tick, STEP_MS);
        } else {
            if (GSYVideoManager.instance().listener() == this) {
                GSYVideoManager.instance().setListener(null);
            }
            setState(CURRENT_STATE_AUTO_COMPLETE);
        }
    }

    private void reportProgress() {
        if (progressListener != null) {
            long progress = position * 100 / NOMINAL_DURATION_MS;
            progressListener.onProgress(progress, progress, position, NOMINAL_DURATION_MS);
        }
    }

    private void stopTimers() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
    }

    private void setState(int state) {
        currentState = state;
        updateThumb();
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }

    private void updateThumb() {
        if (thumbImageView != null) {
            boolean covered = currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE;
            thumbImageView.setVisibility(covered ? VISIBLE : INVISIBLE);
        }
    }
}
