/*
 * Links all four edges of a composable to its parent's matching edges, with no margins.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope

class FillParentConstraints {
	operator fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			start.linkTo(parent.start)
			end.linkTo(parent.end)
			top.linkTo(parent.top)
			bottom.linkTo(parent.bottom)
		}
	}
}
