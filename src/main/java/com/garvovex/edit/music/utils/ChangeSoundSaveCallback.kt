/*
 * Handles the callbacks of a sound-change task. Progress and failure codes go straight to the
 * given lambdas and cancel is ignored. On success the output file is saved under fileName with the
 * given duration and its detected MIME type, using an ApplyAudioFileOnSuccess built from onSuccess
 * and the output path.
 */
package com.garvovex.edit.music.utils

import android.media.MediaMetadataRetriever
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import java.io.File

class ChangeSoundSaveCallback(
    val fileName:String,
    val duration:String?,
    val onSuccess: (String) -> Unit,
    val onProgress: (Int) -> Unit,
    val onFail: (Int) -> Unit,
): ChangeSoundCallback {
    override fun onCancel() {

    }

    override fun onFail(p0: Int) {
        onFail.invoke(p0)
    }

    override fun onProgress(p0: Int) {
        onProgress.invoke(p0)
    }

    override fun onSuccess(p0: String?) {
        val out = File(p0)
        val mediaRetriever = MediaMetadataRetriever().apply {
            setDataSource(p0)
        }
        // The retriever is released in finally even when extraction throws; a file that reports no
        // MIME type is saved as audio/x-wav.
        val mimeType = try {
            mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: "audio/x-wav"
        } finally {
            mediaRetriever.release()
        }
        val savedCallback = onSuccess
        val onFileSaved = ApplyAudioFileOnSuccess(savedCallback, p0!!)
        MediaUtils.saveMusicToFile(
            fileName,
            out,
            duration,
            mimeType,
            onFileSaved
        )
    }
}
