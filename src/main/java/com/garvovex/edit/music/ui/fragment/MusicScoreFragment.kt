/*
 * Shows a scrolling list of paged FileUri entries from this fragment's view model and opens
 * PianoActivity when a row is tapped. InitViews composes initList, which takes the view model's
 * paging flow, collects it into LazyPagingItems and emits one itemView per index. Each row shows a
 * piano icon and the entry's display name, and a tap passes the entry's fileName along as the
 * "fileName" extra when there is one. Once appending stops with the end of pagination reached, one
 * more label item is placed after the rows.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Context
import android.content.Intent
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.base.LocalComponentFragment
import com.garvovex.edit.music.model.MusicScoreViewModel
import com.garvovex.edit.music.musicbook.FileUri
import com.garvovex.edit.music.ui.activity.PianoActivity
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import kotlinx.coroutines.flow.Flow

class MusicScoreFragment  : LocalComponentFragment() {

    /**
     * Created on first access and scoped to this fragment, so every recomposition reads the same
     * view model and the same paging flow.
     */
    val viewModel by lazy { ViewModelProvider(this)[MusicScoreViewModel::class.java] }
    val state = mutableStateListOf<FileUri>()
    /**
     * Reassigned from the view model each time initList composes; it is null only before the first
     * composition.
     */
    var flow: Flow<PagingData<FileUri>>? = null
    var data : LazyPagingItems<FileUri>? = null

    override
    @Composable
    fun InitViews(){
       initList()
    }

    @Composable
    fun itemView(uri: FileUri?){
        Row(
            modifier = Modifier.fillMaxWidth().background(color = ThemeColors.c_2B2B2B, shape = RoundedCornerShape(Dimens.dp_8)).clickable {
                // Read inside the click lambda, so the context is fetched at tap time, and
                // requireContext throws if the fragment is no longer attached then.
                val context: Context = requireContext()
                val fileName:String? = uri?.fileName
                val intent = Intent(context, PianoActivity::class.java)
                // A null uri, such as a placeholder row that has not loaded yet, or an empty name
                // starts the activity without the extra.
                if (!fileName.isNullOrEmpty()) {
                    intent.putExtra("fileName", fileName)
                }
                context.startActivity(intent)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        start = Dimens.list_margin_left_right,
                        top = Dimens.list_margin_top_bottom,
                        bottom = Dimens.list_margin_top_bottom
                    )
                    .size(Dimens.dp_44)
                    .align(Alignment.CenterVertically)
                    .background(
                        ThemeColors.c_3B3B3B,
                        shape = RoundedCornerShape(Dimens.dp_4)
                    )
                ) {
                    // A single reference is enough because the box holds only the icon image.
                    val (imageRef) = this.createRefs()

                    Image(
                        modifier = Modifier
                            .constrainAs(imageRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // The width is 40% of the box and the height follows from it at
                                // 29:31. For example, a 44dp box gives 17.6dp wide and about
                                // 18.8dp tall, and the four links center the icon.
                                width = Dimension.percent(0.4f)
                                height = Dimension.ratio("29:31")
                            },
                        painter = rememberDrawablePainter(
                            AppCompatResources.getDrawable(
                                LocalContext.current,
                                com.garvovex.edit.music.R.drawable.piano_piano
                            )
                        ),
                        contentDescription = null
                    )
                }

            // An empty string stands in for the name when the row's entry is null, so Text always
            // gets a value.
            val text:String = uri?.displayName ?: ""

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
            ) {
                Text(
                    modifier = Modifier
                        .padding(
                            start = Dimens.dp_12,
                            end = Dimens.dp_12
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .align(Alignment.Center),
                    text = text,
                    color = Color.White,
                    fontSize = Dimens.sp_14,
                )
            }
        }
    }

    @Composable
    fun initList() {
            // Reading viewModel.data here triggers the lazy view model creation on the first
            // composition.
            flow = viewModel.data
            // collectAsLazyPagingItems keeps collecting across recompositions. If flow is null,
            // the function returns before emitting the LazyColumn, so nothing is drawn.
            val data = flow?.collectAsLazyPagingItems() ?: return
            LazyColumn(
                modifier = Modifier
                    .background(color = ThemeColors.c_181818)
                    .padding(
                        start = Dimens.dp_12,
                        top = Dimens.dp_4,
                        end = Dimens.dp_12
                    ),
                verticalArrangement = Arrangement.spacedBy(Dimens.dp_12)
            ) {
                // Entries may be null while not yet loaded, so itemView accepts a null
                // FileUri.
                items(count = data.itemCount) { index ->
                    itemView(data[index])
                }
                // Both conditions must hold: append is idle and the source reported that no pages
                // remain. While a page is loading, or after an append error, the label is left
                // out, and it is checked again on each recomposition as the load state changes.
                if (data.loadState.append is LoadState.NotLoading && data.loadState.append.endOfPaginationReached) {
                    // Footer item once the last page has been loaded
                    item {
                        // The label is added as a single extra item, so it scrolls with the rows
                        // and sits after the last one.
                        MusicScoreItemLabel()
                    }
                }
            }
    }

}
