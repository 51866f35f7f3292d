/*
 * Scans external storage on a background coroutine for audio files and lists them. Tapping a row
 * returns that file's path to the calling activity and closes this screen. The scan walks every
 * entry once, tests each file name against the matcher built from filterData, and keeps only names
 * that end in a checked extension. Results and the current file name go into Compose state on the
 * main thread, so the list and the progress line redraw as the scan runs. A dialog whose
 * checkboxes edit the same filterData entries is opened from the title bar.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.base.BaseComposeDialog
import com.garvovex.edit.music.bean.MusicFilterInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AhoCorasickMatcher
import com.garvovex.edit.music.widget.DialogViewLoading
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Compose state fields below are shared by the UI functions and the background scan; the scan
 * writes them only inside withContext(Dispatchers.Main).
 */
class FileCovertActivity : BaseActivity() {

    /**
     * Holds the name of a file the scan recently reached. It stays empty until the first file is
     * seen, and initSearchView hides its line while it is empty.
     */
    val searchName = mutableStateOf("")
    /**
     * Only searchFile appends to this list, one entry per matching file, in the order the walk
     * reaches them. Nothing in this class removes entries.
     */
    val data = mutableStateListOf<MusicInfo>()
    /**
     * Set before the scan starts and cleared when it ends, including when it ends early because
     * the activity is finishing.
     */
    val showLoading = mutableStateOf(false)
    val customFilterInput = mutableStateOf("")
    /**
     * There are seven extensions, written without a leading dot. Both the matcher's pattern set
     * and the per-file extension check in searchFile are built from this list.
     */
    val filterData = mutableStateListOf(
        MusicFilterInfo("mp3"),
        MusicFilterInfo("flac"),
        MusicFilterInfo("wav"),
        MusicFilterInfo("aac"),
        MusicFilterInfo("ogg"),
        MusicFilterInfo("wma"),
        MusicFilterInfo("m4a"),
    )
    /**
     * The title bar's confirm action sets this to true, and the close button inside the dialog
     * sets it back to false.
     */
    val showFilter = mutableStateOf(false)
    /**
     * Starts at 0, so the very first file always updates searchName, because the current time is
     * far more than 150 ms after the epoch.
     */
    private var lastProgressTime = 0L

    @Composable
    override fun InitViews() {
        // The filter dialog and the loading overlay are composed after this Column rather than
        // inside it, so they are not laid out in its vertical flow.
        Column(
            modifier = Modifier
                .background(ThemeColors.c_181818),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            setTitleBar(
                title = getString(R.string.str_file_covert),
                confirmText = getString(R.string.str_filter),
                navigationClick = { finish() },
                confirmClick = { showFilter.value = true }
            )
            initSearchView()
            onInitList()
        }
        showFilterDialog()
        showLoading()
    }

    @Composable
    private fun initSearchView() {
        // Reading searchName.value here subscribes this function, so each throttled update from
        // the scan recomposes only this text.
        if(searchName.value.isNotEmpty()){
            // The height is fixed at 48 dp while up to three lines are allowed. A long path-free
            // name is still cut with an ellipsis when it needs more room.
            Text(
                text = searchName.value,
                modifier = Modifier
                    .padding(
                        start = Dimens.dp_14,
                        end = Dimens.dp_14
                    )
                    .height(Dimens.dp_48),
                color = Color.White,
                fontSize = Dimens.sp_12,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }

    @Composable
    private fun onInitList() {
        // The list fills the height left under the title bar and the progress text.
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = Dimens.dp_12,
                    top = Dimens.dp_4,
                    end = Dimens.dp_12,
                    bottom = Dimens.dp_12
                )
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(Dimens.dp_12)
        ) {
            // data is a snapshot state list, so each entry the scan appends makes the list show
            // one more row without a manual refresh.
            items(data) { info ->
                itemView(info)
            }
        }
    }

    @Composable
    private fun showFilterDialog() {
        // The dialog is present only while showFilter is true and is removed from composition as
        // soon as it turns false.
        if (showFilter.value) {
            BaseComposeDialog(
                bgModifier = Modifier.background(
                    Color.White,
                    RoundedCornerShape(Dimens.dp_16)
                ),
                widthRatio = 0.85f,
                onDismiss = FileCovertActivityShowFilterDialog1(this)
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(Dimens.dp_16)
                ) {
                    // Five references are created here, but only title, refreshReset, endBtns,
                    // initItem and initCustomItem are attached to the children below.
                    val (title, refreshReset, initItem, initCustomItem, endBtns) = createRefs()
                    Text(
                        text = getString(R.string.str_file_filter),
                        modifier = Modifier
                            .constrainAs(title) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            },
                        fontSize = Dimens.sp_14,
                        fontWeight = FontWeight.SemiBold,
                        color = ThemeColors.c_333333
                    )
                    Image(
                        modifier = Modifier
                            .padding(start = Dimens.dp_12)
                            .size(Dimens.dp_16)
                            .constrainAs(refreshReset) {
                                start.linkTo(title.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        painter = painterResource(R.drawable.ic_refresh),
                        contentDescription = getString(R.string.str_file_refresh_filter)
                    )
                    // The close box is anchored to the parent's end and top, opposite the title on
                    // the same row.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = Dimens.dp_20,
                                end = Dimens.dp_16
                            )
                            .size(Dimens.dp_32)
                            .background(
                                ThemeColors.c_F5F5F5.copy(alpha = 0.6f),
                                RoundedCornerShape(Dimens.dp_16)
                            )
                            .clickable {
                                showFilter.value = false
                            }
                            .constrainAs(endBtns) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = getString(R.string.str_close),
                            modifier = Modifier.size(Dimens.dp_16)
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(top = Dimens.dp_12)
                            .fillMaxWidth()
                            .constrainAs(initItem) {
                                top.linkTo(title.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)

                            },
                        verticalArrangement = Arrangement.spacedBy(Dimens.dp_8)
                    ) {
                        // Every built-in extension is drawn with isDefaultItem true, so its remove
                        // button is not drawn and the empty onDelete lambda cannot be reached.
                        filterData.forEach {
                            FilterItemView(it, true) {}
                        }
                    }
                    // This caption sits under the list of built-in items through its link to
                    // initItem.bottom.
                    Text(
                        modifier = Modifier
                            .padding(top = Dimens.dp_20)
                            .constrainAs(initCustomItem) {
                                top.linkTo(initItem.bottom)
                                start.linkTo(parent.start)
                            },
                        text = getString(R.string.str_file_extra_filter),
                        fontSize = Dimens.sp_14,
                        color = ThemeColors.c_333333,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }

    @Composable
    private fun showLoading() {
        // The overlay tracks the showLoading flag that onInitLazyData sets before the scan and
        // clears after it.
        if (showLoading.value) {
            DialogViewLoading()
        }
    }

    @Composable
    private fun itemView(info: MusicInfo) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.c_2B2B2B, RoundedCornerShape(Dimens.dp_8))
                .clickable {
                    // The caller reads the chosen file from the "path" extra. Finishing right away
                    // delivers RESULT_OK together with that intent.
                    setResult(RESULT_OK, Intent().putExtra("path", info.path))
                    finish()
                }
        ) {
            val (cover, name) = createRefs()
            Image(
                modifier = Modifier
                    .padding(
                        start = Dimens.dp_10,
                        top = Dimens.dp_10,
                        bottom = Dimens.dp_10
                    )
                    .size(Dimens.dp_28)
                    .constrainAs(cover) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                painter = painterResource(R.drawable.ic_normal),
                contentDescription = info.filename
            )
            Text(
                modifier = Modifier
                    .padding(
                        start = Dimens.dp_8,
                        end = Dimens.dp_8
                    )
                    .constrainAs(name) {
                        start.linkTo(cover.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints lets the name take the space between the icon and the
                        // row's end, so the ellipsis applies at that width.
                        width = Dimension.fillToConstraints
                    },
                text = info.filename ?: "",
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontSize = Dimens.sp_11
            )
        }
    }

    override fun initContent() {}

    /**
     * Calling super first keeps whatever the base class does before this screen starts its own
     * loading.
     */
    override fun onInitLazyData() {
        super.onInitLazyData()
        // The flag is set on the calling thread before the coroutine launches, so the loading
        // overlay appears before any scan work begins.
        showLoading.value = true
        // lifecycleScope cancels this coroutine when the lifecycle is destroyed, and the loop in
        // searchFile also checks isFinishing.
        lifecycleScope.launch(Dispatchers.IO) {
            // The walk starts at the root of external storage and goes down into every readable
            // subdirectory.
            searchFile(Environment.getExternalStorageDirectory())
            // This runs after searchFile returns, whether it emptied the queue or stopped because
            // the activity was finishing.
            withContext(Dispatchers.Main) {
                showLoading.value = false
            }
        }
    }

    // Walks the tree breadth-first; the shown file name is refreshed at most every 150 ms
    private suspend fun searchFile(file: File) {
        val deque = ArrayDeque<File>()
        deque.addLast(file)
        // Checking isFinishing on every pass lets a closing screen stop the walk between entries
        // instead of running it to the end.
        while (deque.isNotEmpty() && !isFinishing) {
            val currentDir = deque.removeFirst()
            // Every entry that is not a directory is treated as a candidate file, whatever its
            // type.
            if (!currentDir.isDirectory) {
                val now = System.currentTimeMillis()
                // With lastProgressTime at 1000, a file seen at 1100 leaves the text unchanged,
                // while a file seen at 1150 updates it and moves the mark to 1150.
                if (now - lastProgressTime >= 150) {
                    withContext(Dispatchers.Main) {
                        searchName.value = currentDir.name
                    }
                    lastProgressTime = now
                }
                // The matcher fills this list. An empty list means the name matched none of the
                // extensions; a match counts only for an extension that is checked in the filter.
                val result = arrayListOf<String>()
                ac.findMatches(currentDir.name, result)
                // For example, "Song.MP3" passes the second test while mp3 is checked, because
                // endsWith ignores case. The filter is read per file, so changing a checkbox
                // during a scan affects only the files reached afterwards.
                if (result.isNotEmpty() && filterData.any { it.select.value && currentDir.name.endsWith(".${it.name}", ignoreCase = true) }) {
                    withContext(Dispatchers.Main) {
                        // The state list is changed on the main thread, so Compose never sees it
                        // change during a frame.
                        data.add(
                            MusicInfo(
                                path = currentDir.absolutePath,
                                filename = currentDir.name
                            )
                        )
                    }
                }
            } else {
                // listFiles returns null when the path cannot be listed, for example on an I/O
                // error. Such directories are skipped instead of stopping the walk.
                currentDir.listFiles()?.let { files ->
                    deque.addAll(files)
                }
            }
        }
    }

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below filterData
     * or init would read it before it exists. The matcher is built once here from every entry's
     * name, whatever its select state; searchFile checks the select state.
     */
    var ac = AhoCorasickMatcher().apply {
        // The patterns are the bare extension names, so any name containing such text is reported,
        // and searchFile's endsWith check narrows that down to real extensions.
        addPatterns(filterData.map { it.name })
        // buildFailureLinks is called after every pattern has been added, because the links are
        // computed from the complete pattern set.
        buildFailureLinks()
    }

    @Composable
    private fun FilterItemView(
        info: MusicFilterInfo,
        isDefaultItem: Boolean,
        onDelete: () -> Unit
    ) {
        // Each row keeps a label group on the left and, for non-default items, a remove button on
        // the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    ThemeColors.c_EFEFEF,
                    RoundedCornerShape(Dimens.dp_8)
                )
                .padding(
                    horizontal = Dimens.dp_12,
                    vertical = Dimens.dp_10
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the label group take the width the optional remove button leaves
            // free.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox writes straight into the shared MusicFilterInfo.select state. The
                // same instance is read by searchFile, so toggling it here changes which files the
                // running scan keeps.
                Checkbox(
                    checked = info.select.value,
                    onCheckedChange = {
                        info.select.value = it
                    },
                    modifier = Modifier
                        .size(Dimens.dp_20),
                    colors = CheckboxDefaults.colors(
                        checkedColor = ThemeColors.c_01EE9B,
                        uncheckedColor = ThemeColors.c_C4C4C4,
                        checkmarkColor = Color.White
                    )
                )
                Text(
                    text = info.name,
                    modifier = Modifier
                        .padding(start = Dimens.dp_12),
                    color = if (info.select.value) {
                        ThemeColors.c_333333
                    } else {
                        ThemeColors.c_7E7E7E
                    },
                    fontSize = Dimens.sp_15,
                    fontWeight = if (info.select.value) {
                        FontWeight.Medium
                    } else {
                        FontWeight.Normal
                    }
                )
                // Built-in items show a "default" badge in place of the remove control.
                if (isDefaultItem) {
                    Text(
                        modifier = Modifier
                            .padding(start = Dimens.dp_8)
                            .background(
                                ThemeColors.c_01EE9B.copy(alpha = 0.1f),
                                RoundedCornerShape(Dimens.dp_4)
                            )
                            .padding(
                                horizontal = Dimens.dp_6,
                                vertical = Dimens.dp_2
                            ),
                        text = getString(R.string.str_default),
                        color = ThemeColors.c_01EE9B,
                        fontSize = Dimens.sp_11
                    )
                }
            }
            // Only non-default items get a tappable remove box, and it hands the action to the
            // caller through onDelete.
            if (!isDefaultItem) {
                Box(
                    modifier = Modifier
                        .size(Dimens.dp_32)
                        .background(
                            ThemeColors.c_C4C4C4.copy(alpha = 0.3f),
                            RoundedCornerShape(Dimens.dp_16)
                        )
                        .clickable {
                            onDelete()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_remove),
                        contentDescription = getString(R.string.str_file_delete_filter),
                        modifier = Modifier.size(Dimens.dp_16)
                    )
                }
            }
        }
    }

}
