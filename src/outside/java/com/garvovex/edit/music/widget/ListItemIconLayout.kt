/*
 * Composes a test icon inside a ConstraintLayout scope and calls onHelpersChanged when that
 * composition alters the scope's helpers.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R

class ListItemIconLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset and composition, so the later comparison covers only
        // changes made in this call.
        val helpersHashCode = scope.helpersHashCode
        with(scope) {
            // Clears references from earlier compositions so that createRefs starts fresh on each
            // recomposition.
            reset()
            val (icon) = createRefs()
            Image(painter = painterResource(id = R.drawable.ic_test), contentDescription = null,
                modifier = Modifier.constrainAs(ref = icon, constrainBlock = ListItemIconConstraints))
        }
        // Helpers added or removed during composition require a new measure pass
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}
