/*
 * Dismissal only clears the showFilter flag and leaves filter selections unchanged.
 */
package com.garvovex.edit.music.ui.activity

internal class ShowFilterDismiss(
    private val activity: FileCovertActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showFilter.value = false
    }
}
