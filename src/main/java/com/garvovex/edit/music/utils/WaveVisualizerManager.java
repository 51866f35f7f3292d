package com.garvovex.edit.music.utils;

import android.graphics.Color;
import android.media.audiofx.Visualizer;

import java.util.ArrayList;

/**
 * Holds the visualizer data capture listener and the wave targets it feeds.
 */
public final class WaveVisualizerManager {
    public static WaveVisualizerManager instance;
    /**
     * Raw list. Entries must be WaveRingView, because the capture listener casts each one to it.
     */
    public final ArrayList targets = new ArrayList();
    /**
     * Created with this manager, so captured data always goes to this manager's targets.
     */
    public final VisualizerCaptureListener dataCaptureListener = new VisualizerCaptureListener(this);

    static {
        Color.argb(255, 200, 200, 200);
    }

    /**
     * <p>
     * Returns the shared instance, creating it on first use.
     * </p>
     *
     * @return the shared instance
     */
    public static synchronized WaveVisualizerManager getInstance() {
        WaveVisualizerManager audioWaveSyncController;

        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (instance == null) {
            instance = new WaveVisualizerManager();
        }
        audioWaveSyncController = instance;
        return audioWaveSyncController;
    }

    public Visualizer.OnDataCaptureListener getDataCaptureListener() {
        return this.dataCaptureListener;
    }
}
