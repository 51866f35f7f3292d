/*
 * Places an element dp_2 below the title reference, sharing title's start edge, ending at
 * setting's start and sitting dp_8 above the parent's bottom.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.dp_2
import com.garvovex.edit.music.ui.theme.dp_8

private class MusicListItemTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val setting: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(title.bottom, dp_2)
        bottom.linkTo(parent.bottom, dp_8)
        start.linkTo(title.start)
        end.linkTo(setting.start)
        // The width spans exactly from title.start to setting.start.
        width = Dimension.fillToConstraints
    }
}
