/*
 * Copies the float Animatable's current value into the layer's rotationZ whenever the
 * graphics-layer block runs, so the drawn content turns with the animation.
 */
package com.garvovex.edit.music.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class MusicPlayRotationLayer(
    private val rotation: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(ui: GraphicsLayerScope) {
        ui.rotationZ = rotation.value
    }
}
