/*
 * Holds a no-argument callback that toggles playback via WhineManagerState.togglePlay.
 */
package com.garvovex.edit.music.manager

val WhineManagerShowWhineFloat1: () -> Unit = {
    WhineManagerState.togglePlay()
}
