/*
 * Builds the body of a tabbed panel for one music item: a header row of tab titles followed by the
 * item's filename, a horizontal pager whose pages are LocalMusicMoreTabViewPage, and a close row
 * at the bottom. The header and the pager share one PagerState, so the highlighted tab follows
 * pagerState.currentPage. The callbacks and dirty are only forwarded to each page.
 */
package com.garvovex.edit.music.widget

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope

/**
 * Header titles come from tabs, but the pager takes its page count from pagerState, not from tabs.
 */
@SuppressLint("WrongConstant")
@Composable
@ExperimentalFoundationApi
fun ColumnScope.LocalMusicMoreTabViewContent(
    pagerState: PagerState, dismiss: () -> Unit, dirty: Int = 0,
    tabs: List<String>, info: MusicInfo, coroutineScope: CoroutineScope,
    editInvoke: (start: Int, end: Int) -> Unit, shareInvoke: (info: MusicInfo) -> Unit, renameInvoke: (info: MusicInfo) -> Unit, deleteInvoke: (info: MusicInfo) -> Unit
) {


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //top tab 布局
        Row(
            Modifier
                .fillMaxWidth()
                .height(Dimens.dp_50)
                .clip(RoundedCornerShape(topStart = Dimens.dp_16, topEnd = Dimens.dp_16))
                .background(ThemeColors.c_272727)
                .padding(start = Dimens.dp_14),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each title's index is used both for its click handler and for the highlight
            // comparison; with an empty tabs list, the header shows only the filename.
            tabs.forEachIndexed { index, title ->
                val interactionSource = remember {
                    // remember is keyed by call position here, so each tab keeps its own
                    // interaction source across recompositions while the tab order stays the same.
                    MutableInteractionSource()
                }
                // indication = null removes the visual press feedback; the click handler comes
                // from tabClickAction, given the coroutine scope, the shared pager state and this
                // tab's index.
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = tabClickAction(
                                coroutineScope,
                                pagerState,
                                index
                            )
                        )
                ) {
                    // Only the tab whose index equals the current page is fully white; the rest
                    // use 38% opacity, e.g. on page 1 of three tabs, tabs 0 and 2 are dimmed.
                    Text(
                        color = if (pagerState.currentPage == index) Color.White else Color.White.copy(
                            alpha = 0.38f
                        ), text = title, modifier = Modifier.padding(horizontal = Dimens.dp_6)
                    )
                }
            }

            // weight(1f) gives the filename whatever width the tabs leave, and
            // wrapContentWidth(End) pushes it to the right edge; a null filename shows as empty
            // text, and long names are cut with an ellipsis after two lines.
            Text(
                text = info.filename ?: "",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = Dimens.sp_12,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = Dimens.dp_12, end = Dimens.dp_14)
                    .wrapContentWidth(Alignment.End)
            )

        }
        //viewpager 布局
        HorizontalPager(state = pagerState) { page ->
            LocalMusicMoreTabViewPage(
                page, info, editInvoke, dismiss, dirty, shareInvoke,
                renameInvoke, deleteInvoke
            )
        }
        //关闭
        Row(
            Modifier
                .fillMaxWidth()
                .height(Dimens.dp_50)
                .clickable(onClick = remember(dismiss) { dismissAction(dismiss) }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is read through the application context from Utils.getApp(); the row's
            // click handler is remembered with dismiss as its key, so it is rebuilt only when a
            // different dismiss is passed.
            Text(
                text = Utils.getApp().getString(R.string.base_close),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontSize = Dimens.sp_14
            )
        }
    }

}
