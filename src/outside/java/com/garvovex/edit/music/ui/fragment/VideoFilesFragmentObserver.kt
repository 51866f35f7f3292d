/*
 * Dispatches the video files fragment's stream values by the type given at construction. Type 0
 * applies a keyword and reruns the file search, type 1 clears a non-empty keyword and reruns it,
 * and any other type finishes the activity or goes home. Keyword pairs carry a fromType first, so
 * only the fragment with that fromType reacts.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer

class VideoFilesFragmentObserver(private val fragment: VideoFilesFragment, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {

            0 -> {
                val pair = t as Pair<*, *>
                if (fragment.fromType == pair.first as Int) {
                    // A keyword is applied only while resumed, but clearing in the next branch has
                    // no such check, so a hidden fragment still drops its filter.
                    if (fragment.isResumed) {
                        fragment.searchKey = pair.second as String
                        fragment.searchFile()
                    }
                }
            }

            1 -> {
                val pair = t as Pair<*, *>
                if (fragment.fromType == pair.first as Int) {
                    if (fragment.searchKey.isNotEmpty()) {
                        fragment.searchKey = ""
                        fragment.searchFile()
                    }
                }
            }

            else -> {
                // A value of 1 finishes the hosting activity; any other value, including null,
                // opens the home screen.
                val enabled = t as Int?
                if (fragment.isResumed) {
                    if (enabled == 1) {
                        fragment.requireActivity().finish()
                    } else {
                        val home = Intent(Intent.ACTION_MAIN)
                        home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        home.addCategory(Intent.CATEGORY_HOME)
                        fragment.startActivity(home)
                    }
                }
            }
        }
    }
}
