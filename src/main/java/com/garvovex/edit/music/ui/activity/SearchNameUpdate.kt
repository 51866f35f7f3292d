package com.garvovex.edit.music.ui.activity

import java.io.File

// Shows the path of the file currently being searched
class SearchNameUpdate(private val activity: FileCovertActivity, private val currentFile: File) {
    fun invoke() {
        // Writing value publishes the absolute path to whatever observes searchName.
        activity.searchName.value = currentFile.absolutePath
    }
}
