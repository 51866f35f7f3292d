/*
 * Constant string tags, one per editing feature. Each tag equals its constant's name. Callers pass
 * and compare them as plain Strings, so the type does not reject an unlisted string.
 */
package com.garvovex.edit.music.bean

object MUSIC_FROM {
    /**
     * Matching is by value, so renaming a value changes what every passed or stored copy must
     * contain.
     */
    const val MAIN = "MAIN"
    const val EXTRACT_MUSIC = "EXTRACT_MUSIC"
    const val EXTRACT_VOICE_MUSIC = "EXTRACT_VOICE_MUSIC"

    //声效调节
    const val SPEED_AND_PITCH = "SPEED_AND_PITCH"

    //人声消除
    const val VOLUME_MUSIC = "VOLUME_MUSIC"

    //消除噪音
    const val NOISE_REDUCTION_MUSIC = "NOISE_REDUCTION_MUSIC"

    //录音
    const val RECORDING = "RECORDING"

    //音频合并
    const val MERGE_AUDIO = "MERGE_AUDIO"

    //截取音乐
    const val DURATION_CAPTURE = "DURATION_CAPTURE"

    //音乐混音
    const val MUSIC_MIX = "MUSIC_MIX"

    //淡入淡出
    const val FADE_IN_MUSIC = "FADE_IN_MUSIC"

    //反转音乐
    const val UPEND = "UPEND"

    //嗡声过滤
    const val WHINE = "WHINE"

    //配乐
    const val CHANGE_MUSIC = "CHANGE_MUSIC"

    //人工智能变声
    const val AI_VOICE = "AI_VOICE"

    //3D环绕
    const val SPACE_RENDER = "SPACE_RENDER"

    //选择本地音频
    const val LOCAL_AUDIO = "LOCAL_AUDIO"

    //噪音检测
    const val NOISE_DETECTION = "NOISE_DETECTION"
}
