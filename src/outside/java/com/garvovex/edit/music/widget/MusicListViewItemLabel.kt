/*
 * Shows a full-width header, centred in a Box, with the local-music string resource read through
 * the application context from Utils.getApp(). It is coloured c_99FFFFFF with dp_8 padding above
 * and below, and its LazyItemScope receiver means it is called from inside a lazy list item.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.c_99FFFFFF
import com.garvovex.edit.music.ui.theme.dp_8

@Composable
fun LazyItemScope.MusicListViewItemLabel() {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = Utils.getApp().getString(R.string.tv_local_music),
            color = c_99FFFFFF,
            modifier = Modifier
                .padding(top = dp_8, bottom = dp_8)
                .align(Alignment.Center),
        )
    }
}
