/*
 * Animator update listener that copies each animated Int into a Compose state; it expects an Int
 * animator, since other values fail the cast.
 */
package com.garvovex.edit.music.widget

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableState

internal class DialogProgressSizeUpdate(
    private val sizeRemember: MutableState<Int>
):(ValueAnimator)->Unit{
    override fun invoke(animator: ValueAnimator) {
        sizeRemember.value=animator.animatedValue as Int
    }
}
