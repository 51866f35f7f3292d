/*
 * Turns each FFT capture from an Android Visualizer into a mirrored 256-byte magnitude buffer plus
 * a total, and pushes both to every target in the owning WaveVisualizerManager. Waveform captures
 * are received but not forwarded.
 */
package com.garvovex.edit.music.utils;

import android.media.audiofx.Visualizer;

import com.garvovex.edit.music.widget.WaveRingView;

public final class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {

    public final WaveVisualizerManager owner;

    public VisualizerCaptureListener(WaveVisualizerManager audioWaveSyncController) {
        this.owner = audioWaveSyncController;
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] bArr, int i) {
        WaveVisualizerManager instance = WaveVisualizerManager.instance;
        WaveVisualizerManager audioWaveSyncController = this.owner;

        audioWaveSyncController.getClass();
        byte[] bArr2 = new byte[256];
        byte[] bArr3 = new byte[128];
        float f = 0.0f;
        // Take 128 magnitudes and mirror them into a symmetric 256-byte buffer.
        for (int i2 = 0; i2 < 128; i2++) {
            // Reads bArr from index 128 down to 1, so the capture must hold at least 129 bytes.
            // Math.abs works on the promoted int, and abs(-128) = 128 casts back to byte -128; the
            // check below turns that case into 0.
            byte b = (byte) Math.abs(bArr[128 - i2]);
            if (b < 0) {
                b = 0;
            }
            bArr3[i2] = b;
            bArr2[i2] = b;
            f += b;
        }
        for (int i3 = 0; i3 < 128; i3++) {
            // The second half is the first half reversed, so index 128 + k equals index 127 - k
            // and the buffer is symmetric about its middle.
            bArr2[128 + i3] = bArr3[127 - i3];
            // This adds the first half a second time, so the total handed on is twice the sum of
            // the 128 magnitudes.
            f += bArr2[i3];
        }
        for (int i4 = 0; i4 < audioWaveSyncController.targets.size(); i4++) {
            // Each entry in targets is cast to WaveRingView, so any other entry throws
            // ClassCastException. All targets receive the same buffer instance.
            WaveRingView target = (WaveRingView) ((WaveTarget) audioWaveSyncController.targets.get(i4));
            target.setWaveData(bArr2, f);

        }
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] bArr, int i) {
        WaveVisualizerManager instance = WaveVisualizerManager.instance;

    }
}
