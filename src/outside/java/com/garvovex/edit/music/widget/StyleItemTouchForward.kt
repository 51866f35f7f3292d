/*
 * Forwards each touch on a style entry to the callback and reports it unhandled.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent

internal class StyleItemTouchForward(private val event: (MotionEvent) -> Unit) : (MotionEvent) -> Boolean {
    override fun invoke(p1: MotionEvent): Boolean {
        event.invoke(p1)
        return false
    }
}
