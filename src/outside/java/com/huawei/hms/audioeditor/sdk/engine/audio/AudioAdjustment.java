/*
 * Changes the speed of 16-bit PCM audio through a native library that keeps one native instance
 * per object, identified by a handle. The constructor or init creates the handle from the speed
 * parameters. adjustPcm turns bytes into shorts, has the native code fill an output buffer, trims
 * that buffer to the returned count and turns it back into bytes. release closes the handle, and
 * the lock keeps native calls, re-init and release from overlapping.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.processor.AudioProcessor;
import com.huawei.hms.audioeditor.sdk.processor.PcmConverter;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Arrays;

public class AudioAdjustment extends AudioProcessor {
    static {
        // The library loads once when the class initializes, before any native method can run.
        System.loadLibrary("AudioAdjustmentJniDiffVideo");
    }

    public final Object lock = new Object();

    /**
     * Zero means no native instance exists, for example after release.
     */
    public long nativeHandle;

    public AudioSpeedParameters parameters;

    public PcmConverter converter;

    public boolean initialized;

    public AudioAdjustment(AudioSpeedParameters audioSpeedParameters) {
        this.parameters = audioSpeedParameters;
        nativeHandle = generateHandle(audioSpeedParameters);
        converter = new PcmConverter();
        initialized = true;
    }

    @Override
    public void release() {
        super.release();

        synchronized (lock) {
            long handle = this.nativeHandle;
            // Because the handle is zeroed after closing, a second release skips closeHandle.
            if (0 != handle) {
                closeHandle(handle);
                this.nativeHandle = 0;
            }
            converter = null;
            initialized = false;
        }
    }

    /**
     * Returns the native count of samples written to pcmDataOut, or 0 once the handle is closed.
     */
    public final int adjustShorts(short[] pcmDataIn, short[] pcmDataOut, int length) {
        synchronized (lock) {
            if (0 == nativeHandle) {
                return 0;
            }
            return ajustAudio(nativeHandle, pcmDataIn, length, pcmDataOut);
        }
    }

    public byte[] adjustPcm(byte[] input) {
        if (input == null) {
            SmartLog.e("AudioAdjustment", "pcmData == null");
            return null;
        }
        // Reading the field once into a local keeps the null check and the later use on the same
        // object, even if release nulls the field in between.
        PcmConverter pcmConverter = converter;
        if (!initialized || pcmConverter == null) {
            SmartLog.e("AudioAdjustment", "not initialized, pls init engine first!");
            return input;
        }
        setState(1);

        SmartLog.i("AudioAdjustment", "pcmData length is " + input.length);
        short[] inputShort = pcmConverter.toShorts(input);
        // Output buffer sized for the requested speed, with room to spare
        int sizeOutBuffer = (int) (inputShort.length * 2 / parameters.getSpeed());
        // For 1000 input samples, speed 0.5 gives 4000 slots and speed 2.0 gives 1000.
        short[] outputShort = new short[sizeOutBuffer];

        int bytesReceived = adjustShorts(inputShort, outputShort, inputShort.length);
        if (bytesReceived > sizeOutBuffer) {
            SmartLog.e("AudioAdjustment", "bytesReceived > sizeOutBuffer");
        }
        // Trims the buffer to the samples the native code reported.
        outputShort = Arrays.copyOf(outputShort, bytesReceived);

        SmartLog.i("AudioAdjustment", "input length  is " + sizeOutBuffer + ", output length is " + outputShort.length);

        return pcmConverter.toBytes(outputShort);
    }

    @KeepOriginal
    public void init(AudioSpeedParameters audioSpeedParameters) {
        synchronized (lock) {
            // Closes the previous native instance before a new one replaces its handle.
            if (0 != nativeHandle) {
                closeHandle(nativeHandle);
            }
            this.parameters = audioSpeedParameters;
            nativeHandle = generateHandle(audioSpeedParameters);
            converter = new PcmConverter();
            initialized = true;
        }
    }

    @KeepOriginal
    private native long generateHandle(AudioSpeedParameters audioSpeedParameters);

    @KeepOriginal
    private native int closeHandle(long nativeHandle);

    @KeepOriginal
    private native int ajustAudio(long handle, short[] input, int length, short[] output);
}
