/*
 * Passes each touch event to the wrapped callback, then reports it as not handled.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent

internal class SeekBarTouchForward(private val event: (MotionEvent) -> Unit) :
    (MotionEvent) -> Boolean {
    override fun invoke(p1: MotionEvent): Boolean {
        event.invoke(p1)
        return false
    }
}
