/*
 * Relays recorder state changes and errors to a target chosen by the mode fixed at construction.
 * RecordController registers a mode-0 instance on the RecordManager, so each event reaches every
 * listener in RecordController's state set. The remaining branch sends events to WhineManager's
 * single optional listener.
 */
package com.garvovex.edit.music.manager;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.garvovex.edit.music.R;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.util.Iterator;

import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

// mode 0 forwards to the controller's listeners, 1 only reports errors, any other value forwards to WhineManager
public final class RecordStateRelay implements RecordStateListener {
    public final int mode;

    public RecordStateRelay(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onStateChanged(RecordHelper.RecordState state) {
        switch (this.mode) {
            case 0:
                Iterator<RecordStateListener> it = RecordController.INSTANCE.getRecordStateListener().iterator();
                while (it.hasNext()) {
                    it.next().onStateChanged(state);
                }
                return;
            case 1:
                return;
            default:
                WhineManager whineManager = WhineManager.INSTANCE;
                RecordStateListener recordStateListener = whineManager.getRecordStateListener();
                if (recordStateListener != null) {
                    recordStateListener.onStateChanged(state);
                }
                whineManager.setRecordState(state);
                return;
        }
    }

    @Override
    public final void onError(String message) {
        // Errors are never stored in WhineManager. Mode 1 reports them with a short toast built
        // from the application context, plus a log line that includes the message.
        switch (this.mode) {
            case 0:
                Iterator<RecordStateListener> it = RecordController.INSTANCE.getRecordStateListener().iterator();
                while (it.hasNext()) {
                    it.next().onError(message);
                }
                return;
            case 1:
                Toast.makeText(Utils.getApp(), R.string.record_failure, Toast.LENGTH_SHORT).show();
                Log.e("yyyyy", "onError 录音失败监听.   " + message);
                return;
            default:
                RecordStateListener recordStateListener = WhineManager.INSTANCE.getRecordStateListener();
                if (recordStateListener != null) {
                    recordStateListener.onError(message);
                    return;
                }
                return;
        }
    }
}
