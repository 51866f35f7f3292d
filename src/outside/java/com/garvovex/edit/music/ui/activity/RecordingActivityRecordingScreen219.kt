/*
 * Handler that asks RecordingManager to show its floating view, passing a
 * RecordingActivityShowFloat1 built around the activity this handler holds.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.RecordingManager

internal class RecordingActivityRecordingScreen219(
    private val activity: RecordingActivity,
) : Function0<Unit> {
    override fun invoke() {
        val recordingManager = RecordingManager
        recordingManager.showFloat(RecordingActivityShowFloat1(activity))
    }
}
