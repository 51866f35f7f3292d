/*
 * Drives an endless linear spin on the shared Animatable, or halts it and keeps the current angle.
 */
package com.garvovex.edit.music.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend inline fun musicListRotation(startRotate: Boolean, duration: Int, rotation: MutableState<Animatable<Float, AnimationVector1D>>) {
    if (startRotate){
        // Targets one full turn past the angle reduced into 0..360: at 450 degrees it spins from
        // 450 to 450, repeating, until the call is cancelled or stopped.
        rotation.value.animateTo(
            targetValue = rotation.value.value % 360f + 360f,
            animationSpec = infiniteRepeatable(tween(durationMillis = duration, easing = LinearEasing))
        )
    }else{
        rotation.value.stop()
        // A fresh Animatable at the reduced angle goes into the state, so readers recompose and
        // the next start begins within 0..360.
        rotation.value = Animatable(rotation.value.value % 360f)
    }
}
