/*
 * Callback that stops recording, dismisses the recording float, clears checkRecordingDialog,
 * pauses music and opens WhineActivity with a source extra.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import floatwindow.FloatWindowHelper
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.manager.RecordController
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.activity.RecordingActivity
import com.garvovex.edit.music.ui.activity.WhineActivity

class ShowIntoWhineStart(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        RecordingManager.handleAction(RecordingActivity.RecordingAction.STOP_RECORDING)
        RecordController.stopRecording()
        FloatWindowHelper.dismiss("RECORDING_BACKGROUND_FLOAT")

        fragment.apply {
            checkRecordingDialog.value = false
            val context = requireContext()
            // Falls back to "WHINE" when the fragment's from is null; this local shadows that
            // property inside apply.
            val from = from ?: "WHINE"
            // Pause only when playing, so an idle player gets no pause call.
            if (MusicPlayerManager.isPlaying()) MusicPlayerManager.pause()
            context.startActivity(Intent(context, WhineActivity::class.java).apply {
                putExtra("from", from)
            })
        }
    }

}
