/*
 * Starts AudioSelectActivity through the activity's startAudioLunch launcher and passes the
 * activity's from value as the "from" extra.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent

internal class OpenAudioSelectAction(private val activity: WhineActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, AudioSelectActivity::class.java)
        intent.putExtra("from", activity.from)
        activity.startAudioLunch.launch(intent)
    }

}
