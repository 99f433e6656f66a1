// Stand-in for GSYVideoPlayer (not served): listener told each play state the video view enters.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
