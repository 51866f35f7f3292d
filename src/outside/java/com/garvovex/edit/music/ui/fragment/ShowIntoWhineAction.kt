/*
 * Stops any ongoing recording through RecordingManager and RecordManager, calls q_2.z with a float
 * tag, closes the recording-check dialog, pauses MusicPlayerManager if it is playing, and opens
 * WhineActivity with a "from" extra.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.manager.RecordManager
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.ui.activity.WhineActivity
import kotlin.jvm.internal.q_2

internal class ShowIntoWhineAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        RecordingManager.onRecordingAction(RecordingActivity.RecordingAction.STOP_RECORDING)
        RecordManager.stopRecording()
        q_2.z("RECORDING_BACKGROUND_FLOAT")
        fragment.checkRecordingDialog.value = false

        val context = fragment.requireContext()
        // When from is null the extra falls back to "WHINE"; a tool tap sets from to that tool's
        // type before this runs.
        val from = fragment.from ?: "WHINE"
        if (MusicPlayerManager.isPlaying2()) {
            MusicPlayerManager.pause2()
        }
        context.startActivity(
            Intent(context, WhineActivity::class.java).apply {
                putExtra("from", from)
            },
        )
    }
}
