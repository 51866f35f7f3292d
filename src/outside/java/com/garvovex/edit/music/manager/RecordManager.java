/*
 * Wraps the AudioRecorder singleton and relays its callbacks into three listener sets. The static
 * initializer attaches type 0 dispatchers for state and FFT data and a FileCallback of type 0 for
 * results. Other code adds its listeners to the matching set. Start goes through RecordService.a.
 * Pause and stop send startService intents whose action_type extra is 4 or 2. Each call does
 * nothing when the recorder has no context, so the recorder needs a context before any of them.
 */
package com.garvovex.edit.music.manager;

import android.content.Context;
import android.content.Intent;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper$RecordState;
import com.zlw.main.recorderlib.recorder.RecordService;

import java.util.concurrent.CopyOnWriteArraySet;

import listener.FftDataListener;
import listener.ResultListener;
import listener.StateListener;
import logging.RecordLogger;
import recorder.AudioRecorder;

public final class RecordManager {
    public static final AudioRecorder recordManager;
    public static final RecordManager INSTANCE = new RecordManager();
    /**
     * CopyOnWriteArraySet ignores duplicate listeners and lets listeners be added or removed while
     * a dispatch iterates.
     */
    public static final CopyOnWriteArraySet<StateListener> recordStateListeners = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<ResultListener> recordResultListeners = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<FftDataListener> recordFftDataListeners = new CopyOnWriteArraySet<>();

    static {
        // Runs once when the class loads, so the dispatchers are attached before any method here
        // can run.
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.setRecordStateListener(new RecordStateDispatcher(0));
        recorder.setRecordResultListener(new FileCallback(0));
        recorder.setRecordFftDataListener(new FftDataDispatcher(0));
        recordManager = recorder;
    }

    public static final void startRecording() {
        AudioRecorder recorder = recordManager;
        // With no context, the call logs an error and returns without starting.
        if (recorder.context == null) {
            RecordLogger.error("a", "未进行初始化");
            return;
        }
        RecordLogger.info("a", "start...");
        RecordService.a(recorder.context);
    }

    public final CopyOnWriteArraySet<FftDataListener> getRecordFftDataListener() {
        return recordFftDataListeners;
    }

    public final AudioRecorder getRecordManager() {
        return recordManager;
    }

    public final CopyOnWriteArraySet<ResultListener> getRecordResultListener() {
        return recordResultListeners;
    }

    public final RecordHelper$RecordState getRecordState() {
        RecordHelper$RecordState state = recordManager.getState();
        kotlin.io.b.t(state, "getState(...)");
        return state;
    }

    public final CopyOnWriteArraySet<StateListener> getRecordStateListener() {
        return recordStateListeners;
    }

    public final void pauseRecording() {
        // Skipped when the recorder already reports PAUSE; otherwise an intent with action_type 4
        // goes to RecordService.
        if (getRecordState() != RecordHelper$RecordState.PAUSE) {
            AudioRecorder recorder = recordManager;
            Context context = recorder.context;
            if (context != null) {
                RecordConfig config = RecordService.b_3;
                Intent intent = new Intent(context, RecordService.class);
                intent.putExtra("action_type", 4);
                context.startService(intent);
            }
        }
    }

    public final void setDenoise(boolean denoise) {
        recordManager.setDenoise(denoise);
    }

    public final void stopRecording() {
        // Follows the pause pattern with action_type 2, and is skipped when the state is already
        // STOP.
        if (getRecordState() != RecordHelper$RecordState.STOP) {
            AudioRecorder recorder = recordManager;
            Context context = recorder.context;
            if (context != null) {
                RecordConfig config = RecordService.b_3;
                Intent intent = new Intent(context, RecordService.class);
                intent.putExtra("action_type", 2);
                context.startService(intent);
            }
        }
    }
}
