/*
 * Shared callback that takes no argument and does nothing when invoked.
 */
package com.garvovex.edit.music.widget

internal object DialogProgressNoOp: () -> Unit{
    override fun invoke() {}
}
