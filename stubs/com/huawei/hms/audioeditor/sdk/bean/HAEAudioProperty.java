/*
 * Stand-in for the HMS Audio Editor SDK's export settings (not served): the format, sample rate and
 * channel count that HuaweiAudioEditor.exportAudio hands to ffmpeg.
 */
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioProperty {
    private int encodeFormat;
    private int sampleRate;
    private int channels;

    public int getEncodeFormat() {
        return encodeFormat;
    }

    /** 86017 is MP3 (the codec id that ffmpeg gives MP3); the file's extension picks the encoder. */
    public void setEncodeFormat(int encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }
}
