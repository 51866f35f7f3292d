/*
 * Supplies a lazy-list item lambda that renders one full-width row with a centered, vertically
 * padded, muted message loaded from string resources.
 */
package com.garvovex.edit.music.ui.fragment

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
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

internal val MusicScoreItemLabel: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Reads the string through the application context held by Utils, not a composition local,
        // and repeats the lookup on every recomposition of this item.
        val text = Utils.getApp().getString(R.string.lab_not_more_music)
        Text(
            text = text,
            modifier = Modifier
                .padding(top = Dimens.dp_8, bottom = Dimens.dp_8)
                .align(Alignment.Center),
            color = ThemeColors.c_99FFFFFF,
        )
    }
}
