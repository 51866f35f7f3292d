/*
 * Opens a saved draft when its history item is triggered. Any active player is released first,
 * then the draft's type decides which screen to open.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.manager.MusicToolLauncher
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity

internal class DraftFragmentInitHistoryItem1(
    private val item: DraftDbInfo,
    private val fragment: DraftFragment,
) {
    operator fun invoke() {
        val launcher = MusicToolLauncher
        MusicToolLauncher.releasePlayerIfActive()
        // Type 1 opens the compose screen and type 2 opens the editor; any other type only
        // releases the player.
        when (item.type) {
            1 -> {
                val context = fragment.requireContext()
                val beat = item.beat
                context.startActivity(Intent(
                    context,
                    ComposeMusicActivity::class.java
                ).apply { beat?.let { putExtra("draftData", it) } })
            }

            2 -> {
                val editMusic = item.editMusic
                launcher.launchEditor(
                    fragment.requireContext(),
                    draftId = editMusic?.draftId ?: ""
                )
            }
        }
    }
}
