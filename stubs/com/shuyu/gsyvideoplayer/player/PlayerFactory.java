// Stand-in for GSYVideoPlayer (not served): keeps the chosen player core class (nothing decodes here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManager) {
        PlayerFactory.playManager = playManager;
    }
}
