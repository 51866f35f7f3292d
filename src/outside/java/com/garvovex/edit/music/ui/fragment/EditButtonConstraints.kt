/*
 * Places a full-width composable between the given reference's bottom and the parent's bottom,
 * with its height derived from its width.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditButtonConstraints(
	private val startEdit: ConstrainedLayoutReference
) {
	operator fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			start.linkTo(parent.start)
			top.linkTo(startEdit.bottom)
			end.linkTo(parent.end)
			bottom.linkTo(parent.bottom)
			width = Dimension.matchParent
			// Width to height is 346:62, so a 346dp width gives a 62dp height.
			height = Dimension.ratio("346:62")
		}
	}
}
