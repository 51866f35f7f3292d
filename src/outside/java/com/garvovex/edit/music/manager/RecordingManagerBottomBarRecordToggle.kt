package com.garvovex.edit.music.manager

/**
 * Record toggle callback of RecordingManager.BottomBar.
 */
class RecordingManagerBottomBarRecordToggle(
    private val onRecordToggle: () -> Unit,
) : () -> Unit {
    /**
     * Whether a call starts, pauses or resumes recording is left entirely to onRecordToggle.
     */
    override fun invoke() { onRecordToggle() }
}
