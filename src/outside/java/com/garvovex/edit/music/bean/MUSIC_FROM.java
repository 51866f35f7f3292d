/*
 * String tags naming where an audio file came from, one for each feature such as recording, noise
 * reduction, mixing or voice extraction. Each value equals its constant's name, so a tag can
 * travel as a plain string. The class has a private constructor and one INSTANCE holder.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * @Description: 音频文件的来源分类
 */
@StabilityInferred(parameters = 0)
public final class MUSIC_FROM {

    public static final int $stable = 0;

    private MUSIC_FROM() {
    }

    /**
     * If callers compare tags by value, two constants sharing a value would make their sources
     * indistinguishable; at present each value repeats its own name.
     */
    public static final String MAIN = "MAIN";

    public static final String RECORDING = "RECORDING";

    public static final String NOISE_REDUCTION_MUSIC = "NOISE_REDUCTION_MUSIC";


    // 变声
    public static final String WHINE = "WHINE";

    // 变速变调
    public static final String SPEED_AND_PITCH = "SPEED_AND_PITCH";

    // 空间渲染
    public static final String SPACE_RENDER = "SPACE_RENDER";

    // 音频倒放
    public static final String UPEND = "UPEND";

    // 本地音频
    public static final String LOCAL_AUDIO = "LOCAL_AUDIO";

    // 检测噪声的
    public static final String NOISE_DETECTION = "NOISE_DETECTION";


    //音量均衡的
    public static final String VOLUME_MUSIC = "VOLUME_MUSIC";

    //混音的
    public static final String MUSIC_MIX = "MUSIC_MIX";

    //编辑音频的时候，去设置时长，即裁剪的时候
    public static final String DURATION_CAPTURE = "DURATION_CAPTURE";

    //淡入淡出的
    public static final String FADE_IN_MUSIC = "FADE_IN_MUSIC";

    //拼接的
    public static final String MERGE_AUDIO = "MERGE_AUDIO";

    //提取伴奏的
    public static final String EXTRACT_MUSIC = "EXTRACT_MUSIC";

    //提取人声的
    public static final String EXTRACT_VOICE_MUSIC = "EXTRACT_VOICE_MUSIC";

    //替换音乐的
    public static final String CHANGE_MUSIC = "CHANGE_MUSIC";

    //AI音色的
    public static final String AI_VOICE = "AI_VOICE";

    public static final MUSIC_FROM INSTANCE = new MUSIC_FROM();

}
