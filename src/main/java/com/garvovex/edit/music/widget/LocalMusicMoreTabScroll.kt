/*
 * Function object that starts an animated pager scroll to a fixed page index when invoked.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocalMusicMoreTabScroll(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The animation runs in a coroutine in the given scope, so invoke returns before the
        // scroll finishes.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
