package com.garvovex.edit.music.utils

/**
 * Setting keys and fixed addresses of the app.
 */
object AppConfig {
    val LOAD_CSJ_PRIVACY = "LOAD_CSJ_PRIVACY"
    val CUT_MUSIC_MODEL = "CUT_MUSIC_MODEL"
    val SET_DENOISE = "SET_DENOISE"
    val SET_AUDIO_SOURCE = "SET_AUDIO_SOURCE"
    val SHOW_PROMPT = "SHOW_PROMPT"
    val BEIAN_URL = "http://beian.miit.gov.cn/publish/query/indexFirst.action"

    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    /** A random string of letters and digits of the given length. */
    fun randomString(length: Int): String = (1..length).map { CHARS.random() }.joinToString("")

    fun generateDraftId(length: Int): String = randomString(length)
}
