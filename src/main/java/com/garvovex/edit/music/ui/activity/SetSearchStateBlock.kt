/*
 * Empties the activity's searchName, then sets showSearchEdit to true.
 */
package com.garvovex.edit.music.ui.activity

internal class SetSearchStateBlock(
    private val activity: LocalFileManagerActivity,
) {
    fun run() {
        activity.searchName.value = ""
        activity.showSearchEdit.value = true
    }
}
