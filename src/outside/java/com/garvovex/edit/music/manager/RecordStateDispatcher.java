/*
 * Routes recorder state changes and errors by the type fixed at construction. Type 0 reaches every
 * listener registered with RecordManager, and type 1 ignores state changes but answers errors with
 * a recording_fail toast and a log line. Any other type forwards to WhineManager's single listener
 * when one is set.
 */
package com.garvovex.edit.music.manager;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.R;
import com.zlw.main.recorderlib.recorder.RecordHelper$RecordState;

import java.util.Iterator;

import listener.StateListener;

public final class RecordStateDispatcher implements StateListener {
    public final int listenerType;

    public RecordStateDispatcher(int listenerType) {
        this.listenerType = listenerType;
    }

    @Override
    public final void onStateChange(RecordHelper$RecordState state) {
        switch (this.listenerType) {
            case 0:
                // The iterator walks a copy-on-write snapshot, so a listener may unregister itself
                // inside onStateChange.
                Iterator<StateListener> it = RecordManager.INSTANCE.getRecordStateListener().iterator();
                while (it.hasNext()) {
                    it.next().onStateChange(state);
                }
                return;
            case 1:
                return;
            default:
                WhineManager whineManager = WhineManager.instance;
                StateListener recordStateListener = whineManager.getRecordStateListener();
                if (recordStateListener != null) {
                    recordStateListener.onStateChange(state);
                }
                // The state is stored after the listener call, and even when no listener is set.
                whineManager.setRecordState(state);
                return;
        }
    }

    @Override
    public final void onError(String error) {
        switch (this.listenerType) {
            case 0:
                Iterator<StateListener> it = RecordManager.INSTANCE.getRecordStateListener().iterator();
                while (it.hasNext()) {
                    it.next().onError(error);
                }
                return;
            case 1:
                // Duration 0 is Toast.LENGTH_SHORT, and the toast uses the application context
                // from Utils.getApp().
                Toast.makeText(Utils.getApp(), R.string.recording_fail, 0).show();
                Log.e("yyyyy", "onError 录音失败监听.   " + error);
                return;
            default:
                StateListener recordStateListener = WhineManager.instance.getRecordStateListener();
                if (recordStateListener != null) {
                    recordStateListener.onError(error);
                    return;
                }
                return;
        }
    }
}
