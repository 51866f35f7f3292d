/*
 * Reports the progress and end of an RxFFmpeg conversion through callbacks, in one of two modes
 * fixed by the constructor. Mode 0 comes from the File constructor and treats every callback as
 * optional. Mode 1 comes from the String constructor, logs cancels and errors, and calls its
 * callbacks without null checks. Each handler switches on mode, and the default branch serves mode
 * 1.
 */
package com.garvovex.edit.music.utils;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import callbacks.BooleanCallback;
import callbacks.FailedCallback;

public final class ConvertSubscriber extends RxFFmpegSubscriber {
    public final int mode;
    /**
     * Holds the error callback of either constructor, a BooleanCallback in mode 0 and a
     * FailedCallback in mode 1; onError casts it back according to mode.
     */
    public final kotlin.b callback;
    public final BooleanCallback onSuccessCallback;
    /**
     * A File in mode 0 and a String in mode 1; onFinish casts it accordingly.
     */
    public final Object outputPath;
    public final BooleanCallback onProgressCallback;

    public ConvertSubscriber(BooleanCallback onSuccessCallback, File file, BooleanCallback onProgressCallback, BooleanCallback onErrorCallback) {
        super();
        mode = 0;
        this.onSuccessCallback = onSuccessCallback;
        this.outputPath = file;
        this.onProgressCallback = onProgressCallback;
        this.callback = onErrorCallback;

    }

    public ConvertSubscriber(String str, FailedCallback failedCallback, BooleanCallback onSuccessCallback, BooleanCallback onProgressCallback) {
        super();
        mode = 1;
        this.callback = failedCallback;
        this.onSuccessCallback = onSuccessCallback;
        this.outputPath = str;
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
        kotlin.b callback = this.callback;
        switch (i) {
            case 0:
                // Mode 0 passes the error message on, while mode 1 calls a no-argument callback
                // and only logs the message.
                BooleanCallback booleanCallback = (BooleanCallback) callback;
                if (booleanCallback != null) {
                    booleanCallback.invoke(str);
                    break;
                }
                break;

            default:
                ((FailedCallback) callback).invoke();
                Log.e("yyyyy", "onError: " + str);

        }
    }

    @Override
    public final void onFinish() {
        Object obj = this.outputPath;
        int i = this.mode;
        BooleanCallback booleanCallback = this.onSuccessCallback;
        switch (i) {
            case 0:
                if (booleanCallback != null) {
                    // The success callback receives the output file's path, not the File.
                    String str = ((File) obj).getPath();
                    booleanCallback.invoke(str);
                    return;
                }
                return;

            default:
                String str2 = (String) obj;
                booleanCallback.invoke(str2);
        }
    }

    @Override
    public final void onProgress(int i, long j) {
        int i2 = this.mode;
        BooleanCallback progressCallback = this.onProgressCallback;
        switch (i2) {
            case 0:
                // Mode 0 caps progress at 100 but passes negatives through as an int. Mode 1
                // clamps to 0..100 and boxes a Float. Example: -5 gives -5 here and 0.0 in mode 1,
                // and 120 gives 100 in both.
                int min = Math.min(i, 100);
                if (progressCallback != null) {
                    progressCallback.invoke(min);
                    return;
                }
                return;

            default:
                progressCallback.invoke(Float.valueOf((float) Math.min(Math.max(0, i), 100)));
        }
    }
}
