/*
 * Wraps a callback as a function object; invoking it calls moreClick once.
 */
package com.garvovex.edit.music.widget

class ListItemMoreClick(
    private val moreClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        moreClick()
    }
}
