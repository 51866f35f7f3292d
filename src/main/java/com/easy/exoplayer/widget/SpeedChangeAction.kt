/*
 * Callable that applies a chosen playback speed by storing it, updating the speed label and
 * setting the player's speed.
 */
package com.easy.exoplayer.widget

private class SpeedChangeAction(private val view: EasyExoPlayerView) : (Float) -> Unit {
    override fun invoke(value: Float) {
        view.speed = value
        view.setSpeedText(view.speed)
        view.mTVSpeed?.text = "${view.speed} x"
        view.player.setPlaybackSpeed(view.speed)
    }
}
