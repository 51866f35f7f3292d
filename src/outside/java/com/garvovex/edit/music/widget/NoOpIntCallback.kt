package com.garvovex.edit.music.widget

/** No-op (Int) -> Unit callback. */
internal object NoOpIntCallback : (Int) -> Unit {
    /**
     * Ignores the value. One shared instance serves every caller that needs an (Int) -> Unit that
     * does nothing.
     */
    override fun invoke(p1: Int) {}
}
