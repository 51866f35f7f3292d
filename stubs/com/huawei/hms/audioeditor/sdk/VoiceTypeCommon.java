/*
 * Stand-in for the HMS Audio Editor SDK's voice types (not served): each type carries the ffmpeg
 * filter that HAEChangeVoiceFileCommon applies (pitch with the formant kept or moved, echo,
 * chorus, vibrato, a robot voice).
 */
package com.huawei.hms.audioeditor.sdk;

public enum VoiceTypeCommon {
    NORMAL("anull"),
    // old man: lower, formants kept
    SEASONED("rubberband=pitch=0.8:formant=preserved,lowpass=f=6000"),
    // child: higher, formants moved up with the pitch
    CUTE("rubberband=pitch=1.5:formant=shifted"),
    FEMALE("rubberband=pitch=1.3:formant=preserved"),
    MALE("rubberband=pitch=0.75:formant=preserved"),
    // monster: very low with a short echo
    WAR("rubberband=pitch=0.6:formant=shifted,aecho=0.8:0.7:40:0.4"),
    // metallic: flanged and slightly raised
    CYBERPUNK("rubberband=pitch=1.1,flanger=delay=2:depth=5:regen=40:speed=0.8"),
    // several voices at once
    MIX("chorus=0.6:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3"),
    // robot: phase of each bin set to 0
    SYNTH("afftfilt=real='hypot(re,im)':imag='0':win_size=512:overlap=0.75"),
    TRILL("vibrato=f=6:d=0.6");

    private final String filter;

    VoiceTypeCommon(String filter) {
        this.filter = filter;
    }

    /** The ffmpeg audio filter of this voice. */
    public String getFilter() {
        return filter;
    }
}
