/*
 * Touch callback for style views that ignores every event.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent

internal object StyleEmptyTouch : (MotionEvent) -> Unit {
    override fun invoke(p1: MotionEvent) {
        //do nothing
    }
}
