/*
 * Connects an RxFFmpeg audio transform to callbacks: progress values and error messages go
 * straight through. On finish, the output file is handed on the same way MediaUtils.saveMusicFile
 * does, under fileName and with tag as the save location. Cancel is ignored.
 */
package com.garvovex.edit.music.utils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import callbacks.BooleanCallback;

public final class TransformAudioSubscriber extends RxFFmpegSubscriber {

    public final String fileName;
    public final File file;
    public final String tag;
    public final BooleanCallback onSuccessCallback;
    public final BooleanCallback onProgressCallback;
    public final BooleanCallback onErrorCallback;

    public TransformAudioSubscriber(String fileName, File file, String tag, BooleanCallback onSuccessCallback, BooleanCallback onProgressCallback, BooleanCallback onErrorCallback) {
        this.fileName = fileName;
        this.file = file;
        this.tag = tag;
        this.onSuccessCallback = onSuccessCallback;
        this.onProgressCallback = onProgressCallback;
        this.onErrorCallback = onErrorCallback;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public void onError(String message) {
        this.onErrorCallback.invoke(message);

    }

    @Override
    public void onFinish() {
        String str = this.tag;
        File file1 = this.file;
        HuaweiUtils$transformAudio2$1$onFinish$1 success = new HuaweiUtils$transformAudio2$1$onFinish$1(this.onSuccessCallback, file1);
        String name = this.fileName;
        // tag fills the same argument slot that SeparationResultHandler fills with its save path,
        // and the success wrapper also keeps the output File.
        kotlin.reflect.x_2.y(kotlin.reflect.x_2.g(Dispatchers.getIO()), null, null, new MediaUtils$saveMusicFile$1(name, file1, str, null, success, null), 3);
    }

    @Override
    public void onProgress(int i, long j) {
        // Progress reaches the callback unclamped, unlike the clamped mode of ConvertSubscriber.
        this.onProgressCallback.invoke(i);

    }
}
