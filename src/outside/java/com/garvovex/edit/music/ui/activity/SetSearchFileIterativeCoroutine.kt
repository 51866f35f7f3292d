/*
 * Writes the given file's absolute path into the activity's searchName value when invoked.
 */
package com.garvovex.edit.music.ui.activity

import java.io.File

class SetSearchFileIterativeCoroutine(
    private val activity: LocalFileManagerActivity
   ,private val currentFile:File
){

    suspend operator fun invoke(){
            activity.searchName.value = currentFile.absolutePath

    }
}
