/*
 * Builds FFmpeg argument lists for video compression, fixed-start video cutting and audio
 * conversion to MP3, and runs them through the shared RxFFmpegInvoke instance on an IO thread,
 * with callbacks delivered on the Android main thread. The duration-aware videoCompress chooses
 * the path: a video longer than the limit is first cut into a "cut_" file in the movies directory,
 * and only when that cut finishes is the plain compression started on the cut file with the
 * caller's subscriber; otherwise it compresses directly. Cut cancel and error go straight to the
 * caller's subscriber, while cut progress is only logged. A lazily created shared instance is
 * available through getInstance, and the lifecycle methods pass through to RxFFmpegInvoke.
 */
package com.zentevel.utillibrary.utils.ffmpeg;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zentevel.utillibrary.helper.FilePathHelper;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 视频处理工具类
 */
public class FFmpegUtil {

    /**
     * 视频压缩：指定的 inputPath 视频 原始视频，然后压缩存放在outputPath 路径中
     */
    public void videoCompress(String inputPath, String outputPath, RxFFmpegSubscriber rxFFmpegSubscriberL) {
        // Runs the argument list from formatCompressCommandList; the caller's subscriber gets
        // progress, finish, cancel and error on the main thread.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(formatCompressCommandList(inputPath, outputPath))
                .subscribeOn(Schedulers.io())// 耗时任务在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())// 结果回调在主线程
                .subscribe(rxFFmpegSubscriberL);

    }

    /**
     * Builds the same compression settings as one command string, while the runners in this class
     * use the list form instead.
     */
    public static String formatCompressCommand(String inputPath, String outputPath) {
        Log.e("Header-FFmpeg-Compress", "videoCompress: originPath: " + inputPath + " outputPath: " + outputPath);
        return "ffmpeg -y -i " + inputPath + " -b 1398k -r 30 -vcodec libx264 -preset superfast " + outputPath;
    }

    /**
     * Arguments in order: input, video bitrate 1398k, 30 frames per second, libx264 encoder with
     * the superfast preset, then the output path.
     */
    public static String[] formatCompressCommandList(String inputPath, String outputPath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.append("-i").append(inputPath);
        cmdlist.append("-b").append("1398k");
        cmdlist.append("-r").append("30");
        cmdlist.append("-vcodec").append("libx264");
        cmdlist.append("-preset").append("superfast");
        // The output path goes last, after every option, because FFmpeg treats the trailing path
        // as the output file.
        cmdlist.append(outputPath);

        return cmdlist.build();
    }

    /**
     * 剪切视频，剪切结束后再压缩到 outputPath
     */
    public void videoCut(String originPath, String outputPath, int DurationLimit
            , RxFFmpegSubscriber rxFFmpegSubscriber) {
        // The intermediate cut file is named from the original, e.g. "/sdcard/a/v.mp4" becomes the
        // movies directory plus "/cut_v.mp4".
        String cutPath = changeCutPath(originPath);
        Log.e("Header-long-Video", "videoCut   LimitedDuration: " + DurationLimit);
        // DurationLimit is in milliseconds and is turned into whole seconds by integer division,
        // e.g. 15500 becomes 15.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(formatCutCommandList(originPath, cutPath, DurationLimit / 1000))
                .subscribeOn(Schedulers.io())// 耗时任务在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())// 结果回调在主线程
                .subscribe(new RxFFmpegSubscriber() {

                    @Override
                    public void onFinish() {
                        Log.e("Header-FFmpeg-videoCut", "cut onFinish: onFinish");
                        // Compression starts only here, after the cut has written cutPath, so the
                        // caller's subscriber sees finish and progress only from the compression
                        // step.
                        videoCompress(cutPath, outputPath, rxFFmpegSubscriber);
                    }

                    @Override
                    public void onProgress(int i, long l) {
                        // Cut progress is logged and not forwarded, so the caller's progress
                        // covers only the compression phase.
                        Log.e("Header-FFmpeg-videoCut", "cut onProgress: " + i);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("Header-FFmpeg-videoCut", "cut onCancel: ");
                        rxFFmpegSubscriber.onCancel(); // 这里本类不消费 一口气传递到 需要回调的界面
                    }

                    @Override
                    public void onError(String s) {
                        Log.e("Header-FFmpeg-videoCut", "cut onError: " + s);
                        rxFFmpegSubscriber.onError(s); // 这里本类不消费 一口气传递到 需要回调的界面
                    }

                });
    }

    // 剪切功能，固定剪切前15秒
    public static String formatCutCommand(String originPath, String outputPath) {
        // Takes the first 15 seconds with stream copy, so nothing is re-encoded.
        return "ffmpeg -y -ss 00:00:00 -t 00:00:15 -i " + originPath + " -codec copy " + outputPath;
    }

    // 剪切功能 秒
    public static String[] formatCutCommandList(String originPath, String outputPath, int seconds) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        // The cut always starts at zero, so the kept part is the head of the video.
        cmdlist.append("-ss").append("00:00:00");
        // The duration is given as plain whole seconds, e.g. 15 gives "15" and 75 gives "75".
        cmdlist.append("-t").append(String.valueOf(seconds));// 只能从第0秒开始剪切整数秒
        cmdlist.append("-i").append(originPath);
        // Streams are copied unchanged; re-encoding happens in the compression step that follows.
        cmdlist.append("-codec").append("copy");
        cmdlist.append(outputPath);
        return cmdlist.build();
    }

    // 改变裁剪输出后的文件名
    public static String changeCutPath(String originPath) {
        // Keeps the text after the last "/"; with no slash lastIndexOf gives -1, so the whole path
        // gets the "cut_" prefix.
        String cutPath = "cut_" + originPath.substring(originPath.lastIndexOf("/") + 1);
        // Both branches call the same FilePathHelper directory, so the result is the same on every
        // SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return getAppDirUnderAndroidQ() + "/" + cutPath;
        } else {
            return getAppDirInAndroidQ() + "/" + cutPath;

        }
    }

    /**
     * Android Q以下获取应用内私有目录
     */
    public static String getAppDirUnderAndroidQ() {
        return FilePathHelper.INSTANCE.getDirectoryMovies();
    }

    /**
     * Android Q及以上获取应用内私有目录
     */
    public static String getAppDirInAndroidQ() {
        return FilePathHelper.INSTANCE.getDirectoryMovies();
    }



    //音频转码,A转B
    public void audioTranscoding(String originPath, String outputPath,
                                 RxFFmpegSubscriber rxFFmpegSubscriberL) {
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(getAudioTranscoding(originPath, outputPath))
                .subscribeOn(Schedulers.io())// 耗时任务在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())// 结果回调在主线程
                .subscribe(rxFFmpegSubscriberL);
    }

    /**
     * Audio output: 44100 Hz sample rate, 2 channels, 16k bitrate, volume set to 50, written in
     * MP3 format to the last argument.
     */
    public String[] getAudioTranscoding(String originPath, String outputPath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i").append(originPath);
        cmdlist.append("-ar").append("44100");
        cmdlist.append("-ac").append("2");
        cmdlist.append("-ab").append("16k");
        cmdlist.append("-vol").append("50");//音量
        cmdlist.append("-f").append("mp3");//MP3格式
        cmdlist.append(outputPath);
        return cmdlist.build();
    }

    /**
     * Static form of ffmpegExit that acts on the same RxFFmpegInvoke instance.
     */
    public static void exit() {
        RxFFmpegInvoke.getInstance().exit();
    }

    /**
     * 获取文件格式 从全路径获取，得到文件后缀
     */
    public String getMediaFormatByPath(String originPath) {
        // Gives null for a null or empty path, a path without a dot, or one whose last dot lies
        // before the last slash.
        if (TextUtils.isEmpty(originPath)) return null;
        if (!originPath.contains(".")) return null;
        if (originPath.lastIndexOf(".") < originPath.lastIndexOf("/")) return null;
        // Text after the last dot, e.g. "/a/v.mp4" gives "mp4". A dot in a directory name with
        // none in the file name gives null for "/a.b/v".
        return originPath.substring(originPath.lastIndexOf(".") + 1);
    }

    private static FFmpegUtil ffmpegUtil;

    /**
     * The shared instance is created on the first call and reused by every later call.
     */
    public static FFmpegUtil getInstance() {
        if (ffmpegUtil == null) {
            ffmpegUtil = new FFmpegUtil();
        }
        return ffmpegUtil;
    }

    public void videoCompress(final String originPath, final String outputPath, long videoDuration
            , final RxFFmpegSubscriber rxFFmpegSubscriber) {
        // Applies a default limit of 15000 milliseconds, i.e. 15 seconds.
        videoCompress(originPath, outputPath, videoDuration, 15000, rxFFmpegSubscriber);
    }


    /**
     * Both durations must be in milliseconds, since videoCut divides the limit by 1000. Example: a
     * duration of 20000 with a limit of 15000 is cut to 15 seconds and then compressed; a duration
     * of exactly 15000 is compressed directly.
     */
    public void videoCompress(final String originPath, final String outputPath, long videoDuration
            , long limitDuration, final RxFFmpegSubscriber rxFFmpegSubscriber) {
        // Only logs whether the input file exists; a missing file still goes on to FFmpeg, which
        // reports it through onError.
        Log.e("Header-long-Video", "videoCompress file exists: " + new File(originPath).exists());
        //视频时长超过限制时，先剪切到限制时长再压缩
        if (videoDuration > limitDuration) {
            videoCut(originPath, outputPath, (int) limitDuration, rxFFmpegSubscriber);
        } else {
            //视频压缩
            videoCompress(originPath, outputPath, rxFFmpegSubscriber);
        }

    }


    // ============================= FFmpeg生命周期 ============================================================



    public void ffmpegDestroy() {
        // Lifecycle calls below act on the single RxFFmpegInvoke instance shared by every runner
        // in this class, not on one particular command.
        RxFFmpegInvoke.getInstance().onDestroy();
    }


    public void ffmpegCancel() {
        RxFFmpegInvoke.getInstance().onCancel();
    }


    public void ffmpegExit() {
        RxFFmpegInvoke.getInstance().exit();
    }

    public void ffmpegFinishi() {
        RxFFmpegInvoke.getInstance().onFinish();
    }


}
