package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.widget.Toast
import com.garvovex.edit.music.R
import toast.ToastUtils

internal class WhineActivityStartAudioLunch13(
    private val activity: WhineActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        val message =
            activity.getString(R.string.as_the_waving_process_has_been_cancled)
        // Shows the cancel message only if non-empty; the callback argument is unused.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message, Toast.LENGTH_SHORT)
        }
    }
}
