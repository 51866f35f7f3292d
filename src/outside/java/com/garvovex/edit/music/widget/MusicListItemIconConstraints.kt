/*
 * Constraint block that centers an element in its parent at 40% of the parent's width.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * The 29:31 ratio is width to height, so a 58dp-wide parent gives a 23.2dp by 24.8dp element.
 */
internal val MusicListItemIconConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.percent(0.4f)
    height = Dimension.ratio("29:31")
}
