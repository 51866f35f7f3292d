/*
 * Click action that sets the fragment's from to EXTRACT_VOICE_MUSIC and then calls
 * requestPermission.
 */
package com.garvovex.edit.music.ui.fragment

internal class InitEditView1_7_5(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.from = "EXTRACT_VOICE_MUSIC"
        fragment.requestPermission()
    }
}
