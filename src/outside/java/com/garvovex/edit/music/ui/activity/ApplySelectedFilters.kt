/*
 * Starts a scan of external storage for the selected filter names. It stops early when nothing is
 * selected or searchName is non-empty. Otherwise it clears old results, stores a matcher on the
 * activity, scans on the IO dispatcher and hides the filter view.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.R
import com.garvovex.edit.music.utils.FileNameMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ApplySelectedFilters(
    private val activity: FileCovertActivity,
) : () -> Unit {
    override fun invoke() {
        val selected = activity.filterData.toList().filter { it.select.value }
        if (selected.isEmpty()) {
            u0_2.b(R.string.edit_select_one_filter)
            return
        }
        // A non-empty searchName means the previous scan has not reset it yet, so no second scan
        // starts.
        if (activity.searchName.value.isNotEmpty()) {
            u0_2.b(R.string.edit_exists_dir)
            return
        }
        activity.data.clear()
        // Build the matcher from the names of the selected filters
        activity.ac = FileNameMatcher().apply {
            addKeywords(selected.map { it.name })
            build()
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.searchFile(Environment.getExternalStorageDirectory())
            // Runs only after searchFile returns, which lets the next call pass the check above.
            activity.searchName.value = ""
        }
        activity.showFilter.value = false
    }
}
