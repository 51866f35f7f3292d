/*
 * A suspend block that ignores its CoroutineScope and assigns the captured draft list to
 * fragment.history.value.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo
import kotlinx.coroutines.CoroutineScope

internal class HistoryListUpdate(
    private val fragment: DraftFragment,
    private val historyList: List<DraftDbInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.history.value = historyList
    }
}
