/*
 * Turns LiveEventBus events into reloads of one DirectoryFragment, one observer per event key,
 * chosen by type. Every branch ends in navigateTo(currentDir), which lists the folder again and
 * reapplies searchkey.
 */
package com.file.picker.ui

import androidx.lifecycle.Observer

/**
 * type picks the branch: 0 and 1 reload currentDir, 2 reloads it after 200 ms, 3 to 5 change the
 * search key.
 */
class FragmentObserver(private val fragment: DirectoryFragment, private val type: Int):
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The payload is cast but not used; a payload of any other type throws
                // ClassCastException.
                val res = value as kotlin.Pair<*, *>
                fragment.navigateTo(fragment.currentDir)
            }

            1 -> {
                val res = value as Int
                fragment.navigateTo(fragment.currentDir)
            }
            2 -> {
                // A renamed file: the folder is read again once the rename has settled.
                fragment.binding.recyclerView.postDelayed(
                    { fragment.navigateTo(fragment.currentDir) },
                    200
                )
            }
            3 -> {
                val res = value as kotlin.Pair<*, *>
                // A Pair of (fromType, key): for Pair(1, "mp3"), only a resumed fragment with
                // fromType 1 takes "mp3".
                val type = res.first as Int
                if (fragment.fromType == type) {
                    //只响应自己的搜索请求
                    if (fragment.isResumed) {//只有可以看见的fragment才响应
                        fragment.searchkey = res.second as String
                        fragment.navigateTo(fragment.currentDir)
                    }
                }
            }

            4 -> {
                val res = value as kotlin.Pair<*, *>
                val type = res.first as Int
                if (fragment.fromType == type) {
                    //只响应自己的搜索请求
                    if (fragment.searchkey.isNotEmpty()) {
                        fragment.searchkey = ""
                        fragment.navigateTo(fragment.currentDir)
                    }
                }
            }
            else -> {
                // A plain String with no fromType check: every observing fragment whose key
                // differs adopts it, so "" clears all active searches.
                val res = value as String
                if (res != fragment.searchkey) {
                    fragment.searchkey = res
                    fragment.navigateTo(fragment.currentDir)
                }
            }
        }
    }
}
