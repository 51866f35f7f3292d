/*
 * Nested result that holds columns, each carrying its own list of media items.
 */
package com.garvovex.edit.music.bean

data class LJMusicListRes(
    var cols: List<LJMusicRingsRes>? = null,
)
