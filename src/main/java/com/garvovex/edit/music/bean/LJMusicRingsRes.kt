/*
 * One column of a list response, carrying its media items.
 */
package com.garvovex.edit.music.bean

data class LJMusicRingsRes(
    var rings: List<MediaItemInfo>? = null,
)
