/*
 * Mirrors AI dubbing engine callbacks into the shared AIVoiceManager state. onEvent maps event ids
 * to playState values and activeStop changes. onAudioAvailable appends each chunk of audio bytes
 * to a .pcm file built from the task id. onError passes the error to an errToast block with the
 * main dispatcher, clears the current task, stops the engine and sets activeStop. activeStop ties
 * these together: errors and failed writes set it, event 5 clears it, and event 4 reads it to
 * decide whether the task enters taskMap.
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

import kotlin.reflect.x_2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.a1_2;

public final class AiDubbingCallback implements HAEAiDubbingCallback {
    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onEvent(String taskId, int eventId, Bundle bundle) {
        // Event 2 sets playState 1, event 3 sets 2, event 4 sets 0, and event 5 makes the task
        // current and sets 1; any other id is ignored.
        if (eventId != 2) {
            if (eventId != 3) {
                if (eventId != 4) {
                    if (eventId != 5) {
                        return;
                    }
                    // Event 5 clears activeStop, so a later event 4 for this task adds it to
                    // taskMap unless an error or failed write intervenes.
                    AIVoiceManager manager = AIVoiceManager.instance;
                    manager.setCurrentTaskId(taskId);
                    manager.getPlayState().setValue(1);
                    manager.getActiveStop().set(false);
                    return;
                }
                AIVoiceManager manager = AIVoiceManager.instance;
                manager.getPlayState().setValue(0);
                // taskMap receives the id as both key and value, and only while activeStop is
                // false.
                if (!manager.getActiveStop().get()) {
                    AIVoiceManager.taskMap.put(taskId, taskId);
                    return;
                }
                return;
            }
            AIVoiceManager.instance.getPlayState().setValue(2);
            return;
        }
        AIVoiceManager.instance.getPlayState().setValue(1);
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onError(String taskId, HAEAiDubbingError error) {
        AIVoiceManager manager = AIVoiceManager.instance;
        x_2.y(a1_2.b, Dispatchers.getMain(), null, new AIVoiceManager$errToast$1(error, null), 2);
        // The static field is cleared directly and the engine stopped before activeStop is set, so
        // any following event 4 skips taskMap.
        AIVoiceManager.currentTaskId = null;
        AIVoiceManager.mEngine.stop();
        AIVoiceManager.activeStop.set(true);
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onRangeStart(String taskId, int start, int end) {
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onSpeakerUpdate(List speakers, List languages, List speakerNames) {
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onWarn(String taskId, HAEAiDubbingWarn warn) {
    }

    @Override // com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
    public final void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audioInfo, int i, Pair pair, Bundle bundle) {
        AIVoiceManager manager = AIVoiceManager.instance;
        byte[] audioData = audioInfo != null ? audioInfo.getAudioData() : null;
        File file = new File(AIVoiceManager.buildAudioPath(taskId, ".pcm"));
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            // Seeking to the current length makes each call append, so one task's chunks collect
            // in arrival order; for example, chunks of 3200 and 1600 bytes leave a 4800-byte file.
            randomAccessFile.seek(file.length());
            randomAccessFile.write(audioData);
        } catch (IOException e) {
            // A failed write is logged, and setting activeStop keeps a following event 4 from
            // recording this task in taskMap.
            SmartLog.e("Failed to write audio data.", e.getMessage());
            manager.getActiveStop().set(true);
        } finally {
            // The close runs in finally, so the handle is released even after a failed write; a
            // close failure is only logged.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    SmartLog.e("Failed to close stream.", e.getMessage());
                }
            }
        }
    }
}
