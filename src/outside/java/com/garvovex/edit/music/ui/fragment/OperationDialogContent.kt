/*
 * Builds the contents of a bottom sheet of actions for one draft. The dialog window is pinned to
 * the screen bottom at full width, a header shows the draft's name, and four full-width rows offer
 * rename, copy, delete and cancel. Each row's click goes to its own callback object built from the
 * fragment and, except for cancel, the current draft. The draft may be null; here that only blanks
 * the header text, and the null is passed on to the click callbacks.
 */
package com.garvovex.edit.music.ui.fragment

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import kotlin.jvm.internal.Lambda

/**
 * Holds the draft the sheet acts on and the fragment the row callbacks report back to; both are
 * fixed when the content is created.
 */
internal class OperationDialogContent(
    private val currentItem: DraftDbInfo?,
    private val fragment: DraftFragment
) : Lambda<Unit>(2) {

    /**
     * Runs on every composition, so the window gravity and layout are set again each time the
     * content recomposes.
     */
    @Composable
    fun invoke() {
        // Anchor the dialog window to the bottom at full width
        val localView = LocalView.current.parent as DialogWindowProvider
        // The cast of the parent view above throws ClassCastException unless this content is
        // hosted inside a dialog window.
        localView.window.setGravity(Gravity.BOTTOM)
        // Width fills the screen while height wraps, so the sheet is exactly as tall as the header
        // plus the four rows.
        localView.window.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // A null draft shows an empty header instead of failing.
        val draftName = currentItem?.draftName ?: ""
        // Only the top corners are rounded (16dp) because the window sits flush against the bottom
        // edge, where square corners meet the screen.
        Column(modifier = Modifier
            .background(
                ThemeColors.c_2B2B2B,
                RoundedCornerShape(
                    topStart = Dimens.dp_16,
                    topEnd = Dimens.dp_16,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // The header repeats the same top-corner shape so its darker shade follows the sheet's
            // rounded edge without showing the outer color at the corners.
            Box(
                modifier = Modifier
                    .background(
                        ThemeColors.c_272727,
                        RoundedCornerShape(
                            topStart = Dimens.dp_16,
                            topEnd = Dimens.dp_16,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .fillMaxWidth()
            ) {
                // The title gets start, top and bottom padding but no end padding.
                Text(
                    text = draftName,
                    color = Color.White,
                    fontSize = Dimens.sp_16,
                    modifier = Modifier.padding(
                        start = Dimens.dp_20,
                        top = Dimens.dp_14,
                        bottom = Dimens.dp_14
                    )
                )
            }
            // The whole 50dp row is the click target, not just the icon or label. The rename
            // callback takes the fragment first, then the draft.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable(
                        onClick = OperationDialogRenameClick(fragment, currentItem)
                    )
            ) {
                // The icon is decorative, so a null contentDescription keeps accessibility
                // services from announcing it; the label carries the meaning.
                Image(
                    painter = painterResource(id = R.mipmap.icon_draft_rename),
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24),
                    contentDescription = null
                )
                // Labels are read through the application context from Utils rather than the
                // composition's local context.
                Text(
                    text = Utils.getApp().getString(R.string.string_rename),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )


            }
            // Unlike rename and delete, the copy callback takes the draft first and the fragment
            // second; keep this order when editing.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable(onClick = OperationDialogCopyClick(currentItem, fragment))
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_draft_copy),
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24),
                    contentDescription = null
                )
                Text(
                    text = Utils.getApp().getString(R.string.string_copy),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
            // Delete receives the possibly null draft the same way rename does.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable(onClick = OperationDialogDeleteClick(fragment, currentItem))
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_draft_delete),
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24),
                    contentDescription = null
                )
                Text(
                    text = Utils.getApp().getString(R.string.string_delete),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
            // Cancel needs no draft, so only the fragment is handed to its callback.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable(onClick = OperationDialogCancelClick(fragment))
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_draft_cancel),
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24),
                    contentDescription = null
                )
                Text(
                    text = Utils.getApp().getString(R.string.string_cancel),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
