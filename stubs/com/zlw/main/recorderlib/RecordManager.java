// Stand-in for the zlw recorder library (not served).
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

/**
 * Stand-in for the zlw recorder library (not served): the recorder's settings, as the app sets
 * them at start, and the listeners and options that RecordHelper records with.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    public Application context;
    private boolean showLog;
    private final RecordConfig config = new RecordConfig();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public RecordHelper.RecordState getState() {
        return RecordHelper.getInstance().getState();
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordHelper.getInstance().setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        RecordHelper.getInstance().setRecordFftDataListener(listener);
    }

    /** An android.media.MediaRecorder.AudioSource value, used from the next start or resume. */
    public void setAudioSource(int audioSource) {
        RecordHelper.getInstance().setAudioSource(audioSource);
    }

    public void setDenoise(boolean denoise) {
        RecordHelper.getInstance().setDenoise(denoise);
    }

    public boolean getDenoise() {
        return RecordHelper.getInstance().getDenoise();
    }
}
