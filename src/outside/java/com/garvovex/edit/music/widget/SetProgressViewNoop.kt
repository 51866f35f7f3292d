/*
 * Single-argument callback that ignores its Int value and does nothing.
 */
package com.garvovex.edit.music.widget

object SetProgressViewNoop : (Int) -> Unit{
    override fun invoke(value: Int)= Unit
}
