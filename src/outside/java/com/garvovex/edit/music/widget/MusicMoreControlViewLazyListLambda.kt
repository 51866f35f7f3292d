/*
 * Fills a lazy list with one clickable row for each MusicTools entry in the given array, in array
 * order. Each row is a full-width line of fixed height that shows the tool's icon and its title in
 * white. A tap goes to a MusicMoreControlViewItemClick built from that row's tool together with
 * the captured info, file and callbacks. Every row therefore shares the same callbacks, info and
 * file, and differs only in its tool.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.ui.theme.Dp_20
import com.garvovex.edit.music.ui.theme.Dp_22
import com.garvovex.edit.music.ui.theme.Dp_24
import com.garvovex.edit.music.ui.theme.Dp_50
import com.garvovex.edit.music.ui.theme.Sp_14
import java.io.File

internal class MusicMoreControlViewLazyListLambda(
    private val list: Array<MusicTools>,
    private val shareInvoke: (MusicTools) -> Unit,
    private val info: MusicInfo,
    private val dismiss: () -> Unit,
    private val renameInvoke: (MusicTools) -> Unit,
    private val deleteInvoke: (MusicTools) -> Unit,
    private val file: File,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // An empty array adds no rows. Each entry gets its own item and its own click handler,
            // built when the row is composed.
            items(list) { tools ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dp_50)
                        .clickable(
                            onClick = MusicMoreControlViewItemClick(
                                tools, shareInvoke, info, dismiss, renameInvoke, deleteInvoke, file
                            )
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is forced to be non-null, so a tool whose icon is null throws a
                    // NullPointerException when its row is composed.
                    Image(
                        painter = painterResource(tools.icon!!),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Dp_22, end = Dp_20)
                            .size(Dp_24),
                    )
                    // As with the icon, the title must not be null, or composing the row throws.
                    Text(
                        text = tools.title!!,
                        color = Color.White,
                        fontSize = Sp_14,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
