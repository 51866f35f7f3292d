package com.garvovex.edit.music.ui.activity

/**
 * Values the screens share.
 */
object AppParams {
    /** A second tap within this many ms counts as a fast click and is dropped. */
    const val CB_DELAY_TIME_CHANGE = 600L
}
