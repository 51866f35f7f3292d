// Stand-in for the zlw recorder library (not served): told of each recorder state change and error.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChanged(RecordHelper.RecordState state);

    void onError(String error);
}
