/*
 * Callable wrapper that shows the player view's playback controller when invoked.
 */
package com.easy.exoplayer.widget

private class ShowControllerAction(private val view: EasyExoPlayerView) : () -> Unit {
    override fun invoke() {
        view.binding.playerView.showController()
    }
}
