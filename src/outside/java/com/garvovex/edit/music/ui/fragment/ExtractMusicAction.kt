/*
 * Marks the fragment with EXTRACT_MUSIC, then calls checkPermissionsThenStart on it.
 */
package com.garvovex.edit.music.ui.fragment

class ExtractMusicAction(
	private val fragment: MainFragment
) {
	operator fun invoke() {
		fragment.setFrom("EXTRACT_MUSIC")
		fragment.checkPermissionsThenStart()
	}
}
