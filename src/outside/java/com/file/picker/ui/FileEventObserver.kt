/*
 * Routes each observed value to a DirectoryFragment by the eventType fixed at construction, either
 * reloading its directory or refreshing one adapter row. Type 2, type 3 and the default branch
 * update the fragment's searchkey before reloading, and types 2 and 3 act only when the Pair's
 * first element equals fragment.fromType.
 */
package com.file.picker.ui

import androidx.lifecycle.Observer

/**
 * 文件事件观察者
 */
class FileEventObserver(
    private val fragment: DirectoryFragment,
    private val eventType: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (eventType) {
            0 -> {
                val defaultIndex = value as Pair<*, *>
                fragment.reloadDirectory(fragment.directory)
            }

            // The value is an adapter position, and the row at that position is notified 200 ms
            // later.
            1 -> fragment.binding.recyclerView.postDelayed({
                val defaultIndex = value as Int
                fragment.mAdapter.notifyItemChanged(defaultIndex)
            }, 200)

            2 -> {
                val defaultIndex = value as Pair<*, *>
                // Requiring isResumed means a fragment that is not in the foreground ignores the
                // search.
                if (fragment.fromType == (defaultIndex.first as Int) && fragment.isResumed) {
                    fragment.searchkey = defaultIndex.second as String
                    fragment.reloadDirectory(fragment.directory)
                }

            }

            3 -> {
                val defaultIndex = value as Pair<*, *>
                if (fragment.fromType == (defaultIndex.first as Int)) {
                    // Reloads only if a search was active, so repeated clears cause no reload.
                    if (fragment.searchkey.isNotEmpty()) {
                        fragment.searchkey = ""
                        fragment.reloadDirectory(fragment.directory)
                    }
                }
            }

            else -> {
                val defaultIndex = (value as String)
                // An equal key is ignored, so duplicate values do not reload the directory.
                if (defaultIndex != fragment.searchkey) {
                    fragment.searchkey = defaultIndex
                    fragment.reloadDirectory(fragment.directory)
                }
            }
        }
    }
}
