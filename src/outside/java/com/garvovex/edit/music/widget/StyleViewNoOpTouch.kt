package com.garvovex.edit.music.widget

import android.view.MotionEvent

// Default touch handler: ignores the event
object StyleViewNoOpTouch : (MotionEvent) -> Unit {
    /**
     * Empty on purpose: the touch event is dropped.
     */
    override fun invoke(it: MotionEvent) {

    }

}
