/*
 * Animator update listener that writes each animated Int into a Compose state; a non-Int animated
 * value fails the cast with ClassCastException.
 */
package com.garvovex.edit.music.widget

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableState

internal class DialogProgressScrollUpdate(
    private val scroll: MutableState<Int>
):(ValueAnimator)->Unit{
    override fun invoke(animator: ValueAnimator) {
        scroll.value=animator.animatedValue as Int
    }
}
