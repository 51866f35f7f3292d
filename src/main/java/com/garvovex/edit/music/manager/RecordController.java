/*
 * Exposes the recorder library's RecordManager singleton through static calls that start, pause
 * and stop recording and read its state and configuration. A static initializer runs at class load
 * and registers one listener in each of the manager's state, result and FFT slots. The state slot
 * gets a RecordStateRelay built with mode 0, which passes each event on to every entry in
 * recordStateListeners. Other code subscribes by adding to the three CopyOnWriteArraySets, which
 * can change while being iterated and ignore duplicate listeners. The manager's context must
 * already be set before start, pause or stop has any effect.
 */
package com.garvovex.edit.music.manager;

import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

public final class RecordController {
    public static final RecordController INSTANCE = new RecordController();
    /**
     * Shared by every caller; the instance getters below return these same static sets.
     */
    public static final CopyOnWriteArraySet<RecordStateListener> recordStateListeners = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<RecordResultListener> recordResultListeners = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<RecordFftDataListener> fftDataListeners = new CopyOnWriteArraySet<>();
    public static final RecordManager recordManager;

    static {
        // Runs once when the class loads, so the listeners are in place before any static method
        // here executes.
        RecordManager manager = RecordManager.getInstance();
        manager.setRecordStateListener(new RecordStateRelay(0));
        manager.setRecordResultListener(new RecordingCallback(0));
        manager.setRecordFftDataListener(new ByteDispatcher(0));
        recordManager = manager;
    }

    public static void startRecording() {
        // Without a context the recording service cannot be started, so the call is logged and
        // dropped instead of throwing.
        if (recordManager.context == null) {
            Log.e("a", "未进行初始化");
            return;
        }
        Log.i("a", "start...");
        RecordService.startRecording(recordManager.context);
    }

    public static void pauseRecording() {
        // A pause request is sent only if the recorder is not already paused; with no context the
        // request is skipped silently.
        if (getRecordState() != RecordHelper.RecordState.PAUSE) {
            Context context = recordManager.context;
            if (context != null) {
                // action_type 4 asks the recorder service to pause
                Intent intent = new Intent(context, RecordService.class);
                intent.putExtra("action_type", 4);
                context.startService(intent);
            }
        }
    }

    public static void stopRecording() {
        // Same guard for stopping: nothing is sent when the state is already STOP or no context is
        // set.
        if (getRecordState() != RecordHelper.RecordState.STOP) {
            Context context = recordManager.context;
            if (context != null) {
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
        return recordResultListeners;
    }

    @NotNull
    public static RecordHelper.RecordState getRecordState() {
        RecordHelper.RecordState state = recordManager.getState();
        return state;
    }

    @NotNull
    public final CopyOnWriteArraySet<RecordStateListener> getRecordStateListener() {
        return recordStateListeners;
    }

    public static boolean getDenoise() {
        return recordManager.getDenoise();
    }

    public static void setDenoise(boolean denoise) {
        recordManager.setDenoise(denoise);
    }

    /** Bytes before the samples in a recorded file: the 44-byte header of a WAV, none for PCM. */
    public static byte[] getRecordHead() {
        // Example: WAV format yields a zero-filled byte[44]; any other format yields an empty
        // array.
        return new byte[recordManager.getRecordConfig().getFormat() == RecordConfig.RecordFormat.WAV ? 44 : 0];
    }

    /** The recorder's smallest buffer for its rate, channels and encoding. */
    public static int getBufferSize() {
        RecordConfig config = recordManager.getRecordConfig();
        // AudioRecord.getMinBufferSize returns a negative error code instead of a size when the
        // configuration is unsupported, so callers receive that value unchanged.
        return AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getEncodingConfig());
    }
}
