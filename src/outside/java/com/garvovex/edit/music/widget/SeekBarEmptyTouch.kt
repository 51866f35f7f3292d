/*
 * Touch callback that ignores every event it receives.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent

internal object SeekBarEmptyTouch : (MotionEvent) -> Unit {
    override fun invoke(p1: MotionEvent) {
        //do nothing
    }
}
