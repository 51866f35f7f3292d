package com.garvovex.edit.music.notification

/**
 * The play modes the notification shows, from the session's repeat and shuffle modes.
 */
enum class PlayMode {
    ListRecycle,
    RepeatOne,
    Shuffle,
}
