// Stand-in for TUIKit (not served): records a voice message (MediaRecorder, AAC in an .m4a file in the cache folder).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class AudioPlayer {
    /** The longest recording, in milliseconds; recording stops by itself then. */
    public static final int MAX_RECORD_TIME = 60 * 1000;

    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private Callback recordCallback;
    private String path = "";
    private long startTime;
    private int duration;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Starts recording; callback is told once it stops (success false when it could not record). */
    public void startRecord(Callback callback) {
        stopQuietly();
        recordCallback = callback;
        duration = 0;
        Context context = TUIKit.getAppContext();
        try {
            File dir = new File(context.getCacheDir(), "record");
            if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("no record folder");
            path = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            handler.postDelayed(this::stopRecord, MAX_RECORD_TIME);
        } catch (Exception e) {
            stopQuietly();
            finish(false);
        }
    }

    /** Stops recording; the callback then learns whether it worked. */
    public void stopRecord() {
        handler.removeCallbacksAndMessages(null);
        if (recorder == null) return;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        duration = (int) (System.currentTimeMillis() - startTime);
        stopQuietly();
        finish(ok);
    }

    /** Length of the last recording in milliseconds. */
    public int getDuration() {
        return duration;
    }

    /** File of the last recording. */
    public String getPath() {
        return path;
    }

    private void finish(boolean success) {
        Callback callback = recordCallback;
        recordCallback = null;
        if (callback != null) callback.onCompletion(success);
    }

    private void stopQuietly() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            recorder = null;
        }
    }
}
