package com.garvovex.edit.music.utils

import download.OkHttpManager

/**
 * The one download client the update dialog uses, with its map of running calls.
 */
object DownloadClientHolder {
    val okHttpClient: OkHttpManager by lazy { OkHttpManager(null) }
}
