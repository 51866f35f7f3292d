/*
 * Composable body for a constraint layout that places one image resource using ImageConstraints,
 * then tells the caller when constraint helpers changed during this composition.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Suppress("NOTHING_TO_INLINE")
class ConstraintLayoutContent(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset, so the check at the end can see any helpers added while
        // this content composed.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (header) = scope.createRefs()
        Image(
            painterResource(2131231248),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(header, ImageConstraints) }
        )
        // Helpers added during composition require the layout to be measured again
        if (helpersHashCode != scope.helpersHashCode) onHelpersChanged()
    }

}
