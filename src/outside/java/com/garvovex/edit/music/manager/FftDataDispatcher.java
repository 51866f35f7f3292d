/*
 * Forwards FFT byte arrays to listeners picked by the type fixed at construction. Type 0 reaches
 * every listener in RecordManager's set, type 1 reaches RecordingManager's single listener, and
 * any other value reaches WhineManager's single listener; a null single listener is skipped.
 */
package com.garvovex.edit.music.manager;

import listener.FftDataListener;

public final class FftDataDispatcher implements FftDataListener {
    public final int listenerType;

    public FftDataDispatcher(int listenerType) {
        this.listenerType = listenerType;
    }

    @Override
    public final void onFftData(byte[] data) {
        switch (this.listenerType) {
            case 0:
                // The set is a CopyOnWriteArraySet, so listeners added or removed during this pass
                // don't affect it.
                for (FftDataListener fftListener : RecordManager.recordFftDataListeners) {
                    fftListener.onFftData(data);
                }
                return;
            case 1:
                FftDataListener recordingListener = RecordingManager.recordFftDataListener;
                if (recordingListener != null) {
                    recordingListener.onFftData(data);
                    return;
                }
                return;
            default:
                FftDataListener whineListener = WhineManager.recordFftDataListener;
                if (whineListener != null) {
                    whineListener.onFftData(data);
                    return;
                }
                return;
        }
    }
}
