/*
 * Passes each touch event to the wrapped handler and always returns false.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent

class SeekBarTouchForwarder (
    private val event: (MotionEvent) -> Unit
) : (MotionEvent) -> Boolean {
    override fun invoke(it: MotionEvent): Boolean {
        event.invoke(it)
        return false
    }

}
