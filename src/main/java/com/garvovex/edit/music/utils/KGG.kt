/*
 * Scopes an enum of three audio formats under this class.
 */
package com.garvovex.edit.music.utils

class KGG {
    enum class MusicType {
        FLAC,
        MP3,
        OGG,
    }
}
