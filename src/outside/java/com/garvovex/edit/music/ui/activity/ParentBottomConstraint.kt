/*
 * Centres an element horizontally in the parent and pins its bottom dp_12 above the parent's
 * bottom edge.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.dp_12

internal object ParentBottomConstraint :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        chain.start.linkTo(chain.parent.start)
        chain.end.linkTo(chain.parent.end)
        // There is no top link, so the element rests against the bottom margin.
        chain.bottom.linkTo(chain.parent.bottom, margin = dp_12)
    }

}
