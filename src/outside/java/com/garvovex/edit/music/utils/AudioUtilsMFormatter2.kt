/*
 * Each call builds a new Formatter in the default locale. Every such Formatter writes into the one
 * shared TimeUtils.formatBuilder.
 */
package com.garvovex.edit.music.utils

import java.util.Formatter
import java.util.Locale

private object AudioUtilsMFormatter2 : () -> Formatter {

    override fun invoke(): Formatter {
        return Formatter(com.garvovex.edit.music.utils.TimeUtils.formatBuilder, Locale.getDefault())
    }

}
