/*
 * Marks the fragment with EXTRACT_VOICE_MUSIC, then calls checkPermissionsThenStart on it.
 */
package com.garvovex.edit.music.ui.fragment

class ExtractVoiceMusicAction(
	private val fragment: MainFragment
) {
	operator fun invoke() {
		fragment.setFrom("EXTRACT_VOICE_MUSIC")
		fragment.checkPermissionsThenStart()
	}
}
