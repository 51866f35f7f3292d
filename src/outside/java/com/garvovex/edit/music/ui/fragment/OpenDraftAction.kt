package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity

internal class OpenDraftAction(
    private val item: DraftDbInfo,
    private val fragment: DraftFragment
) : Function0<Unit> {

    override fun invoke() {
        // Playback is stopped before any navigation, whatever the type.
        MusicEditLauncher.stopPlaybackIfActive()
        val type = item.type
        // Type 1 opens the compose screen and type 2 the editor; any other type only stops
        // playback.
        if (type != 1) {
            if (type == 2) {
                val editMusic = item.editMusic
                // A missing editMusic still launches the editor, with an empty draftId.
                MusicEditLauncher.launchEditor(
                    fragment.requireContext(),
                    draftId = editMusic?.draftId ?: ""
                )
            }
            return
        }

        val context = fragment.requireContext()
        val beat = item.beat
        val intent = Intent(context, ComposeMusicActivity::class.java)
        // Without beat, the activity starts with no draftData extra.
        if (beat != null) {
            intent.putExtra("draftData", beat)
        }
        context.startActivity(intent)
    }
}
