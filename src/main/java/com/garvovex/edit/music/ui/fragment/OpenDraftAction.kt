/*
 * Routes a tap to a screen. With no item it opens DraftActivity. With an item it first stops any
 * active playback. Type 1 then opens ComposeMusicActivity, and type 2 calls
 * MusicEditLauncher.launchEditor with an empty list and the draft id. Any other type stops
 * playback and opens nothing.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.manager.MusicEditLauncher
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity
import com.garvovex.edit.music.ui.activity.DraftActivity

/**
 * Opens a draft of the drafts list (item, from DraftFragment), or from MainFragment's draft
 * button the drafts screen itself.
 */
internal class OpenDraftAction private constructor(
    private val item: DraftDbInfo?,
    private val fragment: Fragment
) : Function0<Unit> {

    /**
     * The public constructors tie a draft item to DraftFragment and the no-item case to
     * MainFragment.
     */
    constructor(item: DraftDbInfo, fragment: DraftFragment) : this(item, fragment as Fragment)

    constructor(fragment: MainFragment) : this(null, fragment)

    override fun invoke() {
        if (item == null) {
            val context = fragment.requireContext()
            val intent = Intent()
            intent.setClass(context, DraftActivity::class.java)
            context.startActivity(intent)
            return
        }
        MusicEditLauncher.stopPlaybackIfActive()
        val type = item.type
        if (type != 1) {
            if (type == 2) {
                // A null editMusic still launches the editor, with "" as the draft id.
                val editMusic = item.editMusic
                MusicEditLauncher.launchEditor(
                    fragment.requireContext(),
                    ArrayList<Any>(),
                    editMusic?.draftId ?: ""
                )
            }
            return
        }

        val context = fragment.requireContext()
        val beat = item.beat
        val intent = Intent(context, ComposeMusicActivity::class.java)
        // With a null beat the extra is left out, so ComposeMusicActivity gets no "draftData".
        if (beat != null) {
            intent.putExtra("draftData", beat)
        }
        context.startActivity(intent)
    }
}
