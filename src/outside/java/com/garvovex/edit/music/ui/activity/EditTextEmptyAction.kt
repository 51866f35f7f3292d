/*
 * A zero-argument action that does nothing, for wherever a () -> Unit is required.
 */
package com.garvovex.edit.music.ui.activity

object EditTextEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
