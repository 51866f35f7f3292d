/*
 * Moves to RecordingActivity: it hides all WhineManager floats, stops its playback, closes the
 * checkAiDialog prompt, and then starts the activity.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.activity.RecordingActivity

internal class ShowIntoRecodingAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        WhineManager.hideAllFloats()
        WhineManager.stopPlayback()
        fragment.checkAiDialog.value = false

        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        val context = fragment.requireContext()
        context.startActivity(
            Intent().setClass(
                context,
                RecordingActivity::class.java
            )
        )
    }
}
