/*
 * Takes a ValueAnimator, casts its animatedValue to Int (throwing if it is not), and stores it in
 * rightPadding.
 */
package com.garvovex.edit.music.widget

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableState

class DialogViewLoading21(private val rightPadding: MutableState<Int>) : (ValueAnimator) -> Unit {
    override fun invoke(it: ValueAnimator) {
        val value = it.animatedValue as Int
        rightPadding.value = value
    }
}
