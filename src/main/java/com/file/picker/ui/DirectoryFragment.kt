/*
 * Shows one folder's files in a RecyclerView, optionally narrowed by a search key. navigateTo
 * reads a folder through listFilesSorted into allData, and refreshList either shows allData as is
 * or filters it on an IO coroutine and hands the result to the adapter on the main thread.
 * newInstance sets every field before the view exists, onViewCreated does the first load, and the
 * bus observers it registers call navigateTo again whenever files change or the search key
 * changes.
 */
package com.file.picker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.file.picker.databinding.FragmentDirectoryBinding
import com.file.picker.filter.FileFilter
import com.garvovex.edit.music.utils.AhoCorasickMatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import util.listFilesSorted
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DirectoryFragment : Fragment() {

    var listener: FilePickerListener? = null
    var currentDir: File? = null
    /**
     * Set in onCreateView; FragmentObserver's delayed branch posts through this binding, so it
     * must not be read before the view is created.
     */
    lateinit var binding: FragmentDirectoryBinding
    var fileFilter: FileFilter? = null
    var showAddButton = false
    var fromType = 0
    /**
     * Unfiltered listing of the folder; refreshList always filters from this, so a search never
     * needs to read the disk again.
     */
    var allData: List<File> = ArrayList()
    val mAdapter = DirectoryAdapter()
    /**
     * An empty key means no filtering; FragmentObserver replaces it and then calls navigateTo.
     */
    var searchkey: String = ""
    var showMore = true
    private var filterJob: Job? = null
    private var observing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDirectoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listing happens on the main thread, before the adapter is attached, so the first
        // setNewData lands on an adapter that is not yet shown.
        allData = listFilesSorted(currentDir, fileFilter)
        refreshList()

        mAdapter.setOnItemClickListener(DebouncedItemClickListener(this))
        mAdapter.setOnItemChildClickListener(DirectoryItemClickListener(this))

        val manager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = manager
        // Display settings go on the adapter before it is attached, so the first bind already uses
        // them.
        mAdapter.displayMode = fromType
        mAdapter.showIcons = showMore
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.setEmptyView(binding.emptyLayout)

        // The footer shows below the root only: a tap goes one folder up, as Back does.
        if (showAddButton) {
            binding.footerLayout.visibility = View.VISIBLE
        } else {
            binding.footerLayout.visibility = View.GONE
        }
        binding.footerLayout.setOnClickListener { listener?.onBackPressed() }
        binding.refreshLayout.setOnRefreshListener {
            navigateTo(currentDir)
            // The spinner can be cleared at once: the folder is read synchronously in navigateTo,
            // and only the search filtering runs later.
            binding.refreshLayout.isRefreshing = false
        }
        // The number given to FragmentObserver selects its handling branch, so each event key must
        // stay paired with its number. They are added on the first view only and stay with the
        // fragment, so a folder behind a subfolder still takes the key that Back posts.
        if (observing) return
        observing = true
        LiveEventBus.get("DELETE_FILE", Any::class.java).observe(this, FragmentObserver(this, 0))
        LiveEventBus.get("UPDATE_FILE", Any::class.java).observe(this, FragmentObserver(this, 1))
        LiveEventBus.get("UPDATE_NAME", Any::class.java).observe(this, FragmentObserver(this, 2))
        LiveEventBus.get("SEARCH_FILE", Any::class.java).observe(this, FragmentObserver(this, 3))
        LiveEventBus.get("RESET_SEARCH_KEY", Any::class.java).observe(this, FragmentObserver(this, 4))
        LiveEventBus.get("BACK_RESET_SEARCH_KEY", Any::class.java).observe(this, FragmentObserver(this, 5))

    }

    fun refreshList(){
        // Cancelling the previous filter keeps an older, slower search from overwriting the list
        // after the key or folder has changed.
        filterJob?.cancel()
        if (searchkey.isEmpty()) {
            mAdapter.setNewData(allData)
        } else {
            filterJob = lifecycleScope.launch(Dispatchers.IO) {
                val filteredFiles = mutableListOf<File>()
                val matcher = AhoCorasickMatcher()

                // Match each file name against the search key
                for (file in allData) {
                    val keywords = listOf(searchkey)
                    val matchedWords = arrayListOf<String>()

                    matcher.addPatterns(keywords)
                    matcher.buildFailureLinks()

                    matcher.findMatches(file.name ?: "", matchedWords)

                    // If the file matches any of the keywords, add it to the filtered list
                    if (matchedWords.isNotEmpty()) {
                        filteredFiles.add(file)
                    }
                }

                // The adapter is touched only on the main thread; if this coroutine is cancelled
                // first, its result is dropped.
                withContext(Dispatchers.Main) {
                    mAdapter.setNewData(filteredFiles)
                }
            }
        }
    }

    fun navigateTo(file: File?) {
        // currentDir is not changed here, so refreshes and bus events keep reloading the folder
        // given to newInstance, even when a different file was passed in.
        this.allData = listFilesSorted(file, fileFilter)
        refreshList()
    }

    companion object {
        /** One folder's list, as FilePickerFragment pushes it; showAddButton is false at the root. */
        @JvmStatic
        fun newInstance(
            dir: File?, showAddButton: Boolean, fileFilter: FileFilter?, searchkey: String,
            fromType: Int, showMore: Boolean, listener: FilePickerListener?,
        ) = DirectoryFragment().also {
            it.currentDir = dir
            it.showAddButton = showAddButton
            it.fileFilter = fileFilter
            it.searchkey = searchkey
            it.fromType = fromType
            it.showMore = showMore
            it.listener = listener
        }
    }
}
