/*
 * Starts a new recording flow from the empty history screen: it hands draftManager.start the
 * fragment's permissions, two prompt strings and a block that opens AudioSelectActivity. When that
 * block runs is decided by start.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.activity.AudioSelectActivity

internal class HistoryEmptyAction(
    private val fragment: DraftFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.draftManager.start(
            fragment.permissions,
            fragment.getString(R.string.musicEdit_record_permission_text),
            fragment.getString(R.string.musicEdit_record_permission_reminder)
        ) {
            // requireContext is called only when the block runs, so it throws if the fragment has
            // been detached by then.
            val context = fragment.requireContext()
            val intent = Intent(context, AudioSelectActivity::class.java)
            intent.putExtra("from", "MAIN")
            context.startActivity(intent)
        }
    }
}
