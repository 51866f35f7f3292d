package com.garvovex.edit.music.ui.fragment

import android.widget.Toast
import com.blankj.utilcode.util.Utils
import java.io.File
import kotlin.jvm.internal.q_2

class UpdateDownloadCallback(private val fragment: UpdateDialogFragment) : q_2() {
    override fun Y(errorMsg: String) {
        Toast.makeText(Utils.getApp(),2132082874, Toast.LENGTH_SHORT).show()
    }

    override fun Z(downloadFile: File) {
        Toast.makeText(Utils.getApp(),2132082876, Toast.LENGTH_SHORT).show()
        fragment.binding.c?.progress = 100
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

    override fun b0(bytesRead: Long, totalBytes: Long) {
        val progress = (bytesRead * 100 / totalBytes).toInt()
        fragment.binding.c?.progress = progress
    }

    override fun a0(url: String) {
        Toast.makeText(Utils.getApp(),2132082877, Toast.LENGTH_SHORT).show()
    }
}
