/*
 * Renders the body of a bottom dialog for one media item, with a header, an optional download row,
 * three setting rows, a delete row and a cancel row. Calling invoke first reaches the hosting
 * dialog's window and docks it at the bottom at full width, then lays out the column. Each action
 * row's click builds a helper object from constructor values and calls it at once. The only
 * Compose state created here is the remembered Boolean handed to DownloadItem. The caller's
 * fileState is passed to every helper except the download path and is never read or written
 * directly in this file.
 */
package com.garvovex.edit.music.widget

import android.view.Gravity
import android.view.WindowManager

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

import java.io.File

/**
 * Holds only constructor values and no state of its own. fileState is a MutableState owned by the
 * caller, typed as a nullable pair of File and MediaItemInfo. It is shared by reference with each
 * click helper below.
 */
internal class RingtoneViewContent(
    private val item: MediaItemInfo,
    private val file: File,
    private val download: (MediaItemInfo) -> Unit,
    private val fileState: MutableState<Pair<File, MediaItemInfo>?>,
    private val deleteInvoke: (MediaItemInfo) -> Unit
) {

    /**
     * As an operator invoke, an instance is called like a composable function, e.g.
     * RingtoneViewContent(...)() inside a dialog's content block.
     */
    @Composable
    operator fun invoke() {
        // Precondition: the view's parent must implement DialogWindowProvider, as it does when
        // this is hosted in a Compose Dialog; any other parent makes the cast throw.
        val parent = (LocalView.current.parent as DialogWindowProvider)
        parent.window.setGravity(Gravity.BOTTOM)                                // 窗口置于底部
        // These window calls run again on every recomposition. MATCH_PARENT width with
        // WRAP_CONTENT height makes the sheet span the screen but grow only as tall as what is
        // shown, e.g. the header plus five 50dp rows when the download row is hidden.
        parent.window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        Column(
            modifier = Modifier
                .background(
                    ThemeColors.c_2B2B2B, RoundedCornerShape(
                        topStart = Dimens.dp_16, topEnd = Dimens.dp_16
                    )
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The header reuses the column's 16dp top rounding, so its slightly different
            // background fills the rounded top edge without square corners poking out.
            Box(
                modifier = Modifier
                    .background(
                        ThemeColors.c_272727,
                        shape = RoundedCornerShape(
                            topStart = Dimens.dp_16,
                            topEnd = Dimens.dp_16
                        )
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = Utils.getApp().getString(R.string.ringtone_setting),
                    modifier = Modifier.padding(start = Dimens.dp_20, top = Dimens.dp_14, bottom = Dimens.dp_14),
                    color = Color.White,
                    fontSize = Dimens.sp_14
                )
            }
            // The != true test treats both false and null as not local, so an item whose localFile
            // is null still shows the download row.
            if (item.localFile != true) {
                // The remembered Boolean lives only while this branch stays in composition; if
                // localFile becomes true, the row and its state are dropped together. The wrapping
                // lambda binds item, so DownloadItem triggers download for this item without
                // passing it back.
                DownloadItem(file, { download(item) }, item, remember { mutableStateOf(false) })
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable {
                        // A fresh helper is built from file and fileState on each click and
                        // invoked immediately, so it always sees the current constructor values.
                        RingtoneViewSetRingtoneLambda1(file, fileState)()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_ringtone),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24)
                )
                Text(
                    text = Utils.getApp().getString(R.string.set_ringtone),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable {
                        // The notification row invokes RingtoneViewSetRingtoneLambda3, while the
                        // alarm row further down uses RingtoneViewSetRingtoneLambda2; both get the
                        // same file and fileState.
                        RingtoneViewSetRingtoneLambda3(file, fileState)()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_notification),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24)
                )
                Text(
                    text = Utils.getApp().getString(R.string.set_notification),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable {
                        RingtoneViewSetRingtoneLambda2(file, fileState)()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_alarm),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24)
                )
                Text(
                    text = Utils.getApp().getString(R.string.set_alarm),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable {
                        // Unlike the setting rows, delete passes the caller's deleteInvoke and the
                        // item rather than the file, together with fileState.
                        RingtoneViewDeleteLambda(deleteInvoke, item, fileState)()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Dimens.dp_22, end = Dimens.dp_20)
                        .size(Dimens.dp_24)
                )
                Text(
                    text = Utils.getApp().getString(R.string.delete),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable(onClick = remember(fileState) {
                        {
                            // The helper here gets only fileState, with neither file nor item.
                            RingtoneViewClearStateLambda2(fileState)()
                        }
                    }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel is the only row with no icon, and its content is centred rather than
                // start-aligned.
                Text(
                    text = Utils.getApp().getString(R.string.cancel),
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center
                )

            }
        }
    }

}
