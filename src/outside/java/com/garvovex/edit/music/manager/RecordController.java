package com.garvovex.edit.music.manager;

import android.content.Context;
import android.content.Intent;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;

import helper.FloatWindowHelper;
import listener.RecordFftDataListener;
import listener.RecordResultListener;
import listener.RecordStateListener;
import recorder.RecordManager;

import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton whose static listener sets are shared by every caller. Register on these sets instead
 * of on the manager.
 */
public final class RecordController {
    public static final RecordController INSTANCE = new RecordController();
    /**
     * A set ignores duplicate registrations. Copy-on-write iteration lets relays dispatch while
     * listeners are added or removed on other threads.
     */
    public static final CopyOnWriteArraySet stateListeners = new CopyOnWriteArraySet();
    public static final CopyOnWriteArraySet resultListeners = new CopyOnWriteArraySet();
    public static final CopyOnWriteArraySet fftDataListeners = new CopyOnWriteArraySet();
    public static final RecordManager recordManager;

    static {
        // This runs once, on first use of the class. It wires the shared manager to mode-0 relays
        // that fan out to the sets above. Replacing these listeners elsewhere would cut the sets
        // off.
        RecordManager manager = RecordManager.getInstance();
        manager.setRecordStateListener(new RecordStateRelay(0));
        manager.setRecordResultListener(new RecordingCallback(0));
        manager.setRecordFftDataListener(new ByteDispatcher(0));
        recordManager = manager;
    }

    public static void start() {
        // A null context means the manager was never initialised. The call logs and returns
        // without recording.
        if (recordManager.context == null) {
            FloatWindowHelper.logError("a", "未进行初始化");
            return;
        }
        FloatWindowHelper.logInfo("a", "start...");
        RecordService.startRecording(recordManager.context);
    }

    public final void pause() {
        // Nothing is sent when already paused or when the context is null.
        if (getRecordState() != RecordHelper.RecordState.PAUSE) {
            Context context = recordManager.context;
            if (context != null) {
                RecordConfig config = RecordService.b;
                // action_type 4 asks the recorder service to pause
                Intent intent = new Intent(context, RecordService.class);
                intent.putExtra("action_type", 4);
                context.startService(intent);
            }
        }
    }

    public final void stop() {
        // Nothing is sent when already stopped or when the context is null.
        if (getRecordState() != RecordHelper.RecordState.STOP) {
            Context context = recordManager.context;
            if (context != null) {
                RecordConfig config = RecordService.b;
                // action_type 2 asks the recorder service to stop
                Intent intent = new Intent(context, RecordService.class);
                intent.putExtra("action_type", 2);
                context.startService(intent);
            }
        }
    }

    @NotNull
    public final CopyOnWriteArraySet<RecordFftDataListener> getRecordFftDataListener() {
        return fftDataListeners;
    }

    public final RecordManager getRecordManager() {
        return recordManager;
    }

    @NotNull
    public final CopyOnWriteArraySet<RecordResultListener> getRecordResultListener() {
        return resultListeners;
    }

    @NotNull
    public final RecordHelper.RecordState getRecordState() {
        // Read from the shared manager on every call, never cached here.
        RecordHelper.RecordState state = recordManager.getState();
        return state;
    }

    @NotNull
    public final CopyOnWriteArraySet<RecordStateListener> getRecordStateListener() {
        return stateListeners;
    }

    public final void setDenoise(boolean denoise) {
        recordManager.setDenoise(denoise);
    }
}
