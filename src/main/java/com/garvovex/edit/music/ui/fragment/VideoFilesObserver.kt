/*
 * Routes emissions for a video file list fragment according to the mode fixed at construction.
 * Modes 0 and 1 expect a Pair whose first value must equal the fragment's fromType, so only the
 * matching fragment reacts. Mode 0 applies the second value as the search key and reruns
 * searchFile. Mode 1 clears the key and reruns it. Any other mode reads a nullable Int and either
 * leaves for the home screen or finishes the activity.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer

class VideoFilesObserver(fragment: VideoFilesFragment, mode: Int) : Observer<Any?> {
    val fragment: VideoFilesFragment = fragment
    val mode = mode

    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val fileCallback = o as Pair<*, *>
                val fromType = fileCallback.first as Int

                // Both the fromType and isResumed checks must pass, so a fragment that is not
                // resumed ignores search text.
                if (fragment.fromType == fromType && fragment.isResumed) {
                    fragment.searchkey = fileCallback.second as String
                    fragment.searchFile()
                }
            }

            1 -> {
                val fileCallback = o as Pair<*, *>
                val fromType = fileCallback.first as Int

                // The non-empty check skips a reload when no search is active.
                if (fragment.fromType == fromType && fragment.searchkey.isNotEmpty()) {
                    fragment.searchkey = ""
                    fragment.searchFile()
                }
            }

            else -> {
                val k = o as Int?
                if (fragment.isResumed) {
                    // Only exactly 1 finishes the activity; null and every other value go home.
                    if (k == null || k != 1) {
                        // Send the user to the home screen instead of closing the activity
                        val intent =
                            Intent(Intent.ACTION_MAIN)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.addCategory(Intent.CATEGORY_HOME)
                        fragment.startActivity(intent)
                    } else {
                        fragment.requireActivity().finish()
                    }
                }
            }
        }
    }
}
