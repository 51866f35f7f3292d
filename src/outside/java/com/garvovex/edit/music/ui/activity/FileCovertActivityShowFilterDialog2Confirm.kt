/*
 * Confirm handler for the filter dialog. It checks the selection, builds an Aho-Corasick matcher
 * from the chosen names, starts a fresh search on the IO dispatcher and closes the dialog.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.u0
import com.garvovex.edit.music.R
import com.garvovex.edit.music.utils.AhoCorasickMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FileCovertActivityShowFilterDialog2Confirm(
    private val activity: FileCovertActivity,
) : () -> Unit {
    override fun invoke() {
        val selectNames = activity.filterData.toList()
            .filter { it.select.value }

        // With nothing selected, u0.b gets select_at_one and the dialog stays open.
        if (selectNames.isEmpty()) {
            u0.b(R.string.select_at_one)
            return
        }

        // A non-empty searchName also blocks the filter. FileCovertActivitySearchFiles1 clears it
        // only after a search finishes.
        if (activity.searchName.value.isNotEmpty()) {
            u0.b(R.string.cancel_pick_name)
            return
        }
        // Old results and the matcher are replaced before the launch, so the search starts from an
        // empty list.
        activity.data.clear()
        activity.ac = AhoCorasickMatcher().apply {
            addPatterns(selectNames.map { it.name })
            buildFailureLinks()
        }
        activity.lifecycleScope.launch(Dispatchers.IO, block = FileCovertActivitySearchFiles1(activity))
        activity.showFilter.value = false
    }
}
