/*
 * Drives the update dialog's progress bar from download events and shows a toast for the error,
 * finish and busy states. On finish it fills the bar and launches the install intent for the
 * downloaded file from the application context. If that launch throws, it shows another toast
 * instead.
 */
package com.garvovex.edit.music.ui.fragment

import android.widget.Toast
import com.blankj.utilcode.util.Utils
import java.io.File

class UpdateDownloadCallback(private val fragment: UpdateDialogFragment) {
    fun onError(errorMsg: String) {
        Toast.makeText(Utils.getApp(),2132082874, Toast.LENGTH_SHORT).show()
    }

    fun onFinish(downloadFile: File) {
        Toast.makeText(Utils.getApp(),2132082876, Toast.LENGTH_SHORT).show()
        // A download of unknown length left the bar running; the finished bar shows full.
        fragment.binding.downloadProgress.isIndeterminate = false
        fragment.binding.downloadProgress.progress = 100
        try {
            Utils.getApp().startActivity(
                UpdateDialogFragment.createInstallIntent(
                    downloadFile
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(Utils.getApp(),2132082882, Toast.LENGTH_SHORT).show()
        }
    }

    fun onProgress(bytesRead: Long, totalBytes: Long) {
        // Multiplies before dividing so integer math keeps the percentage, e.g. 300 of 1200 bytes
        // gives 30000 / 1200 = 25.
        val progress = (bytesRead * 100 / totalBytes).toInt()
        fragment.binding.downloadProgress.progress = progress
    }

    fun onBusy(url: String) {
        Toast.makeText(Utils.getApp(),2132082877, Toast.LENGTH_SHORT).show()
    }
}
