/*
 * Closes the filter dialog by setting the activity's showFilter flag to false.
 */
package com.garvovex.edit.music.ui.activity

internal class FileCovertActivityShowFilterDialog1(
    private val activity: FileCovertActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showFilter.value = false
    }
}
