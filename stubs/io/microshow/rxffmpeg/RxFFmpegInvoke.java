// Stand-in for RxFFmpeg (not served): runs the app's ffmpeg command line with Debian's ffmpeg on a
// worker thread and reports progress, finish and errors to the subscriber on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** The command as RxFFmpeg takes it: "ffmpeg" first, then ffmpeg's arguments. */
    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** A command that starts when a subscriber comes. */
    public static final class Command {
        private final List<String> args;

        Command(String[] command) {
            args = new ArrayList<>(Arrays.asList(command));
            if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
                args.remove(0);
            }
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            Handler main = new Handler(Looper.getMainLooper());
            String input = null;
            int i = args.indexOf("-i");
            if (i >= 0 && i + 1 < args.size()) {
                input = args.get(i + 1);
            }
            final long duration = input == null ? 0 : FFmpegRunner.probeDurationMs(input);
            Thread t = new Thread(() -> {
                // The output's folder may not be there yet.
                java.io.File out = new java.io.File(args.get(args.size() - 1));
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                FFmpegRunner.Result result = FFmpegRunner.run(args, time -> main.post(() ->
                        subscriber.onProgress(duration > 0 ? (int) (time * 100 / duration) : -1, time)));
                main.post(() -> {
                    if (result.code == 0) {
                        subscriber.onFinish();
                    } else {
                        subscriber.onError(result.log);
                    }
                });
            }, "rxffmpeg");
            t.setDaemon(true);
            t.start();
        }
    }
}
