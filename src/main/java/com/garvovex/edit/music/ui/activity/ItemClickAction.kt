/*
 * Handles a tap on one music row: in multi-select mode it toggles that item's selection, otherwise
 * it plays the item.
 */
package com.garvovex.edit.music.ui.activity

import android.util.Log
import android.widget.Toast
import toast.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo

class ItemClickAction(private val activity: LocalFileManagerActivity, private val item: MusicInfo) : Function0<Unit> {
    override fun invoke() {
        if (activity.longEdit.value) {
            activity.toggleSelect(item)
        } else {
            // A failed playback shows a short toast and logs the stack trace instead of throwing.
            runCatching {
                activity.playMusic(item)
            }.onFailure {
                ToastUtils.show(R.string.play_error, Toast.LENGTH_SHORT)
                Log.e("yyyyy", Log.getStackTraceString(it))
            }
        }
    }
}
