/*
 * Deletes the contents of the app's cache directories on the IO dispatcher inside the fragment's
 * lifecycleScope, then resets the fragment's displayed cache size to "0 B".
 */
package com.garvovex.edit.music.ui.fragment

import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.garvovex.edit.music.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InitItemClearCacheAction(private val fragment: MineFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(context = Dispatchers.IO) {
            FileUtils.deleteAllInDir(Utils.getApp().cacheDir)
            // The external cache is only touched when shared storage is mounted, because
            // externalCacheDir can be null otherwise.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                FileUtils.deleteAllInDir(Utils.getApp().externalCacheDir)
            }
            fragment.fileSize.value = "0 B"
        }

        Toast.makeText(Utils.getApp(), R.string.clear_success, Toast.LENGTH_SHORT).show()
    }
}
