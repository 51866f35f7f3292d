/*
 * Fills a lazy list from the activity's data. An empty list gives a single placeholder item that
 * fills the viewport and shows the empty-state text. Otherwise, the activity's itemView draws each
 * entry.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.garvovex.edit.music.R
import com.garvovex.edit.music.widget.InitAudioEmpty

class InitLazyColumn(private val activity:FileCovertActivity):Function1<LazyListScope, Unit>{
    override fun invoke(listScope: LazyListScope) {
        if (activity.data.isEmpty()) {
            listScope.items(1) {
                InitAudioEmpty(
                    text = activity.getString(R.string.state_empty),
                    modifier = Modifier.fillParentMaxSize()
                )
            }
        } else listScope.items(activity.data) { item ->
            activity.itemView(item)
        }
    }
}
