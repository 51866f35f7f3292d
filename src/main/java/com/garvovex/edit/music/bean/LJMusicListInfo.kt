/*
 * Response wrapper with a status code, a description, nested result columns and a flat list of
 * rings.
 */
package com.garvovex.edit.music.bean

data class LJMusicListInfo(
    var code: String? = null,
    var desc: String? = null,
    var res: LJMusicListRes? = null,
    var rings: List<MediaItemInfo>? = null,
)
