/*
 * Draws the music icon in a ConstraintLayout scope, placed by ItemIconConstraints, and calls
 * onHelpersChanged if building the constraints changed the scope's helpers hash.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R

class ItemIconImage(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit) {

    @Composable
    operator fun invoke() {
        // Read before reset, so the final comparison catches changes made during this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (icon) = scope.createRefs()
        Image(
            painterResource(R.drawable.ic_music),
            null,
            with(scope) { Modifier.constrainAs(icon, ItemIconConstraints) }
        )
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }


}
