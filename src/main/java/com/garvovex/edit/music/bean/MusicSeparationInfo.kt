/*
 * Holds a display title, a required tag string and a mutable selection flag.
 */
package com.garvovex.edit.music.bean

class MusicSeparationInfo(
    var title : String = "",
    var tag : String,
    var isSelect : Boolean = false
)
