/*
 * Shows a pull-to-refresh Compose list of music files and keeps it in step with app-wide events.
 * The fragment is itself the list callback given to DataListenerManager, so each delivered list
 * lands in allData. refreshCurrentData then copies or filters allData into currentData, which the
 * LazyColumn renders. LiveEventBus observers, added once from InitViews, handle deletes, renames,
 * search changes and back presses, while row clicks go to fileClickListener.
 */
package com.garvovex.edit.music.ui.fragment

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.utils.TimeUtils
import com.file.picker.ui.FilePickerListener
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.LocalComponentFragment
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.utils.DataListenerManager
import com.garvovex.edit.music.utils.AhoCorasickMatcher
import com.garvovex.edit.music.widget.InitAudioEmpty
import com.garvovex.edit.music.widget.MusicListItemView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the list callback so the fragment itself can be handed to
 * DataListenerManager.setDataListener; each delivered list replaces allData and is filtered
 * again.
 */
class MediaItemFragment : LocalComponentFragment(), (MutableList<MusicInfo>) -> Unit {

    /**
     * Gets row opens and selections, plus a null selection on back press; while it is null, clicks
     * do nothing.
     */
    var fileClickListener: FilePickerListener? = null

    /**
     * Only the value 1 changes anything: rows then show the folder icon instead of the file icon.
     */
    var fromType: Int = 0
    /**
     * Shared by the pull-refresh state and its indicator; a pull sets it, and invoke clears it 600
     * ms after a list arrives.
     */
    var refreshLoading = mutableStateOf(false)
    /**
     * An empty value means no filter; SEARCH_FILE sets it from the pair's second value and
     * RESET_SEARCH_KEY clears it.
     */
    val searchData: MutableState<String> = mutableStateOf("")
    /**
     * Stops observers from being added again when InitViews runs on later compositions.
     */
    private var observersRegistered = false
    /**
     * Holds the running filter so a newer refreshCurrentData call can cancel it first.
     */
    private var filterJob: Job? = null
    /**
     * The same scroll state is reused across compositions, so the rename observer can scroll the
     * visible list.
     */
    val listState by lazy {
        LazyListState()
    }

    /**
     * What the list shows: all of allData, or the entries whose filename matches searchData.
     */
    var currentData = mutableStateListOf<MusicInfo>()
    /**
     * The full list from the last delivery, less any entries removed by DELETE_FILE.
     */
    var allData = mutableStateListOf<MusicInfo>()

    @Composable
    override fun InitViews() {
        renderMusicList(listState)
        // Runs on each composition, so currentData is built again from allData every time.
        refreshCurrentData()
        if (observersRegistered) {
            return
        }
        observersRegistered = true
        // The pair's first value is compared with each path, and only the first match is removed;
        // any exception is swallowed, so a malformed event is ignored.
        LiveEventBus.get("DELETE_FILE", Pair::class.java).observe(this) {
            try {
                val first = it.first
                val delFile: MutableList<MusicInfo>? =
                    allData.filter { info -> info.path == first } as MutableList<MusicInfo>?
                if (delFile != null && delFile.size > 0) {
                    allData.remove(delFile.get(0))
                    refreshCurrentData()
                }
            } catch (e: Exception) {
            }
        }
        LiveEventBus.get("UPDATE_NAME", Any::class.java).observe(this) { name ->
            // Reload the list and scroll to the renamed file
            lifecycleScope.launch(Dispatchers.IO) {
                // Waits 300 ms, then asks for a fresh list on the main thread with a one-off
                // lambda instead of the fragment.
                delay(300)
                withContext(Dispatchers.Main) {
                    DataListenerManager.setDataListener { list ->
                        allData.clear()
                        allData.addAll(list)
                        refreshCurrentData()
                        // The list is still replaced while paused, but scrolling happens only when
                        // the fragment is resumed.
                        if (!isResumed) {
                            return@setDataListener
                        }
                        // If the renamed filename sits at index 4 of currentData, the list scrolls
                        // to item 4; -1 means not found and no scroll.
                        currentData.indexOfFirst { it.filename == name }.takeIf { it != -1 }?.let { index ->
                            lifecycleScope.launch {
                                listState.scrollToItem(index)
                            }
                        }
                    }
                }
            }
        }
        LiveEventBus.get("SEARCH_FILE", Pair::class.java).observe(this) {
            searchData.value = it.second?.toString() ?: ""
            refreshCurrentData()
        }
        LiveEventBus.get("RESET_SEARCH_KEY", Pair::class.java).observe(this) {
            searchData.value = ""
            refreshCurrentData()
        }
        LiveEventBus.get("ON_BACK_PRESSED", Int::class.java).observe(this) {
            // Reports a null selection, telling the listener nothing was picked.
            fileClickListener?.onFileSelected(null)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderMusicList(listState: LazyListState) {
        // A pull flips refreshLoading from false to true and asks DataListenerManager for a new
        // list, which comes back through invoke.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshLoading.value,
            onRefresh = {
                refreshLoading.value = !refreshLoading.value
                DataListenerManager.setDataListener(this@MediaItemFragment)
            }
        )
        val data = currentData
        Box(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = dp_12,
                        top = dp_12,
                        end = dp_12,
                        bottom = 0.dp
                    )
                    .fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(dp_12)
            ) {
                // With no entries, one placeholder item fills the whole list area.
                if (data.isEmpty()) {
                    item {
                        InitAudioEmpty(getString(R.string.music_picker_empty_text), Modifier.fillParentMaxSize())
                    }
                } else {
                    // Each MusicInfo is its own key, so Compose needs the entries in data to be
                    // distinct.
                    items(
                        count = data.size,
                        key = { data[it] },
                    ) { index ->
                        val info: MusicInfo? = data[index]

                        // The description joins the duration, three spaces and the file's
                        // last-modified time in the yyyy/MM/dd a h:mm pattern.
                        MusicListItemView(
                            titleText = info?.path,
                            descText = info?.duration + "   " + TimeUtils.getSafeDateFormat("yyyy/MM/dd a h:mm").format(
                                File(info?.path!!).lastModified(),
                            ),
                            iconRes = if (fromType == 1) R.mipmap.music_list_folder else R.mipmap.music_list_file,
                            onItemClick = {
                                info?.path?.let {
                                    // A row tap opens the file.
                                    fileClickListener?.onItemOpened(
                                        File(it),
                                    )
                                }
                            },
                            onActionClick = {
                                info?.path?.let {
                                    // The action button selects the file instead of opening it.
                                    fileClickListener?.onFileSelected(
                                        File(it),
                                    )
                                }
                            },
                        )
                    }
                }
            }

            PullRefreshIndicator(
                refreshing = refreshLoading.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    /**
     * Replaces allData with the delivered list and filters it again, then clears the refresh flag
     * on the main thread after 600 ms.
     */
    override fun invoke(list: MutableList<MusicInfo>) {
        allData.clear()
        allData.addAll(list)
        refreshCurrentData()
        lifecycleScope.launch(Dispatchers.IO) {
            delay(600)
            withContext(Dispatchers.Main) {
                refreshLoading.value = false
            }
        }
    }

    override fun onInitLazyData() {
        super.onInitLazyData()
        // Asks for the first list when lazy data loading begins.
        DataListenerManager.setDataListener(this@MediaItemFragment)
    }

    fun refreshCurrentData() {
        // Cancels any earlier filter before an empty or new search key is applied.
        filterJob?.cancel()
        if (TextUtils.isEmpty(searchData.value)) {
            currentData.clear()
            currentData.addAll(allData)
        } else {
            // Filters on the IO dispatcher; a file is kept when findMatches reports at least one
            // match of the search text in its filename, and a null filename is treated as empty.
            filterJob = lifecycleScope.launch(Dispatchers.IO) {
                val newList = mutableListOf<MusicInfo>()
                val finder = AhoCorasickMatcher()
                allData.forEach {
                    val list = listOf(searchData.value)
                    val results = arrayListOf<String>()
                    finder.addPatterns(list)
                    finder.buildFailureLinks()
                    finder.findMatches(it.filename ?: "", results)
                    if (results.isNotEmpty()) {
                        newList.add(it)
                    }
                }
                // The new result replaces currentData on the main thread, because Compose reads
                // that state list.
                withContext(Dispatchers.Main) {
                    currentData.clear()
                    currentData.addAll(newList)
                }
            }
        }
    }

}
