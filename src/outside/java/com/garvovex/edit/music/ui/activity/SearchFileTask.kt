/*
 * Collects the files that pass i_2's filter from the top of external storage, without recursion,
 * and searches them in parallel IO coroutines on the activity's lifecycle scope.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFileTask(private val activity: FileCovertActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // With 25 files the batch size is 25/10 = 2, which makes 13 coroutines; with fewer than
        // ten files it is clamped to one file per coroutine.
        val result=FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(),i_2(),false)
        // Split the files into about ten batches, each searched on the IO dispatcher
        result.chunked((result.size/10).coerceAtLeast(1)).forEach { files->
            activity.lifecycleScope.launch(Dispatchers.IO){
                files.forEach {
                    activity.searchFile(it)
                }
            }
        }
    }
}
