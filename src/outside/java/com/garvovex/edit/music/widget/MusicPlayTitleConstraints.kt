/*
 * Lays out the element under title, starting at title's start and sitting between title's bottom
 * and the icon's bottom. Its width fills the span up to the play view's start, so that span sets
 * its width, not its content.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MusicPlayTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
    private val playView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ui: ConstrainScope) {
        ui.top.linkTo(title.bottom)
        ui.bottom.linkTo(icon.bottom)
        ui.start.linkTo(title.start)
        ui.end.linkTo(playView.start)
        ui.width = Dimension.fillToConstraints
    }
}
