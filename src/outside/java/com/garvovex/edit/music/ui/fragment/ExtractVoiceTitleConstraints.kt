/*
 * Centres a composable vertically in its parent, and horizontally between the parent's start plus
 * a 16dp margin and the given reference's start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dp_16

class ExtractVoiceTitleConstraints(
	private val title: ConstrainedLayoutReference
) {
	operator fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			top.linkTo(parent.top)
			bottom.linkTo(parent.bottom)
			start.linkTo(parent.start, margin = Dp_16)
			end.linkTo(title.start)
		}
	}
}
