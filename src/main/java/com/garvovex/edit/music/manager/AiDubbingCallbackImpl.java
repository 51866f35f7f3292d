/*
 * Handles callbacks from the HMS audio editor AI dubbing engine, and all shared state lives in
 * AIVoiceManager.INSTANCE. Each audio chunk is appended to a per-task .pcm file. Engine event ids
 * are turned into playState values. Errors stop the engine and clear the current task. Event 5
 * clears activeStop and sets the current task. A write failure or onError sets activeStop. Event 4
 * then puts the task into taskMap only if activeStop is still false.
 */
package com.garvovex.edit.music.manager;

import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public final class AiDubbingCallbackImpl implements HAEAiDubbingCallback {
    /**
     * Appends each chunk to the end of the task's .pcm file, so successive calls for one taskId
     * build one continuous raw file. The "rw" mode creates the file on the first chunk.
     */
    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audioInfo, int extraInfo,
            Pair pair, Bundle bundle) {
        byte[] bArr;
        AIVoiceManager s = AIVoiceManager.INSTANCE;
        RandomAccessFile randomAccessFile = null;
        if (audioInfo != null) {
            bArr = audioInfo.getAudioData();
        } else {
            bArr = null;
        }
        // The path comes from AIVoiceManager from taskId and the ".pcm" suffix, so each task
        // writes its own file.
        File saveFile = new File(AIVoiceManager.INSTANCE.buildAiVoiceFilePath(taskId, ".pcm"));
        try {
            randomAccessFile = new RandomAccessFile(saveFile, "rw");
            // Seeking to the current file length turns the write into an append. For example,
            // after two 4096-byte chunks the third is written at offset 8192.
            randomAccessFile.seek(saveFile.length());
            randomAccessFile.write(bArr);
        } catch (IOException e1) {
            // A failed write is logged, and activeStop keeps a following event 4 from recording
            // this task in taskMap.
            SmartLog.e("Failed to write audio data.", e1.getMessage());
            s.getActiveStop().set(true);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    SmartLog.e("Failed to close stream.", e.getMessage());
                }
            }
            return;
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e2) {
                    SmartLog.e("Failed to close stream.", e2.getMessage());
                }
            }
            throw th;
        }
        // On the normal path the file is closed after the write, and a failure to close is only
        // logged.
        try {
            randomAccessFile.close();
        } catch (IOException e3) {
            SmartLog.e("Failed to close stream.", e3.getMessage());
        }
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onError(String taskId, HAEAiDubbingError err) {
        AIVoiceManager s = AIVoiceManager.INSTANCE;
        // Show the error toast on the main thread
        s.errToast(err);
        s.setCurrentTaskId(null);
        s.getMEngine().stop();
        // Setting activeStop here means a later event 4 for this task sets playState to 0 but does
        // not record the task in taskMap.
        s.getActiveStop().set(true);
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onEvent(String taskId, int eventId, Bundle bundle) {
        if (eventId == 2) {
            AIVoiceManager s3 = AIVoiceManager.INSTANCE;
            s3.getPlayState().setValue(1);
        } else if (eventId == 3) {
            AIVoiceManager s4 = AIVoiceManager.INSTANCE;
            s4.getPlayState().setValue(2);
        } else if (eventId != 4) {
            if (eventId == 5) {
                AIVoiceManager s5 = AIVoiceManager.INSTANCE;
                s5.setCurrentTaskId(taskId);
                s5.getPlayState().setValue(1);
                s5.getActiveStop().set(false);
            }
        } else {
            AIVoiceManager s6 = AIVoiceManager.INSTANCE;
            s6.getPlayState().setValue(0);
            // activeStop is set by a failed write or by onError in this class, so only runs that
            // avoided both are put into taskMap, keyed and valued by their own taskId.
            if (!s6.getActiveStop().get()) {
                s6.getTaskMap().put(taskId, taskId);
            }
        }
    }

    /**
     * Range, speaker and warning callbacks are accepted and ignored.
     */
    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onRangeStart(String taskId, int startIndex, int endIndex) {
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onSpeakerUpdate(List speakers, List languageCodes,
            List genderCodes) {
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onWarn(String taskId, HAEAiDubbingWarn warn) {
    }
}
