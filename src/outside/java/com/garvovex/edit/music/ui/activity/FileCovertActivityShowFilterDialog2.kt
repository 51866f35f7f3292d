/*
 * Composable body of the filter dialog: a fixed-height title row, then whatever the activity's
 * initCheckbox emits, then a confirm button. It is an extension on ColumnScope, so a caller emits
 * it inside its own column, and it lays out a full-width Column of its own. Pressing the button
 * passes control to FileCovertActivityShowFilterDialog2Confirm, which reads the select flags of
 * the activity's filterData.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.c_333333
import com.garvovex.edit.music.ui.theme.dp_18
import com.garvovex.edit.music.ui.theme.dp_24
import com.garvovex.edit.music.ui.theme.dp_4
import com.garvovex.edit.music.ui.theme.dp_48
import com.garvovex.edit.music.ui.theme.sp_16
import com.garvovex.edit.music.widget.ActionButton

private class FileCovertActivityShowFilterDialog2(
    private val activity: FileCovertActivity,
) {

    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_48),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box aligns its content TopStart, but this Text overrides that with Center,
                // so the title sits in the middle of the row.
                Text(
                    text = activity.getString(R.string.filter_file),
                    modifier = Modifier.align(Alignment.Center),
                    color = c_333333,
                    fontSize = sp_16,
                    textAlign = TextAlign.Center
                )
            }

            // Called inside this Column, so anything it emits sits between the title and the
            // button.
            activity.initCheckbox()

            // A new handler is built on each recomposition, but it holds only the activity, so all
            // the state it reads comes from the activity.
            ActionButton(
                text = activity.getString(R.string.confirm),
                padding = PaddingValues(start = dp_24, top = dp_4, end = dp_24, bottom = dp_18),
                onClick = FileCovertActivityShowFilterDialog2Confirm(activity)
            )
        }
    }
}
