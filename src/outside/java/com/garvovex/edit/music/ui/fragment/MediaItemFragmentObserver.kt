/*
 * Serves several of a media list fragment's streams, with the type given at construction choosing
 * how each value is handled. It can register the fragment with the duration helper, start view
 * setup on the IO dispatcher, apply or clear a search keyword, or leave the screen. Search values
 * arrive as pairs whose first element must equal the fragment's fromType, so only the matching
 * fragment reacts.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.utils.DurationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaItemFragmentObserver(private val fragment: MediaItemFragment, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {

            0 -> {
                DurationUtils.setDataListener(fragment)
            }

            1 -> {
                // Launched in the fragment's lifecycle scope, so the work is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    InitViewsCoroutine(fragment,t)
                }
            }

            2 -> {
                val data = t as Pair<*, *>
                if (fragment.fromType == data.first as Int) {
                    if (fragment.isResumed) {
                        fragment.searchData.value = data.second as String
                    }
                }
            }

            3 -> {
                val close = t as Pair<*, *>
                if (fragment.fromType == close.first as Int) {
                    if (fragment.searchData.value.isNotEmpty()) {
                        fragment.searchData.value = ""
                    }
                }
            }

            else -> {
                // A value of 1 finishes the hosting activity; any other value, including null,
                // sends the user to the home screen instead.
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
