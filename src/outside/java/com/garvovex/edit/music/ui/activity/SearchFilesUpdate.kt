/*
 * Replaces allData with the scan results, clears the search text, shows the search box and stops
 * refreshing.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class SearchFilesUpdate(
    private val activity: LocalFileManagerActivity,
    private val newAllData: List<MusicInfo>
) {
    suspend operator fun invoke() {
        activity.allData.clear()
        activity.allData.addAll(newAllData)
        activity.searchName.setValue("")
        activity.showSearchEdit.setValue(true)
        activity.refreshing.setValue(false)
        // The filter runs last so it sees the new allData and the empty search name.
        activity.applySearchFilter()
    }
}
