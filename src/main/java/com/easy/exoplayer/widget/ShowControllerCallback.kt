/*
 * Invoking it shows the playback controller of the view's bound inner player view.
 */
package com.easy.exoplayer.widget

internal class ShowControllerCallback(private val playerView: EasyExoPlayerView) : () -> Unit {
    override fun invoke() {
        playerView.binding.playerView.showController()
    }
}
