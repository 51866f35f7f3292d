package com.garvovex.edit.music.utils;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.a0_2;
import kotlin.collections.h0_2;
import kotlin.collections.m0_2;

public abstract class FFmpegCommandRunner {

    /**
     * Created when the class loads and bound to the main looper, so anything posted to it runs on
     * the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static void execute(String[] command, Long timeout, FFmpegCallback callback) {

        c6.s_2.G(command, "command");

        c6.s_2.G(callback, "callback");

        String[] args = (String[]) h0_2.R0(command).toArray(new String[0]);

        long executeTimeoutMs = 0L;

        // A positive timeout is used as given; null, zero or negative falls back to the duration
        // of the input file.
        if (timeout != null && !(timeout <= 0L)) {
            executeTimeoutMs = timeout.longValue();
        } else {
            // Look for the argument pair that starts with "-i"
            kotlin.sequences.m_2 argSequence = args.length == 0
                    ? kotlin.sequences.e.a
                    : new kotlin.collections.u_2(args, 0);
            m0_2.a(2, 1);
            // Sliding pairs of adjacent arguments; only the first pair starting with "-i" is used,
            // and its second item is the input path.
            Iterator windows = m0_2.b(argSequence.iterator(), 2, 1, false, false);
            List inputPair = null;
            while (windows.hasNext()) {
                Object item = windows.next();
                if (c6.s_2.v(((List) item).get(0), "-i")) {
                    inputPair = (List) item;
                    break;
                }
            }

            if (inputPair != null) {
                String inputPath = (String) a0_2.o0(1, inputPair);

                // A missing or blank path skips the lookup and leaves the timeout at 0.
                if (inputPath != null && !kotlin.text.u_2.Z(inputPath)) {
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(inputPath);
                        String duration = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                        );
                        Long durationMs;
                        long value;
                        // A missing or non-numeric duration also gives 0.
                        if (duration != null && (durationMs = kotlin.text.t_2.S(duration)) != null) {
                            value = durationMs;
                        } else {
                            value = 0L;
                        }

                        retriever.release();

                        executeTimeoutMs = value;

                    } catch (Exception e) {
                        // duration stays 0 when the metadata can't be read
                    }
                }
            }
        }

        // Both listeners get the same timeout; the argument order picks which constructor runs, so
        // swapping it changes the listener's role.
        NativeExpressInteractionListener completeCallback = new NativeExpressInteractionListener(
                callback,
                executeTimeoutMs
        );
        com.huawei.hms.audioeditor.ui.editor.export.h_2 logCallback =
                new com.huawei.hms.audioeditor.ui.editor.export.h_2(5);
        NativeExpressInteractionListener statisticsCallback = new NativeExpressInteractionListener(
                executeTimeoutMs,
                callback
        );

        com.arthenica.ffmpegkit.c session = new com.arthenica.ffmpegkit.c(
                args,
                completeCallback,
                logCallback,
                statisticsCallback,
                FFmpegKitConfig.getLogRedirectionStrategy()
        );

        b.c task = new b.c(session);
        // The session runs on FFmpegKit's executor; execute returns at once and results arrive
        // only through the listeners.
        session.setFuture(FFmpegKitConfig.g.submit(task));
    }

}
