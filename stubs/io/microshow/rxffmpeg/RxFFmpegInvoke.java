// Stand-in for RxFFmpeg (not served; its ffmpeg is native code): no ffmpeg runs here, so a command passes its media through, copying the -i input to the output path (the last argument).
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** Cancel flags of the commands now running. */
    private final Set<AtomicBoolean> running = ConcurrentHashMap.newKeySet();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs when subscribed (on the subscribeOn scheduler): progress reports, then finish, cancel or an error. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER);
    }

    /** Cancels every running command; each reports onCancel. */
    public void exit() {
        for (AtomicBoolean cancelled : running) {
            cancelled.set(true);
        }
    }

    public void onCancel() {
        exit();
    }

    public void onDestroy() {
        exit();
    }

    /** Commands report their own finish, so there is nothing to do here. */
    public void onFinish() {
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) {
        AtomicBoolean cancelled = new AtomicBoolean();
        running.add(cancelled);
        emitter.setCancellable(() -> cancelled.set(true));
        long start = System.currentTimeMillis();
        try {
            String input = null;
            // Only the value after the last "-i" and the final argument are read here. Every other
            // option is ignored, so with two inputs the second one is copied, whereas RxFFmpeg
            // passes the whole array to ffmpeg.
            for (int i = 0; i + 1 < command.length; i++) {
                if ("-i".equals(command[i])) {
                    input = command[i + 1];
                }
            }
            if (input == null || command.length < 3) {
                emitter.tryOnError(new IllegalArgumentException("The command names no input (-i) and output"));
                return;
            }
            File in = new File(input);
            File out = new File(command[command.length - 1]);
            if (!in.isFile()) {
                emitter.tryOnError(new FileNotFoundException(input + ": No such file or directory"));
                return;
            }
            // When the input and output resolve to the same file, nothing is copied and the
            // command still reports 100 and then finish.
            if (!in.getCanonicalFile().equals(out.getCanonicalFile())) {
                File parent = out.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException(parent + ": cannot create the folder");
                }
                if (!copy(in, out, cancelled, emitter, start)) {
                    out.delete();
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, elapsed(start)));
                    emitter.onComplete();
                    return;
                }
            }
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, 100, elapsed(start)));
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, elapsed(start)));
            emitter.onComplete();
        } catch (IOException e) {
            emitter.tryOnError(e);
        } finally {
            running.remove(cancelled);
        }
    }

    /** Copies in to out, reporting each whole percent; false when cancelled part way. */
    private static boolean copy(File in, File out, AtomicBoolean cancelled,
                                FlowableEmitter<RxFFmpegProgress> emitter, long start) throws IOException {
        long total = in.length();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream source = new FileInputStream(in); OutputStream target = new FileOutputStream(out)) {
            int read;
            while ((read = source.read(buffer)) != -1) {
                if (cancelled.get()) {
                    return false;
                }
                target.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != reported && percent < 100) {
                    reported = percent;
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, percent, elapsed(start)));
                }
            }
        }
        return !cancelled.get();
    }

    private static long elapsed(long start) {
        return System.currentTimeMillis() - start;
    }
}
