/*
 * Starts an FFmpeg command in the background and settles on a duration in milliseconds, which goes
 * to its listeners together with the caller's callback. A positive timeout is used as given;
 * otherwise the duration comes from the metadata of the file after the first "-i", and it is 0
 * when that lookup fails. Two listeners are built from the same callback and value, and they
 * receive the completion and statistics events.
 */
package com.garvovex.edit.music.utils;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.ffmpegkit.FFmpegKit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FFmpegCommandRunner {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static void execute(String[] command, Long timeout, FFmpegCallback callback) {

        Intrinsics.checkNotNullParameter(command, "command");

        Intrinsics.checkNotNullParameter(callback, "callback");

        // Shallow copy, so later changes to the caller's array don't alter the arguments FFmpeg
        // receives.
        String[] args = command.clone();

        long executeTimeoutMs = 0L;

        // A null, zero or negative timeout falls back to the input's duration.
        if (timeout != null && !(timeout <= 0L)) {
            executeTimeoutMs = timeout.longValue();
        } else {
            // The argument after the first "-i" is the input path.
            String inputPath = null;
            // The loop stops one short of the end, so a trailing "-i" with no path leaves
            // inputPath null; for {"-y", "-i", "a.mp3", "out.wav"} it yields "a.mp3".
            for (int i = 0; i + 1 < args.length; i++) {
                if ("-i".equals(args[i])) {
                    inputPath = args[i + 1];
                    break;
                }
            }

            if (inputPath != null && !StringsKt.isBlank(inputPath)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(inputPath);
                    String duration = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION
                    );
                    Long durationMs;
                    long value;
                    // The duration metadata is a decimal millisecond string, so "183000" becomes
                    // 183000, while a missing or non-numeric value gives 0.
                    if (duration != null && (durationMs = StringsKt.toLongOrNull(duration)) != null) {
                        value = durationMs;
                    } else {
                        value = 0L;
                    }

                    executeTimeoutMs = value;

                } catch (Exception e) {
                    // duration stays 0 when the metadata can't be read
                } finally {
                    try {
                        // This runs in finally so the retriever is freed even when reading fails;
                        // an error from release itself is dropped.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        NativeExpressInteractionListener completeCallback = new NativeExpressInteractionListener(
                callback,
                executeTimeoutMs
        );
        NativeExpressInteractionListener statisticsCallback = new NativeExpressInteractionListener(
                executeTimeoutMs,
                callback
        );

        // The session runs on FFmpegKit's executor; execute returns at once and results arrive
        // only through the listeners. Log lines are not used.
        FFmpegKit.executeWithArgumentsAsync(args, completeCallback, log -> { }, statisticsCallback);
    }

}
