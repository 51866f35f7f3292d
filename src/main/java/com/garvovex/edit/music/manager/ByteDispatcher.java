/*
 * Forwards FFT byte frames from the recorder library to one destination, chosen once by the route
 * given to the constructor.
 */
package com.garvovex.edit.music.manager;

import java.util.concurrent.CopyOnWriteArraySet;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;

public final class ByteDispatcher implements RecordFftDataListener {

    /**
     * Route 0 fans out to every listener in RecordController.fftDataListeners. Route 1 goes to
     * RecordingManager's listener. Any other value goes to WhineManager's listener.
     */
    public final int route;

    public ByteDispatcher(int i) {
        this.route = i;
    }

    // Forwards the data to the listener(s) selected by route
    @Override
    public final void onFftData(byte[] data) {
        switch (route) {
            case 0: {
                for (RecordFftDataListener listener : RecordController.fftDataListeners) {
                    listener.onFftData(data);
                }
                return;
            }
            case 1: {
                RecordingManager.SetRecordFftDataListener listener2 = RecordingManager.INSTANCE.getSetRecordFftDataListener();
                // If the selected manager has no listener set, the frame is dropped.
                if (listener2 != null) {
                    // The route passed along is always 1 in this branch.
                    listener2.onFftData(data, route);
                }
                return;
            }
            default: {
                RecordFftDataListener listener3 = WhineManager.INSTANCE.getRecordFftDataListener();
                if (listener3 != null) {
                    listener3.onFftData(data);
                }
                return;
            }
        }
    }
}
