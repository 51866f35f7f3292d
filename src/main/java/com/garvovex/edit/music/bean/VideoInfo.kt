package com.garvovex.edit.music.bean

/**
 * One video from the MediaStore query: path, display name, size (the query stores its duration
 * there), formatted duration, thumbnail path and the time it was added (seconds).
 */
class VideoInfo {
    var path: String? = null
    var name: String? = null
    var size: Long = 0L
    var duration: String? = null
    var thumbPath: String? = null
    var addTime: Long = 0L
}
