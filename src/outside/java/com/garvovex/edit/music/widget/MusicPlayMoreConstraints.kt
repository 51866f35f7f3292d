/*
 * Centres the element vertically in the parent and horizontally in the gap between the end of des
 * and the start of more.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MusicPlayMoreConstraints(
    private val des: ConstrainedLayoutReference,
    private val more: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ui: ConstrainScope) {
        ui.start.linkTo(des.end)
        ui.top.linkTo(ui.parent.top)
        ui.bottom.linkTo(ui.parent.bottom)
        ui.end.linkTo(more.start)
    }
}
