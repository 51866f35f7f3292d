package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.ui.activity.DraftActivity

class OpenDraftAction(private val fragment: MainFragment) : () -> Unit {

    override fun invoke() {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val context = fragment.requireContext()
        val intent = Intent()
        intent.setClass(context, DraftActivity::class.java)
        context.startActivity(intent)
    }
}
