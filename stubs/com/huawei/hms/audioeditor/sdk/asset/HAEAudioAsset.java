/*
 * Stand-in for the HMS Audio Editor SDK's audio asset (not served): holds the volume, fades, speed
 * and pitch that the export applies to this file with ffmpeg filters.
 */
package com.huawei.hms.audioeditor.sdk.asset;

import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

public class HAEAudioAsset extends HAEAsset {
    private float volume = 1f;
    private int fadeInTime;
    private int fadeOutTime;
    private float speed = 1f;
    private float pitch = 1f;

    public HAEAudioAsset(String path, long startTime, long originalDuration) {
        super(path, startTime, originalDuration);
    }

    /** Gain, 1.0 = unchanged. */
    public float getVolume() {
        return volume;
    }

    public boolean setVolume(float volume) {
        if (volume < 0f) {
            return false;
        }
        this.volume = volume;
        return true;
    }

    public int getFadeInTime() {
        return fadeInTime;
    }

    public int getFadeOutTime() {
        return fadeOutTime;
    }

    public void setFade(int fadeInTime, int fadeOutTime) {
        this.fadeInTime = Math.max(0, fadeInTime);
        this.fadeOutTime = Math.max(0, fadeOutTime);
    }

    public float getSpeed() {
        return speed;
    }

    public float getPitch() {
        return pitch;
    }

    public void setSpeedAndPitch(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    /** The length after the speed change: a 10 s file at 2.0 lasts 5 s. */
    @Override
    public long getDuration() {
        return (long) (originalDuration / speed);
    }

    /**
     * The ffmpeg filter chain for this asset: pitch by asetrate/aresample (which also changes the
     * tempo by the same factor), then atempo for the rest of the speed, the gain, and the fades on
     * the changed length.
     */
    public String buildFilter(int sampleRate, int channels) {
        StringBuilder f = new StringBuilder("aresample=").append(sampleRate);
        // a mono file goes to both sides at full level (ffmpeg's own upmix lowers it by 3 dB)
        if (channels == 2 && FFmpegRunner.probeChannels(path) == 1) {
            f.append(",pan=stereo|c0=c0|c1=c0");
        }
        if (pitch != 1f) {
            f.append(",asetrate=").append(Math.round(sampleRate * pitch)).append(",aresample=").append(sampleRate);
        }
        double tempo = speed / (double) pitch;
        // atempo takes 0.5 to 100 per stage, so smaller factors are chained
        while (tempo < 0.5) {
            f.append(",atempo=0.5");
            tempo /= 0.5;
        }
        while (tempo > 100) {
            f.append(",atempo=100");
            tempo /= 100;
        }
        if (Math.abs(tempo - 1) > 1e-6) {
            f.append(",atempo=").append(String.format(java.util.Locale.ROOT, "%.6f", tempo));
        }
        if (volume != 1f) {
            f.append(",volume=").append(String.format(java.util.Locale.ROOT, "%.6f", volume));
        }
        long duration = getDuration();
        if (fadeInTime > 0) {
            f.append(",afade=t=in:st=0:d=").append(fadeInTime / 1000.0);
        }
        if (fadeOutTime > 0) {
            long start = Math.max(0, duration - fadeOutTime);
            f.append(",afade=t=out:st=").append(start / 1000.0).append(":d=").append(fadeOutTime / 1000.0);
        }
        if (startTime > 0) {
            f.append(",adelay=").append(startTime).append(":all=1");
        }
        return f.toString();
    }
}
