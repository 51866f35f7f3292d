/*
 * Draws a full-width rounded panel with a rename row above a delete row. Each row only forwards
 * its tap to the matching callback, so closing the popup or confirming a delete is left to the
 * caller.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

/**
 * The operations of one draft: rename and delete, one row each.
 */
@Composable
fun DraftPopup(onRenameClick: () -> Unit, onDeleteClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.C_2B2B2B, RoundedCornerShape(Dimens.Dp_8))
    ) {
        // clickable comes before padding, so the tap area covers the 12 dp padding as well as the
        // text, across the full width.
        Text(
            text = stringResource(R.string.draft_rename),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onRenameClick() }
                .padding(Dimens.Dp_12),
            color = ThemeColors.C_FFFFFF,
            textAlign = TextAlign.Center
        )
        // Same layout as the rename row; a tap here calls onDeleteClick directly, with no
        // confirmation step in between.
        Text(
            text = stringResource(R.string.draft_delete),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onDeleteClick() }
                .padding(Dimens.Dp_12),
            color = ThemeColors.C_FFFFFF,
            textAlign = TextAlign.Center
        )
    }
}
