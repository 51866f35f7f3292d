package com.garvovex.edit.music.widget

/**
 * A callback that accepts an Int and does nothing.
 */
private val MusicPlayerIntCallback: (Int) -> Unit = {}
