/*
 * Scopes a two-value audio format enum; unlike KGG it has no OGG.
 */
package com.garvovex.edit.music.utils

class KGMBase {
    enum class MusicType {
        FLAC,
        MP3,
    }
}
