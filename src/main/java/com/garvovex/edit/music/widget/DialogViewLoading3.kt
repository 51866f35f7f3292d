package com.garvovex.edit.music.widget

/**
 * A single shared no-op instance, usable wherever a () -> Unit is required.
 */
object DialogViewLoading3 : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }
}
