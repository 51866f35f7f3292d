/*
 * Draws the bg_file image inside a ConstraintLayout scope, placed by ItemViewConstrain, and calls
 * onHelpersChanged when composing it changes the scope's helper hash.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R

// ConstraintLayout content of FileCovertActivity.itemView()
class ConstraintLayoutImage(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    fun invoke() {
        // The hash is read before reset and ref creation so the check below can tell whether this
        // content changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (refImg) = scope.createRefs()
        Image(
            painter = painterResource(R.drawable.bg_file),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(refImg, ItemViewConstrain) },
        )
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }

}
