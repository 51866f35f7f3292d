/*
 * Pairs an optional playback speed with its display text and selected flag.
 */
package com.easy.exoplayer.info

class ExoSpeedInfo {
    var speed: Float? = null

    var speedTex: String? = null

    var select: Boolean = false
}
