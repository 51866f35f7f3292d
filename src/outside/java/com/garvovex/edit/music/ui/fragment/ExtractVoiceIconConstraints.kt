package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dp_10

class ExtractVoiceIconConstraints(
	private val icon: ConstrainedLayoutReference
) {
	operator fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			top.linkTo(parent.top)
			bottom.linkTo(parent.bottom)
			end.linkTo(parent.end)
			// Start is offset 10dp from the given reference's end, while end stays on the
			// parent.
			start.linkTo(icon.end, margin = Dp_10)
		}
	}
}
