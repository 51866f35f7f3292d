/*
 * Content-type function that ignores its argument and returns null.
 */
package com.garvovex.edit.music.widget

object MusicListViewNullContentType:(Any?)->Nothing? {
    override fun invoke(p1: Any?):Nothing? {
        return null
    }
}
