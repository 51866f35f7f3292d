package com.garvovex.edit.music.utils;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/**
 * Hands FFmpegKit results to an FFmpegCallback on the main thread. Built as (callback, duration)
 * it reports completion; built as (duration, callback) it reports progress as a percentage of the
 * duration together with the time reached.
 */
public final class NativeExpressInteractionListener implements FFmpegSessionCompleteCallback, StatisticsCallback {
    public final FFmpegCallback callback;
    /** Expected length of the output in milliseconds; 0 when unknown. */
    public final long durationMs;
    private final boolean reportsCompletion;

    public NativeExpressInteractionListener(FFmpegCallback callback, long durationMs) {
        this.callback = callback;
        this.durationMs = durationMs;
        this.reportsCompletion = true;
    }

    public NativeExpressInteractionListener(long durationMs, FFmpegCallback callback) {
        this.callback = callback;
        this.durationMs = durationMs;
        this.reportsCompletion = false;
    }

    // Completion: success runs onFinish, a cancel onCancel, anything else onError with the log.
    @Override
    public void apply(FFmpegSession session) {
        if (!reportsCompletion) {
            return;
        }
        ReturnCode code = session.getReturnCode();
        FFmpegCommandRunner.mainHandler.post(() -> {
            if (ReturnCode.isSuccess(code)) {
                callback.onFinish.invoke();
            } else if (ReturnCode.isCancel(code)) {
                callback.onCancel.invoke();
            } else {
                String message = session.getFailStackTrace();
                if (message == null) {
                    message = "ffmpeg failed with code " + code + "\n" + session.getOutput();
                }
                callback.onError.invoke(message);
            }
        });
    }

    // Progress: the time reached as a percentage of the duration, at most 100; 0 without a duration.
    @Override
    public void apply(Statistics statistics) {
        if (reportsCompletion) {
            return;
        }
        long time = (long) statistics.getTime();
        int percent = durationMs > 0 ? (int) Math.min(100L, time * 100 / durationMs) : 0;
        FFmpegCommandRunner.mainHandler.post(() -> callback.onProgress.invoke(percent, time));
    }
}
