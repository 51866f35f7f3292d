/*
 * Function object that forwards each call unchanged to the wrapped moreClick callback.
 */
package com.garvovex.edit.music.widget

private class MusicListItemMoreClick(private val moreClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        moreClick()
    }
}
