/*
 * Stand-in for the HMS Audio Editor SDK's stream voice changer (not served): shifts the pitch of
 * each 16-bit PCM block by the chosen VoiceTypeCommon's pitch factor, resampling the block and
 * looping or cutting it to keep its length (no formant correction).
 */
package com.huawei.hms.audioeditor.sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HAEChangeVoiceStreamCommon {
    private static final Pattern PITCH = Pattern.compile("pitch=([0-9.]+)");

    private int channels = 1;
    private float pitch = 1f;

    public void setAudioFormat(int bitDepth, int channelCount, int sampleRate) {
        channels = Math.max(1, channelCount);
    }

    /** Takes the pitch factor from the type's filter; types without one keep the pitch. */
    public void changeVoiceType(VoiceTypeCommon voiceType) {
        Matcher m = PITCH.matcher(voiceType == null ? "" : voiceType.getFilter());
        pitch = m.find() ? Float.parseFloat(m.group(1)) : 1f;
    }

    /** Returns a changed copy of the block, as long as the block (little-endian 16-bit frames). */
    public byte[] applyPcmData(byte[] pcm) {
        if (pcm == null || pitch == 1f) {
            return pcm;
        }
        int frames = pcm.length / (2 * channels);
        byte[] out = new byte[pcm.length];
        if (frames == 0) {
            return out;
        }
        // Frames read at pitch times the rate, wrapping within the block
        int srcFrames = Math.max(1, Math.min(frames, (int) (frames * pitch)));
        for (int f = 0; f < frames; f++) {
            double pos = (f * (double) pitch) % srcFrames;
            int i0 = (int) pos;
            int i1 = Math.min(i0 + 1, frames - 1);
            double frac = pos - i0;
            for (int c = 0; c < channels; c++) {
                int s0 = sample(pcm, i0 * channels + c);
                int s1 = sample(pcm, i1 * channels + c);
                int v = (int) Math.round(s0 + (s1 - s0) * frac);
                int o = (f * channels + c) * 2;
                out[o] = (byte) v;
                out[o + 1] = (byte) (v >> 8);
            }
        }
        return out;
    }

    private static int sample(byte[] pcm, int index) {
        return (short) ((pcm[index * 2] & 0xff) | (pcm[index * 2 + 1] << 8));
    }
}
