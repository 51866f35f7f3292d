/*
 * Plain stand-in for the HMS Audio Editor SDK's 3D space render (not served; no HRTF model here):
 * writes the rendered file with the simplest ffmpeg stereo filter for the mode (balance for a fixed
 * position, apulsator for a moving source, extrastereo for widening), which is no real 3D render.
 * Reports through the ChangeSoundCallback.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class HAESpaceRenderFile {
    /** errorCode of onFail: the input can't be read. */
    public static final int ERROR_INPUT = 1001;
    /** errorCode of onFail: ffmpeg failed. */
    public static final int ERROR_PROCESS = 2000;

    private SpaceRenderMode mode;
    private SpaceRenderPositionParams positionParams = new SpaceRenderPositionParams(0f, 0f, 0f);
    private SpaceRenderRotationParams rotationParams = new SpaceRenderRotationParams(0f, 0f, 0f, 2, 1);
    private SpaceRenderExtensionParams extensionParams = new SpaceRenderExtensionParams(1f, 90);

    public HAESpaceRenderFile(SpaceRenderMode mode) {
        this.mode = mode;
    }

    public void changeSpaceRenderMode(SpaceRenderMode mode) {
        this.mode = mode;
    }

    public void setSpacePositionParams(SpaceRenderPositionParams params) {
        positionParams = params;
    }

    public void setRotationParams(SpaceRenderRotationParams params) {
        rotationParams = params;
    }

    public void setExtensionParams(SpaceRenderExtensionParams params) {
        extensionParams = params;
    }

    private String filter() {
        switch (mode) {
            case ROTATION:
                // One left-right sweep per surroundTime seconds.
                return String.format(Locale.US, "apulsator=mode=sine:hz=%.3f",
                        1.0 / Math.max(1, rotationParams.surroundTime));
            case EXTENSION:
                return String.format(Locale.US, "extrastereo=m=%.2f", 1 + extensionParams.radius);
            default:
                // x from -1 (left) to 1 (right).
                return String.format(Locale.US, "stereotools=balance_out=%.2f",
                        Math.max(-1f, Math.min(1f, positionParams.x)));
        }
    }

    /**
     * Writes outAudioDir/outAudioName.wav (stereo) and passes that path to onSuccess.
     */
    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName,
            ChangeSoundCallback callback) {
        String filter = "aformat=channel_layouts=stereo," + filter();
        Thread t = new Thread(() -> {
            long duration = FFmpegRunner.probeDurationMs(inAudioPath);
            if (inAudioPath == null || !new File(inAudioPath).isFile() || duration <= 0) {
                if (callback != null) {
                    callback.onFail(ERROR_INPUT);
                }
                return;
            }
            File out = new File(outAudioDir, outAudioName + ".wav");
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            FFmpegRunner.Result result = FFmpegRunner.run(
                    Arrays.asList("-i", inAudioPath, "-af", filter, out.getPath()),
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
        }, "hae-space-render");
        t.setDaemon(true);
        t.start();
    }
}
