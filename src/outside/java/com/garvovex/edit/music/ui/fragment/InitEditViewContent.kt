/*
 * Composable wrapper that calls the fragment's InitEditView with the fragment as receiver.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

@Composable
fun InitEditViewContent(fragment: MainFragment) {
	with(fragment) {
		InitEditView()
	}
}
