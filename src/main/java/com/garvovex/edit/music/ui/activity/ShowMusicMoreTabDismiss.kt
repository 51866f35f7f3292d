/*
 * Closes the more-options tab by setting mediaPairState back to null.
 */
package com.garvovex.edit.music.ui.activity

/**
 * 关闭 Tab
 */
class ShowMusicMoreTabDismiss(
    private val activity: NewMainActivity
) : () -> Unit {
    override fun invoke() {
        activity.mediaPairState.value = null
    }
}
