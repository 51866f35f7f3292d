/*
 * Animator listener that copies each frame's Int value into the scroll state; a non-Int animated
 * value makes the cast throw.
 */
package com.garvovex.edit.music.widget

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableState

internal class DialogViewScrollUpdate(
    private val scrollDelegate: MutableState<Int>,
) : (@JvmSuppressWildcards ValueAnimator) -> Unit {
    override fun invoke(it: ValueAnimator) {
        scrollDelegate.value = it.animatedValue as Int
    }
}
