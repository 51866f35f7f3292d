/*
 * Click action that starts ComposeMusicActivity from the fragment's context. requireContext throws
 * if the fragment is not attached.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity

internal class InitEditView1_7_8(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().run {
            startActivity(Intent(this, ComposeMusicActivity::class.java))
        }
    }
}
