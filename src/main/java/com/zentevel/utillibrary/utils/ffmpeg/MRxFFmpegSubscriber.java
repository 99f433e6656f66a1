/*
 * Overrides the finish, progress, cancel and error callbacks of RxFFmpegSubscriber with empty
 * bodies, so a subclass overrides only the events it cares about and the rest are ignored.
 */
package com.zentevel.utillibrary.utils.ffmpeg;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * RxFFmpegSubscriber 辅助监听Ffmpeg执行状态，含进度、回调等信息。
 */
public class MRxFFmpegSubscriber extends RxFFmpegSubscriber {
    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(int progress, long progressTime) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }
}
