/*
 * A (Composer, Int) callback that re-runs fragment.smallProgram with the captured modifier. ORing
 * 1 into the captured changed flags sets their lowest bit, which Compose reads as a forced
 * recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SmallProgramContent(
    private val fragment: MainFragment,
    private val modifier: Modifier, private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, integer: Int) {
        fragment.smallProgram(modifier, composer, updateChangedFlags(changed or 1))
    }
}
