/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.garvovex.edit.music.ui.activity

object RecordingActivityAudioSourceSelector2Item1Item2Item1 : () -> Unit {
    override fun invoke() {}
}
