/*
 * Hands each observed LiveData value to an owner object c, using the handler picked by b_3. Values
 * 0, 1, 2 and 4 forward to static methods of the owner's class, 3 handles a back-navigation
 * signal, and any other value stores a file and its media info. The value o is cast to the type
 * the chosen handler expects, so a value of the wrong type fails with a ClassCastException.
 */
package com.huawei.hms.audioeditor.ui.common

import android.content.Intent
import androidx.lifecycle.Observer
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.ui.fragment.LocalFilesFragment
import com.garvovex.edit.music.ui.fragment.MusicFragment
import com.garvovex.edit.music.ui.fragment.MusicListFragment
import java.io.File

/**
 * Observer that hands each value to the owner [c], using the handler selected by [b_3].
 */
class e_2(@JvmField val c: Any?, @JvmField val b_3: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (b_3) {
            0 -> {
                BaseEditFragment.a(c as BaseEditFragment, o as Long?)
            }
            1 -> {
                MLTimelineView.b(c as MLTimelineView, o as Int?)
            }
            2 -> {
                TrackViewFrameLayout.a(c as TrackViewFrameLayout, o as String?)
            }

            3 -> {
                val type: Int? = o as Int?
                (c as LocalFilesFragment).run {
                    // This acts only while the fragment is resumed and filePickerFragment did not
                    // consume the back press. A null picker counts as not consumed, because the
                    // null-safe call does not equal true.
                    if (isResumed && (filePickerFragment?.onBackPressed() != true)) {
                        // A type of 1 finishes the hosting activity, while null or any other
                        // value, for example 2, starts the launcher home screen and leaves the
                        // activity in place.
                        if (type == null || (type != 1)) {
                            val intent = Intent("android.intent.action.MAIN")
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addCategory(Intent.CATEGORY_HOME)
                            startActivity(intent)
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
            }


            4 -> {
                MusicFragment.onMediaItemChanged(c as MusicFragment, o as MediaItemInfo?)
            }

            else -> {
                (c as MusicListFragment).run {
                    // The pair's halves are cast to File and MediaItemInfo, so a pair holding
                    // other types throws before fileState changes.
                    val pair = o as Pair<*, *>
                    fileState.value = Pair(pair.first as File, pair.second as MediaItemInfo)
                }
            }

        }
    }
}
