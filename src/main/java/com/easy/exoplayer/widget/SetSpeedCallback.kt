/*
 * Function object that stores a new playback speed on the view, refreshes both speed labels, then
 * applies it to the player.
 */
package com.easy.exoplayer.widget

internal class SetSpeedCallback(
    private val playerView: EasyExoPlayerView
) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        playerView.apply {
            // Stored first, because the labels and the player all read the speed back from the
            // view.
            this.speed = speed
            playerView.setSpeedText(playerView.speed)
            playerView.mTVSpeed?.text = "${playerView.speed} x"
            playerView.player.setPlaybackSpeed(playerView.speed)
        }
    }
}
