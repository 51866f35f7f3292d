/*
 * Stand-in for the HMS Audio Editor SDK's file-processing callback (not served).
 */
package com.huawei.hms.audioeditor.sdk;

public interface ChangeSoundCallback {
    void onProgress(int progress);

    void onSuccess(String outAudioPath);

    void onFail(int errorCode);

    void onCancel();
}
