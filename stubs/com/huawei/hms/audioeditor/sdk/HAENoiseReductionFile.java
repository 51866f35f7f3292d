/*
 * Stand-in for the HMS Audio Editor SDK's file noise reduction (not served): runs ffmpeg's afftdn
 * denoiser over the file on a worker thread and reports through the ChangeSoundCallback.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

import java.io.File;
import java.util.Arrays;

public class HAENoiseReductionFile {
    /** errorCode of onFail: the input can't be read. */
    public static final int ERROR_INPUT = 1001;
    /** errorCode of onFail: ffmpeg failed. */
    public static final int ERROR_PROCESS = 2000;

    /** 24 dB reduction of a noise floor first taken at -30 dB, then tracked. */
    static final String FILTER = "afftdn=nr=24:nf=-30:tn=1";

    /**
     * Writes outAudioDir/outAudioName with the input's extension (wav when it has none) and
     * passes that path to onSuccess.
     */
    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName,
            ChangeSoundCallback callback) {
        Thread t = new Thread(() -> {
            long duration = FFmpegRunner.probeDurationMs(inAudioPath);
            if (inAudioPath == null || !new File(inAudioPath).isFile() || duration <= 0) {
                if (callback != null) {
                    callback.onFail(ERROR_INPUT);
                }
                return;
            }
            String name = new File(inAudioPath).getName();
            int dot = name.lastIndexOf('.');
            String ext = dot > 0 ? name.substring(dot) : ".wav";
            File out = new File(outAudioDir, outAudioName + ext);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            FFmpegRunner.Result result = FFmpegRunner.run(
                    Arrays.asList("-i", inAudioPath, "-af", FILTER, out.getPath()),
                    time -> {
                        if (callback != null) {
                            callback.onProgress((int) Math.min(100, time * 100 / duration));
                        }
                    });
            if (callback == null) {
                return;
            }
            if (result.code == 0 && out.length() > 0) {
                callback.onProgress(100);
                callback.onSuccess(out.getPath());
            } else {
                callback.onFail(ERROR_PROCESS + result.code);
            }
        }, "hae-noise-reduction");
        t.setDaemon(true);
        t.start();
    }
}
