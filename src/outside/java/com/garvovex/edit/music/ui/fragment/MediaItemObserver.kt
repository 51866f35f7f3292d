/*
 * Routes LiveData values to one MediaItemFragment, and eventType chooses how each value is
 * handled. Each value's type must match its branch, or the casts throw.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.utils.DataListenerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaItemObserver(private val mediaFragment: MediaItemFragment,
                        private val eventType: Int): Observer<Any?> {

    @Override
    override fun onChanged(it: Any?) {
        when (eventType){
            0 ->{
                DataListenerManager.setDataListener(mediaFragment)
            }
            1 ->{
                // Updates the download data on an IO thread in the fragment's lifecycle scope, so
                // the work is canceled when that lifecycle ends.
                mediaFragment.lifecycleScope.launch(Dispatchers.IO) {
                    mediaFragment.updateDownloadDataSource(it)
                }
            }
            2 ->{
                // Expects a Pair of a fromType Int and a search string. Only a resumed fragment
                // with that type takes the string.
                val pair = it as Pair<*, *>
                val component1 = pair.first as Int
                if (mediaFragment.fromType == component1 && mediaFragment.isResumed) {
                    mediaFragment.downloadSearchValue.value = pair.second as String
                }
            }
            3 ->{
                val pair = it as Pair<*, *>
                val component1 = pair.first as Int
                if (mediaFragment.fromType == component1) {
                    // Clears the search only for the matching type, and only when it holds text.
                    if (mediaFragment.downloadSearchValue.value.isNotEmpty()) {
                        mediaFragment.downloadSearchValue.value = ""
                    }
                }
            } else -> {
                // A value of 1 finishes the activity. Any other value, null included, opens the
                // home screen. Either happens only while the fragment is resumed.
                val num = it as Int?
                if (mediaFragment.isResumed) {
                    if (num != null && num.toInt() == 1) {
                        mediaFragment.requireActivity().finish()
                    } else {
                        val home = Intent(Intent.ACTION_MAIN)
                        home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        home.addCategory(Intent.CATEGORY_HOME)
                        mediaFragment.startActivity(home)
                    }
                }
            }

        }
    }
}
