/*
 * Replaces the fragment's history value with the given draft list in a single assignment.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

internal suspend fun DraftFragment.applyHistoryList(historyList: List<DraftDbInfo>) {
    getHistory().value = historyList
}
