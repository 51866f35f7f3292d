/*
 * Links only an element's top to title's bottom, which leaves its horizontal position and its
 * bottom edge unconstrained.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleTopConstraint(private val title: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        chain.top.linkTo(title.bottom)
    }

}
