/*
 * Callback that closes WhineManager floats and playback, clears checkAiDialog, then opens
 * RecordingActivity.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.activity.RecordingActivity

class ShowIntoRecordingStart(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        WhineManager.closeFloats()
        WhineManager.stopPlay()
        fragment.apply {
            checkAiDialog.value = false
            // requireContext throws when the fragment is detached, so invoke this only while
            // attached.
            val context = requireContext()
            context.startActivity(Intent().apply {
                setClass(context, RecordingActivity::class.java)
            })
        }

    }

}
