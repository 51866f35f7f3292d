// Stand-in for RxFFmpeg (not served): what a running ffmpeg command reports to the app.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    /** progress in percent of the input's length (-1 when that is unknown), progressTime in ms. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onFinish();

    public abstract void onCancel();

    public abstract void onError(String message);
}
