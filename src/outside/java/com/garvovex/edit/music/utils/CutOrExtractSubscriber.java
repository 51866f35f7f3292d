/*
 * Handles the end of an RxFFmpeg job that writes to a file, in a mode chosen by the caller. On
 * finish it hands the output file and its name on the same way MediaUtils.saveMusicFile does, with
 * no save path, wrapped together with the success and done callbacks. On error only the done
 * callback runs. Mode 0 uses the MediaUtils$cutMusicTime$1 wrapper and raw progress; any other
 * mode uses MediaUtils$extractMusic$1, logs, and clamps progress.
 */
package com.garvovex.edit.music.utils;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import callbacks.BooleanCallback;
import callbacks.FailedCallback;

public final class CutOrExtractSubscriber extends RxFFmpegSubscriber {
    public final int mode;
    /**
     * Runs on error in every mode and is also handed to the finish wrappers together with
     * onSuccessCallback.
     */
    public final FailedCallback onDoneCallback;
    public final File file;
    public final FailedCallback onSuccessCallback;
    public final BooleanCallback onProgressCallback;

    public CutOrExtractSubscriber(FailedCallback onDoneCallback, File file, FailedCallback onSuccessCallback, BooleanCallback onProgressCallback, int mode2) {
        super();
        mode = mode2;
        this.onDoneCallback = onDoneCallback;
        this.file = file;
        this.onSuccessCallback = onSuccessCallback;
        this.onProgressCallback = onProgressCallback;

    }

    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0:
                break;

            default:
                Log.e("yyyyy", "onCancel");
                break;
        }
    }

    @Override
    public final void onError(String str) {
        int i = this.mode;
        FailedCallback onDoneCallback = this.onDoneCallback;
        switch (i) {
            case 0:
                // Both branches invoke the same callback; modes other than 0 also log the message,
                // which is otherwise dropped.
                onDoneCallback.invoke();
                return;

            default:
                onDoneCallback.invoke();
                Log.e("yyyyy", "onError: " + str);
                return;
        }
    }

    @Override
    public final void onFinish() {
        int i = this.mode;
        FailedCallback onDoneCallback = this.onDoneCallback;
        FailedCallback onSuccessCallback = this.onSuccessCallback;
        File file = this.file;
        switch (i) {
            case 0:
                String name = file.getName();
                MediaUtils$cutMusicTime$1$onFinish$1 success = new MediaUtils$cutMusicTime$1$onFinish$1(onSuccessCallback, onDoneCallback);
                kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicFile$1(name, file, null, null, success, null), 3);
                return;

            default:
                String name2 = file.getName();
                MediaUtils$extractMusic$1$onFinish$1 success2 = new MediaUtils$extractMusic$1$onFinish$1(onSuccessCallback, onDoneCallback);
                kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicFile$1(name2, file, null, null, success2, null), 3);

        }
    }

    @Override
    public final void onProgress(int i, long j) {
        int i2 = this.mode;
        BooleanCallback onProgressCallback = this.onProgressCallback;
        switch (i2) {
            case 0:
                // Progress is passed unclamped as a Float. Example: 150 reaches the callback as
                // 150.0 here and as 100.0 in other modes, where -3 becomes 0.0.
                onProgressCallback.invoke(Float.valueOf((float) i));
                return;

            default:
                onProgressCallback.invoke(Float.valueOf((float) Math.min(Math.max(0, i), 100)));
        }
    }
}
