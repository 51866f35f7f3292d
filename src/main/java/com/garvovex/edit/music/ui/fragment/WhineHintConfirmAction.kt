/*
 * Confirms the whine hint: saves WHINE_HINT as false, clears showWhineHint, pauses playback if it
 * is playing, then opens WhineActivity with a "from" extra.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.ui.activity.WhineActivity
import com.garvovex.edit.music.utils.PrefsStore

internal class WhineHintConfirmAction(private val fragment: MainFragment) : Function0<Unit> {
    override operator fun invoke() {
        PrefsStore.putValue("WHINE_HINT", false)
        fragment.showWhineHint.value = false
        val context = fragment.requireContext()
        // A null from falls back to "WHINE", so the extra is never null.
        val from = fragment.from ?: "WHINE"
        // Stop any running playback before opening the whine screen
        if (MusicPlayerManager.isPlaying()) {
            MusicPlayerManager.pause()
        }
        context.startActivity(
            Intent(context, WhineActivity::class.java).putExtra("from", from)
        )
    }
}
