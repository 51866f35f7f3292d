package com.garvovex.edit.music.utils

import java.text.DateFormat

/**
 * Duration and date text for the lists and players.
 */
object TimeUtils {

    /** 65000 ms gives "01:05"; an hour or more gives "1:01:05". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) {
            "%d:%02d:%02d".format(hours, seconds % 3600 / 60, seconds % 60)
        } else {
            "%02d:%02d".format(seconds / 60, seconds % 60)
        }
    }

    @JvmStatic
    fun format(millis: Long): String = formatDuration(millis)

    val formatter = object {
        fun format(millis: Long): String = formatDuration(millis)
    }

    @JvmStatic
    fun getSafeDateFormat(pattern: String): DateFormat =
        com.blankj.utilcode.util.TimeUtils.getSafeDateFormat(pattern)
}
