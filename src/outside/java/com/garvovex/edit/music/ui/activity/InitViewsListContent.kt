/*
 * Builds the lazy list body for the recording screen from activity.allData, reading it again on
 * each invocation.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.garvovex.edit.music.R
import com.garvovex.edit.music.widget.ActionButton

class InitViewsListContent(private val activity: RecordingListActivity) :
    (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // An empty list still yields one item: the permission request tip, stretched to fill the
        // list's viewport.
        if (activity.allData.isEmpty()) {
            scope.items(1) {
                ActionButton.Content(
                    activity.getString(R.string.permission_request_tip),
                    Modifier.fillParentMaxSize()
                )
            }
        } else {
            // Each MusicInfo is its own key, so entries must be distinct because the lazy list
            // rejects duplicate keys; a null contentType puts all rows in one reuse pool.
            val data = activity.allData
            scope.items(
                count = data.size,
                key = {
                    data[it]
                },
                contentType = {
                    null
                }
            ) {
                activity.itemView(data[it])
            }
        }
    }
}
