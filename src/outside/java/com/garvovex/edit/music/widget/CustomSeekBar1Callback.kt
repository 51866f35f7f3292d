package com.garvovex.edit.music.widget

// No-op default for the seek bar's progress callback.
object CustomSeekBar1Callback : (Int) -> Unit {
    /**
     * Ignores every progress value; callers wanting updates pass their own callback.
     */
    override fun invoke(progress: Int) {

    }
}
