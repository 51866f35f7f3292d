// Stand-in for the zlw recorder library (not served): receives the spectrum of each recorded buffer.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
