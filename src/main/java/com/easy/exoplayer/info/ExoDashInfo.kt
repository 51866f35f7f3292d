/*
 * Holds one track choice: group and track indices, format and selection flags.
 */
package com.easy.exoplayer.info

import androidx.media3.common.Format

class ExoDashInfo {
    var groupIndex: Int = 0

    var trackIndex: Int = 0

    var format: Format? = null

    var select: Boolean = false

    var isAuto: Boolean = false
}
