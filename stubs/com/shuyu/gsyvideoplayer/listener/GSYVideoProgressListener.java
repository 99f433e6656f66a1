// Stand-in for GSYVideoPlayer (not served): listener told the play progress (percent) and position (ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
