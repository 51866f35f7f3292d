/*
 * Copies each edited text value into customFilterInput untrimmed; trimming happens only when the
 * filter is added.
 */
package com.garvovex.edit.music.ui.activity

internal class CustomFilterChange(
    private val activity: FileCovertActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.customFilterInput.value = it
    }
}
