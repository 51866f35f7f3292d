/*
 * Each call wraps the shared DurationUtils.stringBuilder in a new Formatter with the current
 * default locale, so formatted output is appended to that builder.
 */
package com.garvovex.edit.music.utils

import java.util.Formatter
import java.util.Locale

object AudioUtilsMFormatter : () -> Formatter {
    override fun invoke(): Formatter {
        return Formatter(DurationUtils.stringBuilder, Locale.getDefault())
    }
}
