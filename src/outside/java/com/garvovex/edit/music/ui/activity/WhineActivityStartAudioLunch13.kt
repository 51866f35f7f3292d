package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import com.bytedance.sdk.component.widget.recycler.a_2

internal class WhineActivityStartAudioLunch13(
    private val activity: WhineActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        val message =
            activity.getString(R.string.as_the_waving_process_has_been_cancled)
        // Passes the cancel message to a_2.r only if non-empty; the callback argument is unused.
        if (!TextUtils.isEmpty(message)) {
            a_2.r(message, 0)
        }
    }
}
