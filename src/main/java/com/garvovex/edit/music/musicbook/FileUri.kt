package com.garvovex.edit.music.musicbook

import android.net.Uri

/**
 * A score file offered to the piano screen. path holds the file name that PianoActivity opens; a
 * null path (the practice entry) opens no score.
 */
class FileUri(
    val uri: Uri?,
    val displayName: String,
    val path: String? = null,
) {
    /** Name handed to PianoActivity as its "fileName" extra. */
    val fileName: String?
        get() = path
}
