/*
 * Shows the absolute path of the file being scanned in searchName.
 */
package com.garvovex.edit.music.ui.activity

import java.io.File

private class SetSearchFileIterativeUpdate(
    private val activity: LocalFileManagerActivity,
    private val currentFile: File
) {
    suspend operator fun invoke() {
        activity.searchName.setValue(currentFile.absolutePath)
    }
}
