/*
 * Starts ComposeMusicActivity from the fragment's context; requireContext throws if the fragment
 * is not attached to a context.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity

class OpenComposeMusicAction(
	private val fragment: MainFragment
) {
	operator fun invoke() {
		val ctx = fragment.requireContext()
		ctx.startActivity(Intent(ctx, ComposeMusicActivity::class.java))
	}
}
