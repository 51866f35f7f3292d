/*
 * Composable content for a constraint layout that places one placeholder image with the icon
 * constraints and reports back when the layout's helpers change during composition.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R

private class MusicListItemLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val helpersHashCode = scope.helpersHashCode
        // reset runs before createRefs, so references are built anew on every composition.
        scope.reset()
        val (icon) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_music_place_holder),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(icon, MusicListItemIconConstraints) }
        )
        // onHelpersChanged runs only when the helpers hash differs from the value read before
        // reset.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
